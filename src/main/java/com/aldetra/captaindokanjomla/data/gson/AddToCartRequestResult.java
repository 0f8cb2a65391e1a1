/*
 * Carries the figures from an add-to-cart reply, mapped by Gson from the JSON keys "totalPrice",
 * "detailId" and "itemCount". Because the fields are primitives, a missing key leaves the value at
 * 0.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class AddToCartRequestResult {

    @SerializedName("totalPrice")
    double totalPrice;

    @SerializedName("detailId")
    int detailId;

    @SerializedName("itemCount")
    int itemCount;

    public int getDetailId() {
        return detailId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
