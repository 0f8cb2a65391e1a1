/*
 * Concrete binding for item_similar_item that finds all its views in one mapBindings pass. It
 * passes 23 of them to the parent constructor and keeps the root CardView in its own field. The
 * layout has no variables or observed fields, so mDirtyFlags is the only state. invalidateAll sets
 * it to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is non-zero.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public class ItemSimilarItemBindingImpl extends ItemSimilarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 23 follow the order of the ids listed here; slot 0 is the root card, which
        // has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout_item_details, 1);
        sViewsWithIds.put(R.id.linearLayout_discount, 2);
        sViewsWithIds.put(R.id.textView_discount_ratio, 3);
        sViewsWithIds.put(R.id.imageView_add_to_cart, 4);
        sViewsWithIds.put(R.id.imageView_item, 5);
        sViewsWithIds.put(R.id.progressBar_loading, 6);
        sViewsWithIds.put(R.id.textView_item_name, 7);
        sViewsWithIds.put(R.id.frameLayout_old_price, 8);
        sViewsWithIds.put(R.id.textView_old_price, 9);
        sViewsWithIds.put(R.id.linearLayout_new_price, 10);
        sViewsWithIds.put(R.id.textView_new_price, 11);
        sViewsWithIds.put(R.id.frameLayout_unit, 12);
        sViewsWithIds.put(R.id.textView_item_unit, 13);
        sViewsWithIds.put(R.id.spinner_unit, 14);
        sViewsWithIds.put(R.id.relativeLayout_quantity, 15);
        sViewsWithIds.put(R.id.imageView_reduce, 16);
        sViewsWithIds.put(R.id.view_divider_left, 17);
        sViewsWithIds.put(R.id.view_divider_right, 18);
        sViewsWithIds.put(R.id.textView_quantity, 19);
        sViewsWithIds.put(R.id.imageView_increase, 20);
        sViewsWithIds.put(R.id.button_add_to_cart, 21);
        sViewsWithIds.put(R.id.linearLayout_buy_get_gift, 22);
        sViewsWithIds.put(R.id.textView_gift_count, 23);
    }
    /**
     * The root CardView from slot 0; the parent exposes no field for it, so only this class holds
     * it.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * Starts at -1 so a rebind is pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemSimilarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 24 slots: the root plus the 23 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemSimilarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, not the slot order. For example,
        // buttonAddToCart comes first and takes slot 21, while linearLayoutItemDetails takes slot
        // 1 as the tenth argument. Each cast must match the layout's view type, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
        );
        // Stored only after super returns, since the parent constructor has no parameter for the
        // root.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's plain tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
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
        // The layout declares no variables; true is returned for any id and the value is
        // discarded.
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
            // With nothing bound from data, the rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
