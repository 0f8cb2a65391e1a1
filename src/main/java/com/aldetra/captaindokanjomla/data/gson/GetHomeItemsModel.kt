/*
 * Gson shape for a list of home items: the "data" array plus pagination details, which may be
 * null.
 */
package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

data class GetHomeItemsModel(
    @SerializedName("data") var getItemsRequestResult: List<GetItemsRequestResult>,
    @SerializedName("pagination") var paginationResponse: PaginationResponse?,
)
