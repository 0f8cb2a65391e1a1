/*
 * Wraps a search response, pairing the result object with a status object from the JSON.
 */
package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

data class GetSearchResultRequest(
    @SerializedName("result")
    val getSearchRequestResult: GetSearchRequestResult,
    @SerializedName("status")
    var statusResponse: Status
)
