/*
 * Wraps an order list response whose list comes from the result key and status from the status
 * key, parceled through GetOrderRequest$$Parcelable.
 */
package com.aldetra.captaindokanjomla.data.gson;

import java.util.ArrayList;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetOrderRequest {

    /**
     * Both fields start non-null, so a response missing either key still yields an empty list and
     * a default Status.
     */
    @SerializedName("result")
    ArrayList<GetOrderRequestResult> getOrderRequestResultArrayList = new ArrayList<>();
    @SerializedName("status")
    Status status = new Status();

    public ArrayList<GetOrderRequestResult> getGetOrderRequestResultArrayList() {
        return getOrderRequestResultArrayList;
    }

    public Status getStatus() {
        return status;
    }

    public void setGetOrderRequestResultArrayList(ArrayList<GetOrderRequestResult> getOrderRequestResultArrayList) {
        this.getOrderRequestResultArrayList = getOrderRequestResultArrayList;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
