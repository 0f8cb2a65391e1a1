/*
 * Models a login response made of a status and a result, mapped from the JSON keys status and
 * result. It is marked for Parceler so its wrapper can parcel it.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class LoginRequest {

    @SerializedName("status")
    Status status;
    @SerializedName("result")
    LoginRequestResult loginRequestResult;

    /* *************************************************************************************
     *
     * Default Constructor
     *************************************************************************************/
    public LoginRequest(){
        // Both fields start as fresh objects, so the getters return empty instances rather than
        // null when the JSON leaves a key out.
        loginRequestResult=new LoginRequestResult();
        status=new Status();
    }

    /* *************************************************************************************
     *
     * Getters and Setters
     *************************************************************************************/

    public Status getStatus() {
        return status;
    }

    public LoginRequestResult getLoginRequestResult() {
        return loginRequestResult;
    }




    public void setStatus(Status status) {
        this.status = status;
    }
    public void setLoginRequestResult(LoginRequestResult loginRequestResult) {
        this.loginRequestResult = loginRequestResult;
    }

}
