package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Response to delivering an order; only its status is read.
 */
public class DeliverOrderRequest {

    /**
     * Gson leaves this null when the response has no status field.
     */
    @SerializedName("status")
    Status status;

    public Status getStatus() {
        return status;
    }
}
