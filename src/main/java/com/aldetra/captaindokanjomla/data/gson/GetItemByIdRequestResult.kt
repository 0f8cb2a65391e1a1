/*
 * Carries the lookup's "item" key as a list of the same model home items use, alongside a currency
 * string.
 */
package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

data class GetItemByIdRequestResult(
    @SerializedName("item") var getItemsRequestResult: List<GetItemsRequestResult>,
    @SerializedName("currency") var currency: String,
)
