package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

/**
 * A response that carries only a status.
 */
public class StatusRequest {

    @SerializedName("status")
    Status status;

    public Status getStatus() {
        return status;
    }
}
