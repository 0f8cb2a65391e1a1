package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import u5.c_2;

/**
 * Response wrapper with one recipe result and a status, both non-null by default so a missing key
 * does not leave them null.
 */
@Parcel
public class GetRecipeRequest {
    @c_2("result")
    GetRecipeRequestResult getRecipeRequestResult = new GetRecipeRequestResult();
    @c_2("status")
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
