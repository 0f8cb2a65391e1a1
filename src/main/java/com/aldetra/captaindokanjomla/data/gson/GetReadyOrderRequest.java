/*
 * Holds the decoded list of ready-order entries and the status that arrive together in one JSON
 * object, and is carried between components by Parceler.
 */
package com.aldetra.captaindokanjomla.data.gson;

import java.util.ArrayList;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetReadyOrderRequest {
    /**
     * Both fields start as an empty list and a new Status, so when the JSON lacks either key the
     * getters return these instead of null.
     */
    @SerializedName("result")
    ArrayList<GetReadyOrderRequestResult> getReadyOrderRequestResultArrayList = new ArrayList<>();
    @SerializedName("status")
    Status status = new Status();

    public ArrayList<GetReadyOrderRequestResult> getGetReadyOrderRequestResultArrayList() {
        return getReadyOrderRequestResultArrayList;
    }

    public Status getStatus() {
        return status;
    }

    public void setGetReadyOrderRequestResultArrayList(ArrayList<GetReadyOrderRequestResult> getReadyOrderRequestResultArrayList) {
        this.getReadyOrderRequestResultArrayList = getReadyOrderRequestResultArrayList;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
