package com.aldetra.captaindokanjomla.data.gson

import u5.c_2

/**
 * The "items" key maps to GetHomeItemsModel. Currency is nullable here as well as on each item.
 */
data class GetSearchRequestResult(
    @c_2("items")
    var getHomeItemsModel: GetHomeItemsModel,
    @c_2("currency")
    var currency:String?,
)
