/*
 * Fills and clears the three view fields of a PreviewImageFragment. The constructor looks up each
 * view by id in the given root view and casts it to the field's type. unbind releases the target
 * and nulls the fields, and it succeeds only once.
 */
package com.aldetra.captaindokanjomla.features.shared;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.aldetra.captaindokanjomla.R;

public class PreviewImageFragment_ViewBinding implements Unbinder {
  private PreviewImageFragment target;

  @UiThread
  public PreviewImageFragment_ViewBinding(PreviewImageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing or the view
    // has a different type.
    target.mDoneRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_done, "field 'mDoneRelativeLayout'", RelativeLayout.class);
    target.mPreviewImagePhotoView = Utils.findRequiredViewAsType(source, R.id.photoView_preview_image, "field 'mPreviewImagePhotoView'", PhotoView.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImageFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoneRelativeLayout = null;
    target.mPreviewImagePhotoView = null;
    target.mLoadingProgressBar = null;
  }
}
