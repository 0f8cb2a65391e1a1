/*
 * Holds one order record as Gson decodes it from JSON and as Parceler copies it between Android
 * components, with plain getters and setters over its sixteen fields.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable model filled from JSON; each field's wire key is given by the SerializedName annotation, so
 * renaming a field keeps its key but changing the annotation string breaks mapping. Parceler
 * copies fields directly, so they stay package-visible and non-final.
 */
@Parcel
public class GetOrderRequestResult {
    /**
     * With no field initialisers, Gson leaves any key that is missing from the JSON at the Java
     * default: 0 for the ints and price, false for allItemsReady and null for each String.
     */
    @SerializedName("availableTimeId")
     int availableTimeId;
    @SerializedName("currency")
     String currency;
    @SerializedName("date")
     String date;
    @SerializedName("fromTime")
     String fromTime;
    @SerializedName("furnisherId")
     String furnisherId;
    /**
     * id, status, paymentWayId and availableTimeId are primitive ints, so an order that lacks one
     * cannot be told apart from one whose value is 0.
     */
    @SerializedName("id")
     int id;
    @SerializedName("paymentWayId")
    int paymentWayId;
    @SerializedName("paymentWayName")
     String paymentWayName;
    /**
     * price is a double and currency is kept separately as a String; nothing here rounds, formats
     * or checks the two together.
     */
    @SerializedName("price")
     double price;
    /**
     * status holds the raw integer from JSON next to statusText and statusIcon; this class does
     * not map one to the others.
     */
    @SerializedName("status")
    int status;
    @SerializedName("statusIcon")
     String statusIcon;
    @SerializedName("statusText")
     String statusText;
    @SerializedName("toTime")
     String toTime;
    @SerializedName("user")
     String user;
    /**
     * userMobile is stored as the received text and is not parsed or validated.
     */
    @SerializedName("userMobile")
     String userMobile;
    /**
     * This is a boolean field, so its accessor follows the isXxx naming instead of getXxx.
     */
    @SerializedName("allItemsReady")
    boolean allItemsReady;


    /**
     * Getters return fields as stored; Strings and primitives are immutable, so callers cannot
     * alter the model through a returned value.
     */
    public int getAvailableTimeId() {
        return availableTimeId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getFurnisherId() {
        return furnisherId;
    }

    public int getId() {
        return id;
    }

    public int getPaymentWayId() {
        return paymentWayId;
    }

    public String getPaymentWayName() {
        return paymentWayName;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusIcon() {
        return statusIcon;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getToTime() {
        return toTime;
    }

    public String getUser() {
        return user;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public boolean isAllItemsReady() {
        return allItemsReady;
    }

    /**
     * Setters assign without validation; a value set here is what the next Parcel write carries.
     */
    public void setAllItemsReady(boolean allItemsReady) {
        this.allItemsReady = allItemsReady;
    }

    public void setAvailableTimeId(int availableTimeId) {
        this.availableTimeId = availableTimeId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setFurnisherId(String furnisherId) {
        this.furnisherId = furnisherId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaymentWayId(int paymentWayId) {
        this.paymentWayId = paymentWayId;
    }

    public void setPaymentWayName(String paymentWayName) {
        this.paymentWayName = paymentWayName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusIcon(String statusIcon) {
        this.statusIcon = statusIcon;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
