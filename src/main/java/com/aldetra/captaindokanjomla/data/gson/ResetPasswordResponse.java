package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a password reset request; its status carries the message to show.
 */
public class ResetPasswordResponse {

    @SerializedName("status")
    Status status;

    public Status getStatus() {
        return status;
    }
}
