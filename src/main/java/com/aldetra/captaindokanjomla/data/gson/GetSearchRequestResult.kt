/*
 * Gson model of a search result: the items object plus an optional currency.
 */
package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

data class GetSearchRequestResult(
    @SerializedName("items")
    var getHomeItemsModel: GetHomeItemsModel,
    @SerializedName("currency")
    var currency:String?,
)
