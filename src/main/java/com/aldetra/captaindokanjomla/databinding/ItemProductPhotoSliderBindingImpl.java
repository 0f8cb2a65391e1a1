/*
 * Concrete binding for item_product_photo_slider that finds its views once through mapBindings and
 * passes them to the parent constructor. Because the layout has no variables or observed fields,
 * mDirtyFlags is the only state. invalidateAll sets it to 1 and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public class ItemProductPhotoSliderBindingImpl extends ItemProductPhotoSliderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the image id to slot 1 and the progress bar id to slot 2; slot 0 is the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_slider, 1);
        sViewsWithIds.put(R.id.progressBar_loading, 2);
    }

    /**
     * Set to -1 so a rebind counts as pending from construction until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public ItemProductPhotoSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProductPhotoSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot numbers happen to match the argument order 0, 1, 2, and each cast must
        // match the layout's view type or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
        );
        // Clears the root frame's plain tag before setRootTag links this binding to the root.
        this.cardViewSlider.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that hasPendingBindings also takes, so both see the same
                // value.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; true is returned for every id and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so resetting the flag to 0 is all that happens.
            mDirtyFlags = 0;
        }
    }
}
