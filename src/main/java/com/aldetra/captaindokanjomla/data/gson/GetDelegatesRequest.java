/*
 * Holds the reply that lists delegates: Gson maps "result" to an ArrayList of
 * GetDelegatesRequestResult and "status" to a Status, and @Parcel lets Parceler move it between
 * Android components.
 */
package com.aldetra.captaindokanjomla.data.gson;

import java.util.ArrayList;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetDelegatesRequest {

    @SerializedName("result")
    ArrayList<GetDelegatesRequestResult> getDelegatesRequestResultArrayList = new ArrayList<>();

    @SerializedName("status")
    Status status = new Status();

    public ArrayList<GetDelegatesRequestResult> getGetDelegatesRequestResultArrayList() {
        return getDelegatesRequestResultArrayList;
    }

    public Status getStatus() {
        return status;
    }

    public void setGetDelegatesRequestResultArrayList(ArrayList<GetDelegatesRequestResult> getDelegatesRequestResultArrayList) {
        this.getDelegatesRequestResultArrayList = getDelegatesRequestResultArrayList;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
