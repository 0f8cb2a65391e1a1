/*
 * Concrete binding for item_invoice_photo that looks up its views once through mapBindings and
 * hands them to the parent constructor in that constructor's argument order. The layout has no
 * variables or observed fields, so mDirtyFlags is the only state. invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public class ItemInvoicePhotoBindingImpl extends ItemInvoicePhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root card
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_preview_invoice, 1);
        sViewsWithIds.put(R.id.imageView_delete_invoice, 2);
    }

    /**
     * Starts at -1, with every bit set, so a binding counts as pending from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemInvoicePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots: the root plus the two ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInvoicePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (delete icon) is passed before slot 1 (preview image) because the arguments
        // follow the parent constructor's order, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
        );
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.cardViewPreviewInvoice.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the scheduled rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so that hasPendingBindings, which reads under the same
                // lock, sees a consistent value.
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
        // The layout declares no variables, yet true is returned for every id and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the flag is all the work a rebind does.
            mDirtyFlags = 0;
        }
    }
}
