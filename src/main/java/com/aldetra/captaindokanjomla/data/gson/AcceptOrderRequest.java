package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Response to accepting an order; only its status is read.
 */
public class AcceptOrderRequest {

    /**
     * Gson leaves this null when the response has no status field.
     */
    @SerializedName("status")
    Status status;

    public Status getStatus() {
        return status;
    }
}
