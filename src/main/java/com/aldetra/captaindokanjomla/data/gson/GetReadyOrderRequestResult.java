/*
 * Holds one ready-order entry: an optional id plus latitude and longitude kept as strings, decoded
 * by Gson and parcelled by Parceler.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetReadyOrderRequestResult {
    @SerializedName("lat")
     String lat;
    /**
     * The JSON key is long, which is a Java keyword, so the field is named longit.
     */
    @SerializedName("long")
     String longit;
    /**
     * This is an Integer rather than an int, so a missing id stays null.
     */
    @SerializedName("id")
     Integer id;

    public Integer getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLongit() {
        return longit;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongit(String longit) {
        this.longit = longit;
    }
}
