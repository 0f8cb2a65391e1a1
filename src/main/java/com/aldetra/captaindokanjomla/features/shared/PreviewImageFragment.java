/*
 * Shows one image in a full-screen, non-cancelable dialog. A caller sets the image URL with
 * setImageUrl and then calls show, which adds the fragment in its own transaction. The framework
 * then calls onCreateDialog, which inflates and binds the layout, starts loading the image, and
 * makes the done control and the back key dismiss the dialog. onCreateView and onStart adjust that
 * dialog afterwards.
 */
package com.aldetra.captaindokanjomla.features.shared;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;

public class PreviewImageFragment extends DialogFragment implements View.OnClickListener {
    private final String tag = PreviewImageFragment.class.getSimpleName();

    @BindView(R.id.progressBar_loading)
    ProgressBar mLoadingProgressBar;
    @BindView(R.id.photoView_preview_image)
    PhotoView mPreviewImagePhotoView;
    @BindView(R.id.relativeLayout_done)
    RelativeLayout mDoneRelativeLayout;

    /**
     * Read only once, in onCreateDialog, so setImageUrl must be called before show for the URL to
     * take effect.
     */
    private String imageUrl = "";

    /**
     * With a theme of 0, the builder takes the alert dialog theme from the activity's theme.
     */
    private int dialogTheme = 0;


    public PreviewImageFragment() {
        // Required empty public constructor
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity the layout cannot be inflated, so the else branch returns the base
        // class's bare dialog without content or listeners.
        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), dialogTheme);

            @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_preview_item, null, false);
            // Must run before the lines below, because they read the view fields that this binding
            // fills.
            ButterKnife.bind(this, contentView);

            dialogBuilder.setView(contentView);
            dialogBuilder.setCancelable(false);

            mDoneRelativeLayout.setOnClickListener(this);

            AppSharedMethods.setImageWithProgress(getActivity(), imageUrl, mPreviewImagePhotoView, mLoadingProgressBar, R.drawable.ic_icon_updated);

            Dialog previewItemDetailsDialog = dialogBuilder.create();

            // The listener runs for each back key event, down or up, because the action is not
            // checked. Returning true stops the default back handling.
            previewItemDetailsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getDialog().dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            // requestFeature must be called before the window's content is set, so it happens
            // here, before the dialog is shown.
            if (previewItemDetailsDialog.getWindow() != null)
                previewItemDetailsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


            return previewItemDetailsDialog;
        } else {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            if (dialog.getWindow() != null)
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            return dialog;
        }


    }

    @Override
    public void onClick(View view) {
        if (view == mDoneRelativeLayout) {
            getDialog().dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateDialog has already run by this point, so getDialog() returns the dialog it
        // built.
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
        // Commits its own transaction instead of calling the base show. commit throws
        // IllegalStateException once the manager's state is saved; in that case the exception is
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
