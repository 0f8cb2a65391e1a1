package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * One delegate (envoy) the order can be handed to.
 */
@Parcel
public class GetDelegatesRequestResult {

    @SerializedName("id")
    long id;
    @SerializedName("name")
    String name;

    /**
     * The parcel reader needs this no-argument constructor, because it creates the object and then
     * sets its fields.
     */
    public GetDelegatesRequestResult() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
