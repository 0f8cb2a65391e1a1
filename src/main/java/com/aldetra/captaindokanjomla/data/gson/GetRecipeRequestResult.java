/*
 * Holds the price breakdown of one recipe, as Gson reads it from snake_case JSON keys into
 * camelCase fields and as Parceler copies it for Android components.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetRecipeRequestResult {
    /**
     * Each annotation string is the snake_case JSON key; changing it breaks decoding, while
     * renaming the Java field does not.
     */
    @SerializedName("coupon_discount")
    double couponDiscount;
    @SerializedName("total_price")
    double totalPrice;
    /**
     * Money amounts are plain doubles with no rounding here; a key missing from the JSON leaves
     * 0.0.
     */
    @SerializedName("price")
    double price;
    @SerializedName("tax")
    double tax;
    /**
     * currency and customerNotes stay null when their keys are absent.
     */
    @SerializedName("currency")
    String currency;
    @SerializedName("customer_notes")
    String customerNotes;
    @SerializedName("delivery_price")
    double deliveryPrice;

    /**
     * Accessors read and assign fields directly with no derived values; getTotalPrice returns the
     * stored total rather than summing price, tax, delivery and discount.
     */
    public double getCouponDiscount() {
        return couponDiscount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public double getPrice() {
        return price;
    }

    public double getTax() {
        return tax;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
