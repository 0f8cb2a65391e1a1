/*
 * Holds server URLs, request header names and values, shared-preference keys, and map and
 * broadcast keys as string constants. The team endpoint paths are compile-time concatenations of
 * the base URL.
 */
package com.aldetra.captaindokanjomla.utils;

public final class AppSharedData {

    /**
     * A full literal, not built from BASE_URL, so changing BASE_URL does not move this endpoint.
     */
    public static final String TEMP_LOGIN = "https://cp.shop-backend.example/public/api/v1.0/user/teamLogin";
    public static final String BASE_URL = "https://cp.shop-backend.example/public/api/v1.0/";
    public static final String STAGE_URL = "https://stage.shop-backend.example/public/api/v1.0/";


    /**
     * Every team path is BASE_URL plus "team/" plus a name, so PATH_GET_ORDER ends in
     * "team/getOrders". None of them uses STAGE_URL.
     */
    private static final String PATH_TEAM = BASE_URL + "team/";
    private static final String PATH_USER = BASE_URL + "user/";


    public static final String PATH_GET_ORDER = PATH_TEAM + "getOrders";
    public static final String PATH_GET_ORDER_INFO = PATH_TEAM + "getOrderInfo";
    public static final String PATH_DELIVER_ORDER = PATH_TEAM + "deliverOrder";
    public static final String PATH_ACCEPT_ORDER = PATH_TEAM + "acceptOrder";
    public static final String PATH_FINISH_ITEM = PATH_TEAM + "finishItem";
    public static final String PATH_FINISH_ORDER = PATH_TEAM + "finishOrder";
    public static final String PATH_GET_DELEGATES = PATH_TEAM + "getDelegates";
    public static final String PATH_GET_RECEIPT = PATH_TEAM + "getReceipt";



    public static final String ACCEPT = "Accept";
    public static final String AUTHORIZATION = "Authorization";
    public static final String CONTENT_LANGUAGE = "Content-Language";
    public static final String ACCEPT_CONTENT = "application/json";

    /**
     * SessionExpiredFragment writes PREF_IS_LOGIN and PREF_IS_NEW_USER into the preference file
     * named by MY_PREF.
     */
    public static final String MY_PREF = "Pref";
    public static final String PREF_IS_LOGIN = "Pref_Is_Login";
    public static final String PREF_IS_NEW_USER = "Pref_Is_New_User";
    public static final String PREF_LANG = "Pref_My_Lang";
    public static final String PREF_IS_ENVOY = "PREF_IS_ENVOY";

    public static final String LAT = "lat";
    public static final String LONG = "long";

    public static final String BROADCAST_CREDENTIAL = "Broadcast_Credential";
}
