/*
 * Holds the server reply to an add-to-cart call: Gson fills statusResponse from "status" and
 * addToCartRequestResult from "result", and @Parcel lets Parceler pass it between Android
 * components.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class AddToCartRequest {

    @SerializedName("status")
    Status statusResponse;

    /**
     * Starts as an empty result, so the getter returns an object even when the reply has no
     * "result" key; statusResponse has no default and stays null in that case.
     */
    @SerializedName("result")
    AddToCartRequestResult addToCartRequestResult = new AddToCartRequestResult();


    public AddToCartRequestResult getAddToCartRequestResult() {
        return addToCartRequestResult;
    }

    public Status getStatusResponse() {
        return statusResponse;
    }

    public void setAddToCartRequestResult(AddToCartRequestResult addToCartRequestResult) {
        this.addToCartRequestResult = addToCartRequestResult;
    }

    public void setStatusResponse(Status statusResponse) {
        this.statusResponse = statusResponse;
    }
}
