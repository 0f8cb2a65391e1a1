/*
 * Handles the minus button of the item details dialog, working directly on OrderInfoActivity's
 * package-visible dialog views, unit state and cart methods. Above 1 it asks the server to lower
 * the quantity by one in the selected unit. At 1 it switches to the delete-reason flow and shows
 * an add button wired to ReAddItemClickListener.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.view;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetItemsRequestResult;
import com.aldetra.captaindokanjomla.data.gson.Unit;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;

import java.util.List;

class QuantityReduceClickListener implements View.OnClickListener {

    /**
     * Captured when the dialog is built. units is the same raw list the spinner shows, so a
     * spinner position indexes it.
     */
    final OrderInfoActivity activity;
    final TextView quantityTextView;
    final List units;
    final GetItemsRequestResult item;

    QuantityReduceClickListener(OrderInfoActivity orderInfoActivity, TextView quantityTextView, List units, GetItemsRequestResult itemsRequestResult) {
        this.activity = orderInfoActivity;
        this.quantityTextView = quantityTextView;
        this.units = units;
        this.item = itemsRequestResult;
    }

    @Override
    public void onClick(View view) {
        // Offline, nothing changes and a toast asks the user to check the connection.
        if (AppSharedMethods.isNetworkConnected(activity)) {
            int currentQuantity = Integer.valueOf(quantityTextView.getText().toString());

            // For example, showing 3 sends 2. Showing 1 goes to removal instead, so this path
            // never sends a quantity below 1.
            if (currentQuantity > 1) {
                currentQuantity--;
                int pos = activity.unitSpinner.getSelectedItemPosition();
                Unit unit = (Unit) units.get(pos);
                activity.updateCartQuantity(item, item.getId() + "", currentQuantity + "", activity.selectedUnitId.toString(), quantityTextView);
            } else if (currentQuantity == 1) {
                // With no delete reasons loaded, this only fetches them and the minus stays shown
                // for the user to press again.
                if (activity.deleteReasons.size() > 0) {
                    // The add button and hidden controls are set before the reason dialog opens,
                    // so after removal the user can re-add the item from the same dialog.
                    activity.addToCartButton.setVisibility(View.VISIBLE);
                    activity.addToCartButton.setOnClickListener(new ReAddItemClickListener(this));
                    activity.quantityLayout.setVisibility(View.INVISIBLE);
                    activity.showDeleteReasonDialog(null, String.valueOf(item.getDetailId()),
                            0, item, item.getDetailId() + "", quantityTextView, true);
                } else {
                    activity.fetchDeleteReasons(false);
                }
            }
        } else {
            Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                    activity.getString(R.string.msg_check_network_connection),
                    Toast.LENGTH_LONG).show();
        }
    }
}
