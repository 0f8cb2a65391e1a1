/*
 * Wraps one item lookup response, pairing its "result" payload with a "status" object under Gson's
 * key names.
 */
package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

data class GetItemByIdRequest(
    @SerializedName("result") var getItemByIdRequestResult: GetItemByIdRequestResult,
    @SerializedName("status") var statusResponse: Status
)
