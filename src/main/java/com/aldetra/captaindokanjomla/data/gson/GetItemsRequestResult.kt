/*
 * Describes one item as Gson reads it from a JSON response: name, photos, pricing with optional
 * offer fields, rating, favourite and cart state, stock, unit data and a barcode. Each property is
 * filled from the JSON key named in its @SerializedName annotation.
 */
package com.aldetra.captaindokanjomla.data.gson

import com.google.gson.annotations.SerializedName

/**
 * The JSON key for each property is fixed by its annotation, so Kotlin names such as photoUrl,
 * rateCount or photo01 can be renamed without changing the expected format. Only the annotation
 * strings must match the response keys. The nullable properties can hold null when the JSON sends
 * null for their key, and id defaults to 0.
 */
data class GetItemsRequestResult(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String,
    @SerializedName("photo")
    var photoUrl: String,
    @SerializedName("photo1")
    var photo01: String?,
    @SerializedName("photo2")
    var photo02: String?,
    @SerializedName("photo3")
    var photo03: String?,
    @SerializedName("price")
    var price: Double,
    @SerializedName("has_offer")
    var hasOffer: Boolean,
    @SerializedName("discount_rate")
    var discountRate: Double?,
    @SerializedName("discount_value")
    var discountValue: Double?,
    @SerializedName("final_price")
    var finalPrice: Double,
    @SerializedName("rate")
    var rate: Float?,
    @SerializedName("rateCounts")
    var rateCount: Int?,
    @SerializedName("is_favourite")
    var isFavourite: Boolean,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("user_rate")
    var userRate: String?,
    @SerializedName("added_to_cart")
    var addedToCart: Boolean? = null,
    @SerializedName("item_count")
    var itemCount: Int? = null,
    @SerializedName("detail_id")
    var detailId: Int? = null,
    @SerializedName("expire_date")
    var expireDate: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("sold_out")
    var soldOut: Boolean?,
    @SerializedName("unit_id")
    var unitId: Long?,
    @SerializedName("unit_name")
    var unitName: String?,
    @SerializedName("units")
    var units: List<Unit>? = null,
    @SerializedName("added_unit_id")
    var addedUnitId: Long? = null,
    @SerializedName("barcode")
    var barcode: String
)
