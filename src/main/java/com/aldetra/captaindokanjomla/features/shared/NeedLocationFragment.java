/*
 * A full-screen dialog that cannot be cancelled and that leads the user through two steps before
 * the host may use location: first granting the fine location permission, then turning location
 * on. permissionNeeded tracks the step. While it is true the button opens the app's settings page;
 * once it is false the button opens the location source settings. A grant arrives either through
 * onRequestPermissionsResult or through onResume finding the permission already held. Either way
 * onPermissionGranted runs, which moves to the second step and retitles the dialog. Once location
 * is on, the host, which must implement LocationSettingsListener, is told and the dialog is
 * dismissed.
 */
package com.aldetra.captaindokanjomla.features.shared;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;

public class NeedLocationFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.textView_title)
    TextView mTitleTextView;
    @BindView(R.id.textView_content)
    TextView mContentTextView;
    @BindView(R.id.button_go_settings)
    Button mSettingsButton;

    private final String logTag = NoNetworkFragment.class.getSimpleName();
    private boolean permissionGranted = false;
    /**
     * True by default, so a dialog whose configure call was skipped starts at the permission step.
     */
    private boolean permissionNeeded = true;
    private String title;
    private String content;

    public interface LocationSettingsListener {
        void onLocationEnabled();
    }



    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the settings URI from a fixed package name rather than from the context, so the
        // page shown is always that package's details.
        Uri uri = Uri.fromParts("package", "com.aldetra.captaindokanjomla", null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openLocationSettings() {
        // The user's return from settings is not read here; onResume checks the location state
        // again when the dialog comes back to the front.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    private boolean handleKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Back finishes the whole host activity instead of just closing the dialog, so the user
        // cannot reach the host's screen while the dialog is up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
            return true;
        }

        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without an activity there is nothing to inflate with, so the base dialog is returned
        // without the custom view.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);

            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View dialogView = layoutInflater.inflate(R.layout.dialog_enable_gps, null, false);
            // Must come before the setText and setOnClickListener calls below, which use the bound
            // fields.
            ButterKnife.bind(this, dialogView);

            // title and content come from configure; they are null if it was never called.
            mTitleTextView.setText(title);
            mContentTextView.setText(content);
            mSettingsButton.setOnClickListener(this);
            builder.setView(dialogView);
            builder.setCancelable(false);

            // Asks for the permission as soon as the dialog is built, so the system prompt appears
            // over it.
            if (permissionNeeded) {
                if (getActivity() != null) {
                    AppSharedMethods.showAndRequestFineLocationDialog(getActivity());
                }
            }
            AlertDialog alertDialog = builder.create();

            alertDialog.setOnKeyListener((dialog, keyCode, event) -> NeedLocationFragment.this.handleKeyEvent(dialog, keyCode, event));
            if (alertDialog.getWindow() != null) {
                // requestFeature must run before the window's content is set, which is why it is
                // done here, before the dialog is shown.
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
        if (v == mSettingsButton && getActivity() != null) {
            // Second step: if location is already on, tell the host and dismiss; otherwise send
            // the user to the location settings.
            if (!permissionNeeded) {
                if (AppSharedMethods.isLocationEnabled(getActivity())) {
                    if (getActivity() != null) {
                        ((LocationSettingsListener) getActivity()).onLocationEnabled();
                        getDialog().dismiss();
                    }
                } else {
                    openLocationSettings();
                }
            } else {
                // First step: the button leads to the app's settings page, where the permission
                // can be granted by hand.
                openAppSettings();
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d(logTag, "onRequestPermissionsResult:called");
        // Reset on every result; only onPermissionGranted sets it true again.
        permissionGranted = false;
        switch (requestCode) {
            case AppConstants.REQUEST_LOCATION_PERMISSION:
                // An empty grantResults is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                }else {
                    // Asks again only while the system still allows a rationale. Once that returns
                    // false, the button's route to the app settings is the only way left.
                    if (AppSharedMethods.shouldShowLocationPermissionDialog(getActivity())) {
                        AppSharedMethods.showAndRequestFineLocationDialog(getActivity());
                        AppSharedMethods.showSnackBar(getActivity(), mSettingsButton, getString(R.string.text_enable_location_permission_msg));
                    }
                }
                break;
        }
    }

    /**
     * Moves to the second step for good. The texts change only if location is still off; otherwise
     * they stay as they were.
     */
    private void onPermissionGranted() {
        permissionGranted = true;
        this.permissionNeeded = false;

        if (getActivity() != null && !AppSharedMethods.isLocationEnabled(getActivity())) {
            mTitleTextView.setText(getString(R.string.text_enable_gps));
            mContentTextView.setText(getString(R.string.text_enable_gps_msg));
            AppSharedMethods.showSnackBar(getActivity(), mSettingsButton, getString(R.string.text_enable_gps_msg));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "NeedLocationFragment:onResume");
        // A grant made in the app's settings goes on as one from the system's dialog.
        if (getActivity() != null && permissionNeeded && AppSharedMethods.isLocationPermissionGranted(getActivity())) {
            onPermissionGranted();
        }
        // Runs on every resume, including a return from the location settings. When location is
        // on, the host is notified and the dialog closes.
        if (getActivity() != null && !permissionNeeded) {
            if (AppSharedMethods.isLocationEnabled(getActivity())) {
                if (getActivity() != null) {
                    AppSharedMethods.showSnackBar(getActivity(), mSettingsButton, getString(R.string.msg_gps_enabled));
                    // Posted: the host's layout adds its map fragment, which can't happen while
                    // the fragments are being resumed.
                    mSettingsButton.post(() -> {
                        ((LocationSettingsListener) getActivity()).onLocationEnabled();
                        getDialog().dismiss();
                    });
                }
            }
        }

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
        // dialog simply does not appear and the caller gets no error.
        try {
            Log.d(logTag, "show:");
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();

        } catch (IllegalStateException e) {
            Log.d(logTag, "Exception", e);
        }
    }

    /**
     * Call this before show, because onCreateDialog reads these values. permissionNeeded is
     * unboxed into the primitive field, so passing null throws a NullPointerException.
     */
    public void configure(String title, String content, Boolean permissionNeeded) {
        this.title = title;
        this.content = content;
        this.permissionNeeded = permissionNeeded;
    }

}
