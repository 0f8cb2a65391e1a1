/*
 * Holds the reply that lists delete reasons, with Gson mapping "result" to a list of
 * DeleteReasonModel and "status" to a Status. Neither field has a default, so each one is null
 * when its key is absent.
 */
package com.aldetra.captaindokanjomla.data.gson;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetDeleteReasonsRequest {

    @SerializedName("result")
    List<DeleteReasonModel> deleteReasonModelList;

    @SerializedName("status")
    Status status;


    public List<DeleteReasonModel> getDeleteReasonModelList() {
        return deleteReasonModelList;
    }

    public Status getStatus() {
        return status;
    }

    public void setDeleteReasonModelList(List<DeleteReasonModel> deleteReasonModelList) {
        this.deleteReasonModelList = deleteReasonModelList;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
