/*
 * Fills the abstract holder's view fields from one inflated item_sweet_main tree, using a static
 * table that maps each view id to a slot index. mapBindings walks the tree once into a 25-slot
 * array: slot 0 is the root CardView, slots 1 to 24 follow the table. The private constructor
 * casts each slot to its field. mDirtyFlags is the only mutable state and is guarded by the
 * instance lock. Construction and invalidateAll mark it dirty and request a rebind, and
 * executeBindings only clears it, because no view here takes a bound value.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldetra.captaindokanjomla.R;

public class ItemSweetMainBindingImpl extends ItemSweetMainBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slot indexes in the array mapBindings returns; the constructor's casts
     * read the same indexes, so both must change together.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CardView mboundView0;

    static {
        sIncludes = null;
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
        sViewsWithIds.put(R.id.frameLayout_quantity, 15);
        sViewsWithIds.put(R.id.relativeLayout_quantity, 16);
        sViewsWithIds.put(R.id.imageView_reduce, 17);
        sViewsWithIds.put(R.id.view_divider_left, 18);
        sViewsWithIds.put(R.id.view_divider_right, 19);
        sViewsWithIds.put(R.id.textView_quantity, 20);
        sViewsWithIds.put(R.id.imageView_increase, 21);
        sViewsWithIds.put(R.id.button_add_to_cart, 22);
        sViewsWithIds.put(R.id.linearLayout_buy_get_gift, 23);
        sViewsWithIds.put(R.id.textView_gift_count, 24);
    }

    /**
     * -1L sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemSweetMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is the root slot plus the 24 id entries; adding a view means adding a table entry and
        // raising this count to the highest index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ItemSweetMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (TextView) bindings[22]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[21]
            , (ImageView) bindings[5]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (ProgressBar) bindings[6]
            , (RelativeLayout) bindings[16]
            , (Spinner) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[24]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[20]
            , (View) bindings[18]
            , (View) bindings[19]
        );
        // The root has no entry in sViewsWithIds; mapBindings always puts it at slot 0.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only flag bit in use, so assigning it is the same as OR-ing it in.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as every write, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass updates no views; it only resets the pending state, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
