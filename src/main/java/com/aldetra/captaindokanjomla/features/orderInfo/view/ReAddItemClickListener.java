/*
 * Re-adds an item after the minus button reached 1. It restores the quantity controls and adds one
 * of the spinner's current unit through the activity, reusing the state held by the
 * QuantityReduceClickListener that created it.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.view;

import android.view.View;

import com.aldetra.captaindokanjomla.data.gson.Unit;

class ReAddItemClickListener implements View.OnClickListener {
    final QuantityReduceClickListener parent;

    ReAddItemClickListener(QuantityReduceClickListener reduceClickListener) {
        this.parent = reduceClickListener;
    }

    @Override
    public void onClick(View addToCartButtonView) {
        // The unit comes from the spinner position at click time, not from selectedUnitId.
        int pos = parent.activity.unitSpinner.getSelectedItemPosition();
        Unit unit = (Unit) parent.units.get(pos);
        parent.activity.addToCartButton.setVisibility(View.INVISIBLE);
        parent.activity.quantityLayout.setVisibility(View.VISIBLE);
        parent.activity.addItemToCart(parent.item, parent.item.getId() + "", 1 + "",
                unit.getUnitId() + "", parent.quantityTextView);
    }
}
