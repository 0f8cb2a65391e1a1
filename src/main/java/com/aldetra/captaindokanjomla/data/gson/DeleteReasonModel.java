package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

/**
 * One reason offered for removing an item from an order.
 */
public class DeleteReasonModel {

    /**
     * Gson leaves id as 0 and name as null when either field is missing.
     */
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
