/*
 * Carries the total_price value from a quantity update response as a double, left at 0.0 when the
 * key is absent.
 */
package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

public class UpdateItemQuantityRequestResult {
    @SerializedName("total_price")
    double totalPrice;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
