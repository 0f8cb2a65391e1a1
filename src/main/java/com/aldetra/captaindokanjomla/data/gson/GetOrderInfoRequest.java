/*
 * Holds the reply to an order-info call: Gson maps "result" to a GetOrderInfoRequestResult and
 * "status" to a Status, and @Parcel lets Parceler carry it between Android components.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetOrderInfoRequest {

    @SerializedName("result")
    GetOrderInfoRequestResult getOrderInfoRequestResult = new GetOrderInfoRequestResult();

    @SerializedName("status")
    Status status = new Status();

    public GetOrderInfoRequestResult getGetOrderInfoRequestResult() {
        return getOrderInfoRequestResult;
    }

    public Status getStatus() {
        return status;
    }

    public void setGetOrderInfoRequestResult(GetOrderInfoRequestResult getOrderInfoRequestResult) {
        this.getOrderInfoRequestResult = getOrderInfoRequestResult;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
