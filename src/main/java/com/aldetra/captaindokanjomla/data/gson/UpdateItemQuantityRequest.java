/*
 * Models the response to an item quantity update. It pairs the shared Status with a result
 * carrying the total price, mapped from the JSON keys status and result.
 */
package com.aldetra.captaindokanjomla.data.gson;

import com.google.gson.annotations.SerializedName;

public class UpdateItemQuantityRequest {
    @SerializedName("result")
    UpdateItemQuantityRequestResult updateItemQuantityRequestResult;
    @SerializedName("status")
    Status status;

    public UpdateItemQuantityRequest() {
        // Both fields start as fresh objects, so a response lacking either key still yields an
        // empty object from the getter.
        updateItemQuantityRequestResult=new UpdateItemQuantityRequestResult();
        status=new Status();
    }


    public Status getStatus() {
        return status;
    }

    public UpdateItemQuantityRequestResult getUpdateItemQuantityRequestResult() {
        return updateItemQuantityRequestResult;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUpdateItemQuantityRequestResult(UpdateItemQuantityRequestResult updateItemQuantityRequestResult) {
        this.updateItemQuantityRequestResult = updateItemQuantityRequestResult;
    }
}
