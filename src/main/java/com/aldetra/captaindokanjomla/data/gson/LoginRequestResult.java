package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" of a team login: the bearer token for later calls and the member's type (4 for a
 * furnisher, 5 for an envoy).
 */
@Parcel
public class LoginRequestResult {

    @SerializedName("token")
    String token;
    /**
     * Gson leaves type as 0 when the field is missing, which matches neither 4 nor 5.
     */
    @SerializedName("type")
    int type;

    /**
     * The parcel reader needs this no-argument constructor to create the object before setting its
     * fields.
     */
    public LoginRequestResult() {
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }
}
