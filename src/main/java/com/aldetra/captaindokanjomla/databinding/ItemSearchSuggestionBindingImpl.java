/*
 * Concrete binding for item_search_suggestion that finds all seven views in one mapBindings pass
 * and hands them to the parent constructor. The layout has no variables or observed fields, so
 * mDirtyFlags is the only state. invalidateAll sets it to 1 and requests a rebind, executeBindings
 * clears it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public class ItemSearchSuggestionBindingImpl extends ItemSearchSuggestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 follow the order of the ids listed here, with slot 0 left for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_icon, 1);
        sViewsWithIds.put(R.id.progressBar_loading, 2);
        sViewsWithIds.put(R.id.textView_item_title, 3);
        sViewsWithIds.put(R.id.textView_item_old_price, 4);
        sViewsWithIds.put(R.id.textView_item_price, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
    }

    /**
     * Starts at -1 so a rebind is pending from construction until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public ItemSearchSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, not the slot order: old price gets slot
        // 4, price gets slot 5, then the title gets slot 3. Swapping these casts would put the
        // title text on a price view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
        );
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.cardViewSuggestedItem.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings reads with.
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
        // No variables exist in this layout; true is returned for any id and the object is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the whole rebind consists of clearing the dirty flag.
            mDirtyFlags = 0;
        }
    }
}
