/*
 * Pairs one recipe result with a status, as Gson decodes them from the result and status keys and
 * as Parceler carries them.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetRecipeRequest {
    /**
     * Both fields start as new objects, so JSON that is missing either key still leaves non-null
     * values for the getters.
     */
    @SerializedName("result")
    GetRecipeRequestResult getRecipeRequestResult = new GetRecipeRequestResult();
    @SerializedName("status")
    Status status = new Status();

    public GetRecipeRequestResult getGetRecipeRequestResult() {
        return getRecipeRequestResult;
    }

    public Status getStatus() {
        return status;
    }

    public void setGetRecipeRequestResult(GetRecipeRequestResult getRecipeRequestResult) {
        this.getRecipeRequestResult = getRecipeRequestResult;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
