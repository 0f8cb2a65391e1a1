/*
 * Holds the outcome of a server call: a success flag, whether to show a message, a message code
 * and extra text. Each is mapped from the JSON key of the same name, and the class is marked for
 * Parceler. LoginRequest and UpdateItemQuantityRequest both embed it.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Status {

    /**
     * Keys absent from the JSON leave the booleans false, otherTxt null and messageCode 0.
     */
    @SerializedName("showMessage")
    boolean showMessage;
    @SerializedName("success")
    boolean success;
    /**
     * otherTxt is the only field here that can be null.
     */
    @SerializedName("otherTxt")
    String otherTxt;
    @SerializedName("messageCode")
    int messageCode;



    /* *************************************************************************************
     *
     * Default Constructor
     *************************************************************************************/
    public Status(){

    }

    /* *************************************************************************************
     *
     * Getters and Setters
     *************************************************************************************/

    public boolean isShowMessage() {
        return showMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOtherTxt() {
        return otherTxt;
    }

    public int getMessageCode() {
        return messageCode;
    }




    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setOtherTxt(String otherTxt) {
        this.otherTxt = otherTxt;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

}
