package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

/**
 * A buy-and-get offer on a unit: buying min_quantity gets the gift.
 */
data class ItemOfferModel(
    @SerializedName("min_quantity")
    var minQuantity: Int
)
