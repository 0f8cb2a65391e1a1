package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Response to finishing an order or converting it to cash. A messageCode of -2 in its status
 * means the network payment was refused.
 */
public class FinishOrderRequest {

    /**
     * Gson leaves this null when the response has no status field, so there is then no messageCode
     * to compare with -2.
     */
    @SerializedName("status")
    Status status;

    public Status getStatus() {
        return status;
    }
}
