package com.aldetra.captaindokanjomla.data.gson

import u5.c_2

/**
 * Each annotation string is the wire key, so a property can be renamed freely, but the string must
 * match the payload exactly, including the camelCase "rateCounts". Nullable types mark fields the
 * payload may omit or send as null. Non-null fields such as name, price and barcode are expected
 * on every item.
 */
data class GetItemsRequestResult(
    @c_2("id")
    var id: Int = 0,
    @c_2("name")
    var name: String,
    @c_2("photo")
    var photoUrl: String,
    @c_2("photo1")
    var photo01: String?,
    @c_2("photo2")
    var photo02: String?,
    @c_2("photo3")
    var photo03: String?,
    @c_2("price")
    var price: Double,
    @c_2("has_offer")
    var hasOffer: Boolean,
    @c_2("discount_rate")
    var discountRate: Double?,
    @c_2("discount_value")
    var discountValue: Double?,
    @c_2("final_price")
    var finalPrice: Double,
    @c_2("rate")
    var rate: Float?,
    @c_2("rateCounts")
    var rateCount: Int?,
    @c_2("is_favourite")
    var isFavourite: Boolean,
    @c_2("currency")
    var currency: String?,
    @c_2("user_rate")
    var userRate: String?,
    @c_2("added_to_cart")
    var addedToCart: Boolean? = null,
    @c_2("item_count")
    var itemCount: Int? = null,
    @c_2("detail_id")
    var detailId: Int? = null,
    @c_2("expire_date")
    var expireDate: String?,
    @c_2("description")
    var description: String?,
    @c_2("sold_out")
    var soldOut: Boolean?,
    @c_2("unit_id")
    var unitId: Long?,
    @c_2("unit_name")
    var unitName: String?,
    @c_2("units")
    var units: List<Unit>? = null,
    @c_2("added_unit_id")
    var addedUnitId: Long? = null,
    @c_2("barcode")
    var barcode: String
)
