/*
 * A full-screen dialog that cannot be cancelled and is shown while the device is offline. Its
 * reconnect button checks the network again. When connected, it hands its stored request code back
 * to the host activity, which must implement ReconnectListener, and then dismisses itself.
 * Otherwise it shows a snackbar and stays open. Back finishes the host, so reconnecting is the
 * only way to stay on the host's screen.
 */
package com.aldetra.captaindokanjomla.features.shared;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;

public class NoNetworkFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.button_reconnect)
    Button mReconnectButton;

    private final String logTag = NoNetworkFragment.class.getSimpleName();
    /**
     * Defaults to 0 and is passed back unchanged if setRequestCode was never called, so call
     * setRequestCode before show.
     */
    private int requestCode = 0;

    public interface ReconnectListener {
        void onReconnect(int requestCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without an activity there is nothing to inflate with, so the base dialog is returned
        // without the reconnect button.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);

            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View dialogView = layoutInflater.inflate(R.layout.dialog_no_network_connection, null, false);
            // Must come before setOnClickListener, which uses the bound button.
            ButterKnife.bind(this, dialogView);

            mReconnectButton.setOnClickListener(this);
            builder.setView(dialogView);
            builder.setCancelable(false);

            AlertDialog alertDialog = builder.create();

            alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back finishes the host activity instead of closing the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().finish();

                        return true;
                    }
                    return false;
                }
            });

            if (alertDialog.getWindow() != null) {
                // requestFeature must run before the window's content is set, so it is done before
                // the dialog is shown.
                alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            return alertDialog;
        } else {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            if (dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            return dialog;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mReconnectButton && getActivity() != null) {

            // The host is called only when the network is up. For example, SelectEnvoyActivity
            // passes STATUS_LOAD_SCREEN from onCreate; a reconnect then makes it run initialize,
            // which sets its layout for the first time.
            if (AppSharedMethods.isNetworkConnected(getActivity())) {
                ((ReconnectListener) getActivity()).onReconnect(requestCode);
                // The dialog is dismissed after the host has handled the callback.
                getDialog().dismiss();
            } else {
                AppSharedMethods.showSnackBar(getActivity(), mReconnectButton, getString(R.string.text_no_network_message));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stops outside touches from dismissing the dialog, alongside
        // builder.setCancelable(false).
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onStart() {

        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the dialog's window exists by then.
            AppSharedMethods.validateDialogFragmentFullScreen(dialog.getWindow(), getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {

        // A commit that throws IllegalStateException is logged and swallowed, so in that case the
        // dialog does not appear and the caller gets no error.
        try {
            Log.d(logTag, "show:");
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();

        } catch (IllegalStateException e) {
            Log.d(logTag, "Exception", e);
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
