/*
 * Shows a non-cancelable, full-screen dialog whose login button signs the user out and restarts
 * the app at the login screen. After show adds the fragment, onCreateDialog inflates and binds the
 * layout and wires up the button and the back key. onClick resets the login flags in shared
 * preferences, clears shared static state, launches the login activity as a fresh task and
 * dismisses the dialog. The back key finishes the hosting activity instead of closing only the
 * dialog.
 */
package com.aldetra.captaindokanjomla.features.shared;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.utils.AppSharedData;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;

public class SessionExpiredFragment extends DialogFragment implements View.OnClickListener {
    private final String tag = SessionExpiredFragment.class.getSimpleName();

    @BindView(R.id.button_login)
    Button mLoginButton;

    /**
     * With 0, the builder takes the alert dialog theme from the activity's theme.
     */
    private int dialogTheme = 0;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity nothing can be inflated, so the fallback returns the base class's
        // bare dialog.
        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), dialogTheme);

            @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_session_expired, null, false);
            ButterKnife.bind(this, contentView);

            // Valid only after the bind call above, which fills mLoginButton from the inflated
            // layout.
            mLoginButton.setOnClickListener(this);

            dialogBuilder.setView(contentView);
            dialogBuilder.setCancelable(false);

            AlertDialog sessionExpiredDialog = dialogBuilder.create();

            sessionExpiredDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Back closes the whole hosting activity rather than just the dialog. This
                    // runs for down and up events alike, because the action is not checked.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().finish();
                        return true; // pretend we've processed it
                    } else {
                        return false; // pass on to be processed as normal
                    }
                }
            });

            // requestFeature must come before the window's content is set, so it runs here, before
            // the dialog is shown.
            if (sessionExpiredDialog.getWindow() != null)
                sessionExpiredDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


            return sessionExpiredDialog;
        } else {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            if (dialog.getWindow() != null)
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            return dialog;
        }


    }

    @Override
    public void onClick(View view) {
        if (view == mLoginButton) {
            // With no activity there is no context for the login intent, so the click does
            // nothing.
            if (getActivity() != null) {
                SharedPreferences.Editor editor = HappyHomeApp.getInstance().getSharedPreferences(
                        AppSharedData.MY_PREF, Context.MODE_PRIVATE).edit();

                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, so the login screen already reads both flags.
                editor.putBoolean(AppSharedData.PREF_IS_LOGIN, false).apply();
                editor.putBoolean(AppSharedData.PREF_IS_NEW_USER, true).apply();

                AppSharedMethods.clearStaticVariables();

                Intent loginIntent = LoginActivity.getStartIntent(getActivity());
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task
                // and starts the login screen as the root of a fresh task.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);

                getDialog().dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateDialog has already built the dialog here, so getDialog() is not null.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            AppSharedMethods.validateDialogFragmentFullScreen(dialog.getWindow(), getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // commit throws IllegalStateException once the manager's state is saved. That case is
        // logged and the dialog is not shown.
        try {
            Log.d(this.tag, "show:");
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            Log.d(this.tag, "Exception", e);
        }
    }
}
