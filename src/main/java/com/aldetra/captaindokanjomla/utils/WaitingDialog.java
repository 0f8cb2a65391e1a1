/*
 * Wraps a non-cancelable AlertDialog showing a waiting layout, built once for an activity and then
 * shown or dismissed on demand. Both methods skip the call when the dialog is already in the
 * wanted state or its host activity is finishing.
 */
package com.aldetra.captaindokanjomla.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.aldetra.captaindokanjomla.R;

public class WaitingDialog {

    private AlertDialog alertDialog = null;
    private Activity activity = null;
    public WaitingDialog(Activity activity) {
        this.activity = activity;
        // setCancelable(false) stops back presses from closing the dialog, so only dismissDialog
        // closes it.
        this.alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setView(LayoutInflater.from(activity).inflate(R.layout.dailog_waiting, null))
                .create();
    }

    public void showDialog() {
        if (activity == null)
            return;
        if (alertDialog !=null && !alertDialog.isShowing()) {
            // The dialog's context wraps its theme around the activity, so the base context is the
            // activity whose state is checked. Showing a window for a finishing activity can raise
            // a bad-token error.
            ContextWrapper contextWrapper = (ContextWrapper) alertDialog
                    .getContext();
            Context context = contextWrapper.getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing())
                    alertDialog.show();
            } else
                alertDialog.show();

        }
    }
    public void dismissDialog() {
        if (activity == null)
            return;
        if (alertDialog!=null && alertDialog.isShowing()) {
            ContextWrapper contextWrapper = (ContextWrapper) alertDialog
                    .getContext();
            Context context = contextWrapper.getBaseContext();

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    alertDialog.dismiss();
                }
            } else {
                alertDialog.dismiss();
            }
        }
    }
}
