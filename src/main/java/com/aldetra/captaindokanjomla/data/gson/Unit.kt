package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

/**
 * One sale unit of an item (a piece, a box, ...), with its own price and offer.
 */
data class Unit(
    @SerializedName("unit_id")
    var unitId: Long,
    @SerializedName("unit_name")
    var unitName: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("has_offer")
    var hasOffer: Boolean,
    @SerializedName("price")
    var price: Double,
    @SerializedName("final_price")
    var finalPrice: Double,
    @SerializedName("sold_out")
    var soldOut: Boolean?,
    @SerializedName("offer")
    var itemOfferModel: ItemOfferModel?
)
