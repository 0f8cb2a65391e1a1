package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import u5.JsonField;

/**
 * Response body for an add-to-cart call, mapped by the "status" and "result" keys. The result
 * starts non-null, but statusResponse stays null until the JSON or a setter fills it.
 */
@Parcel
public class AddToCartRequest {

    @JsonField("status")
    Status statusResponse;

    @JsonField("result")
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
