package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Response to marking an order item ready; only its status is read.
 */
public class FinishItemRequest {

    /**
     * Gson leaves this null when the response has no status field.
     */
    @SerializedName("status")
    Status status;

    public Status getStatus() {
        return status;
    }
}
