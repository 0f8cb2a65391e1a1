/*
 * Holds one order's details as Gson reads them from JSON and as
 * GetOrderInfoRequestResult$$Parcelable copies them into and out of a Parcel. That class reads and
 * writes these package-private fields directly rather than through the accessors. The accessors
 * only get and set fields, with no checks or copying.
 */
package com.aldetra.captaindokanjomla.data.gson;

import java.util.ArrayList;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Model for the order-info response; each field maps to the JSON key named in its SerializedName annotation,
 * so renaming a Java field is harmless but changing the key string breaks mapping.
 */
@Parcel
public class GetOrderInfoRequestResult {

    /**
     * Dates and times are kept as the raw JSON strings; nothing here parses or validates them.
     */
    @SerializedName("date")
    String date;
    @SerializedName("paymentWayType")
    String paymentWayType;
    /**
     * Primitive int fields hold 0 when their key is absent from the JSON.
     */
    @SerializedName("paymentWayId")
    int paymentWayId;
    @SerializedName("item_not_found_action")
    String itemNotFoundAction;
    @SerializedName("customer_door")
    String customerDoor;
    @SerializedName("item_not_found_action_text")
    String itemNotFoundActionText;
    /**
     * Starts as an empty list, so an order built with the default constructor has a list before
     * any data arrives. The setter or a parcel holding -1 can still make it null, so callers of
     * the getter should handle null.
     */
    @SerializedName("items")
    ArrayList<GetOrderInfoRequestResultItems> getOrderInfoRequestResultItemsArrayList = new ArrayList<GetOrderInfoRequestResultItems>();
    @SerializedName("paymentWayName")
    String paymentWayName;
    @SerializedName("userMobile")
    String userMobile;
    /**
     * A primitive double that is always written to the parcel, unlike the nullable
     * toUsePointAmount.
     */
    @SerializedName("price")
    double price;
    @SerializedName("statusText")
    String statusText;
    @SerializedName("fullAddress")
    String fullAddress;
    @SerializedName("fromTime")
    String fromTime;
    @SerializedName("availableTimeId")
    int availableTimeId;
    @SerializedName("currency")
    String currency;
    /**
     * A boxed Double, so an absent points amount stays null, and the parcel encodes that with a -1
     * flag. Unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("to_use_points_amount")
    Double toUsePointAmount;
    @SerializedName("id")
    long id;
    @SerializedName("user")
    String user;
    /**
     * Coordinates are strings; callers must parse them before numeric use, and a non-numeric value
     * fails there, not here.
     */
    @SerializedName("lat")
    String lat;
    /**
     * The JSON key differs from the field name; keep the annotation value when renaming the field.
     */
    @SerializedName("long")
    String longt;
    @SerializedName("toTime")
    String toTime;
    @SerializedName("status")
    int status;

    public int getAvailableTimeId() {
        return availableTimeId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerDoor() {
        return customerDoor;
    }

    public String getDate() {
        return date;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this model and what is
     * later parceled.
     */
    public ArrayList<GetOrderInfoRequestResultItems> getGetOrderInfoRequestResultItemsArrayList() {
        return getOrderInfoRequestResultItemsArrayList;
    }

    public long getId() {
        return id;
    }

    public String getItemNotFoundAction() {
        return itemNotFoundAction;
    }

    public String getItemNotFoundActionText() {
        return itemNotFoundActionText;
    }

    public String getLat() {
        return lat;
    }

    public String getLongt() {
        return longt;
    }

    public int getPaymentWayId() {
        return paymentWayId;
    }

    public String getPaymentWayName() {
        return paymentWayName;
    }

    public String getPaymentWayType() {
        return paymentWayType;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getToTime() {
        return toTime;
    }

    /**
     * May return null.
     */
    public Double getToUsePointAmount() {
        return toUsePointAmount;
    }

    public String getUser() {
        return user;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setAvailableTimeId(int availableTimeId) {
        this.availableTimeId = availableTimeId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerDoor(String customerDoor) {
        this.customerDoor = customerDoor;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     * Stores the given list by reference; null is accepted and is preserved through the parcel as
     * null.
     */
    public void setGetOrderInfoRequestResultItemsArrayList(ArrayList<GetOrderInfoRequestResultItems> getOrderInfoRequestResultItemsArrayList) {
        this.getOrderInfoRequestResultItemsArrayList = getOrderInfoRequestResultItemsArrayList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemNotFoundAction(String itemNotFoundAction) {
        this.itemNotFoundAction = itemNotFoundAction;
    }

    public void setItemNotFoundActionText(String itemNotFoundActionText) {
        this.itemNotFoundActionText = itemNotFoundActionText;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongt(String longt) {
        this.longt = longt;
    }

    public void setPaymentWayId(int paymentWayId) {
        this.paymentWayId = paymentWayId;
    }

    public void setPaymentWayName(String paymentWayName) {
        this.paymentWayName = paymentWayName;
    }

    public void setPaymentWayType(String paymentWayType) {
        this.paymentWayType = paymentWayType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setToUsePointAmount(Double toUsePointAmount) {
        this.toUsePointAmount = toUsePointAmount;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
