/*
 * Describes one line of an order as Gson fills it from JSON and as
 * GetOrderInfoRequestResultItems$$Parcelable copies it field by field into and out of a Parcel.
 * The accessors only read and assign fields, without checks or derived values.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Single order line, mapped from JSON through SerializedName keys; every numeric field is primitive, so
 * missing keys read as 0 or false.
 */
@Parcel
public class GetOrderInfoRequestResultItems {
    @SerializedName("photo")
    String photo;
    /**
     * discountRate, discount, price and totalPrice are stored separately; nothing here computes
     * one from another, so changing one does not update the others.
     */
    @SerializedName("discountRate")
    double discountRate;
    @SerializedName("unitName")
    String unitName;
    @SerializedName("totalPrice")
    double totalPrice;
    /**
     * isOffer and hasOffer are independent flags; neither setter touches the other.
     */
    @SerializedName("isOffer")
    boolean isOffer;
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through both JSON and the
     * parcel unchanged.
     */
    @SerializedName("isReady")
    int isReady;
    /**
     * The JSON key is lower-case barcode, unlike the field name; Gson matches the annotation
     * value, so keep it when renaming.
     */
    @SerializedName("barcode")
    String barCode;
    @SerializedName("detailId")
    long detailId;
    @SerializedName("discount")
    double discount;
    @SerializedName("itemCount")
    int itemCount;
    @SerializedName("itemId")
    long itemId;
    @SerializedName("itemName")
    String itemName;
    @SerializedName("hasOffer")
    boolean hasOffer;
    @SerializedName("unitId")
    long unitId;
    @SerializedName("price")
    double price;


    public String getBarCode() {
        return barCode;
    }

    public long getDetailId() {
        return detailId;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public int getIsReady() {
        return isReady;
    }

    public int getItemCount() {
        return itemCount;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPhoto() {
        return photo;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isHasOffer() {
        return hasOffer;
    }

    public boolean isOffer() {
        return isOffer;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public void setHasOffer(boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public void setIsReady(int isReady) {
        this.isReady = isReady;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Named setOffer rather than setIsOffer, paired with the getter isOffer.
     */
    public void setOffer(boolean offer) {
        isOffer = offer;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
