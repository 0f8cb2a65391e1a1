/*
 * Declares the Retrofit calls the app makes to its shop backend for login, orders, items,
 * receipts, delegates and delivery. Some paths are full URLs and bypass the Retrofit base URL,
 * while relative paths are resolved against it. Every call goes through ServiceInterceptor, which
 * adds a bearer token unless the request carries the No-Authentication header. Form-encoded calls
 * send string fields, and multipart calls send RequestBody parts along with image parts.
 */
package com.aldetra.captaindokanjomla.data.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.aldetra.captaindokanjomla.data.gson.AcceptOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.AddToCartRequest;
import com.aldetra.captaindokanjomla.data.gson.DeliverOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.FinishItemRequest;
import com.aldetra.captaindokanjomla.data.gson.FinishOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.GetDelegatesRequest;
import com.aldetra.captaindokanjomla.data.gson.GetDeleteReasonsRequest;
import com.aldetra.captaindokanjomla.data.gson.GetItemByIdRequest;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequest;
import com.aldetra.captaindokanjomla.data.gson.GetOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.GetReadyOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.GetRecipeRequest;
import com.aldetra.captaindokanjomla.data.gson.GetSearchResultRequest;
import com.aldetra.captaindokanjomla.data.gson.LoginRequest;
import com.aldetra.captaindokanjomla.data.gson.ResetPasswordResponse;
import com.aldetra.captaindokanjomla.data.gson.StatusRequest;
import com.aldetra.captaindokanjomla.data.gson.UpdateItemQuantityRequest;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Interface for retrofit endpoints
 */
public interface ApiEndpoints {

    /**
     * The No-Authentication header makes ServiceInterceptor leave out the Authorization header,
     * since no token exists before login.
     */
    @FormUrlEncoded
    @POST("https://cp.shop.example/public/api/v1.0/user/teamLogin")
    @Headers("No-Authentication: true")
    Call<LoginRequest> loginRequestCall(@Field("email") String email,
                                        @Field("password") String password);

    @FormUrlEncoded
    @POST("https://cp.shop.example/public/api/v1.0/team/acceptOrder")
    Call<AcceptOrderRequest> acceptOrderCall(@Field("orderId") String orderId);

    /**
     * The status string is sent as a query parameter. Retrofit leaves out query parameters whose
     * value is null.
     */
    @GET("https://cp.shop.example/public/api/v1.0/team/getOrders")
    Call<GetOrderRequest> getOrderRequestCall(@Query("status") String status);

    /**
     * The relative path is resolved against the base URL, not written out in full like the calls
     * around it.
     */
    @GET("team/getReadyOrders")
    Call<GetReadyOrderRequest> getReadyOrdersCall();

    @GET("https://cp.shop.example/public/api/v1.0/team/getOrderInfo")
    Call<GetOrderInfoRequest> getOrderInfoRequestCall(@Query("orderId") String orderId);

    @GET("https://cp.shop.example/public/api/v1.0/team/getReceipt")
    Call<GetRecipeRequest> getRecipeRequestCall(@Query("orderId") String orderId);

    @GET("https://cp.shop.example/public/api/v1.0/team/getDelegates")
    Call<GetDelegatesRequest> getDelegatesRequestCall();

    /**
     * All paging and filter values are passed as strings. Passing null for text or barcode drops
     * that parameter from the URL.
     */
    @GET("team/searchItems")
    Call<GetSearchResultRequest> searchRequestCall(@Query("text") String text,
                                                   @Query("pagingCount") String pagingCount,
                                                   @Query("page") String page,
                                                   @Query("order_id") String orderId,
                                                   @Query("barcode") String barcode);

    @GET("team/getItem")
    Call<GetItemByIdRequest> getItemByIdRequestCall(@Query("item_id") String itemId,
                                                    @Query("order_id") String orderId,
                                                    @Query("barcode") String barcode);

    /**
     * This call uses PUT and is form-encoded, so the id goes in the request body.
     */
    @FormUrlEncoded
    @PUT("notifications/updateRegistrationId")
    Call<StatusRequest> updateRegistrationIdCall(@Field("registrationId") String registrationId);

    /**
     * This call has no No-Authentication header, so the interceptor still adds "Bearer" followed
     * by the stored token, or by a blank if none is stored.
     */
    @FormUrlEncoded
    @POST("resetPassword")
    Call<ResetPasswordResponse> resetPasswordRequestCall(@Field("email") String email,
                                                         @Field("is_mobile") String is_mobile);

    /**
     * The orderId part is named by the annotation. The image part carries its own form name and
     * file name inside MultipartBody.Part.
     */
    @Multipart
    @POST("team/customerDoor")
    Call<StatusRequest> sendCustomerDoorRequestCall(@Part("orderId") RequestBody order_id,
                                                    @Part MultipartBody.Part image);

    /**
     * The quantity, price and total-price updates and removeItem all return
     * UpdateItemQuantityRequest. The unit_id field picks which unit the count applies to.
     */
    @FormUrlEncoded
    @POST("team/updateItemQuantity")
    Call<UpdateItemQuantityRequest> updateItemQuantity(@Field("order_id") String orderId,
                                                       @Field("item_id") String itemId,
                                                       @Field("item_count") String item_count,
                                                       @Field("unit_id") String unitId);

    @FormUrlEncoded
    @POST("team/updateItemPrice")
    Call<UpdateItemQuantityRequest> updateItemPriceRequestCall(@Field("order_id") String orderId,
                                                               @Field("item_id") String item_id,
                                                               @Field("price") String price,
                                                               @Field("unit_id") String unit_id);

    @FormUrlEncoded
    @POST("team/updateItemTotalPrice")
    Call<UpdateItemQuantityRequest> updateItemTotalPriceRequestCall(@Field("order_id") String orderId,
                                                                    @Field("item_id") String item_id,
                                                                    @Field("price") String price);

    /**
     * These field names use camelCase, while the update calls above use snake_case. Each name must
     * match exactly what the server expects.
     */
    @FormUrlEncoded
    @POST("team/removeItem")
    Call<UpdateItemQuantityRequest> removeItemRequest(@Field("orderId") String orderId,
                                                      @Field("itemId") String itemId,
                                                      @Field("reasonId") String reasonId,
                                                      @Field("reasonDetails") String reasonDetails);


    /**
     * The fields are in a different order from updateItemQuantity, so callers must pass arguments
     * by position carefully.
     */
    @FormUrlEncoded
    @POST("team/addItem")
    Call<AddToCartRequest> addItemRequest(@Field("item_id") String item_id,
                                          @Field("item_count") String item_count,
                                          @Field("order_id") String order_id,
                                          @Field("unit_id") String unit_id);


    @FormUrlEncoded
    @POST("https://cp.shop.example/public/api/v1.0/team/finishItem")
    Call<FinishItemRequest> finishItemRequestCall(@Field("detailId") String detailId);


    /**
     * The list of parts lets several images be uploaded in one request. Each part supplies its own
     * name.
     */
    @Multipart
    @POST("https://cp.shop.example/public/api/v1.0/team/finishOrder")
    Call<FinishOrderRequest> finishOrderRequestCall(@Part("orderId") RequestBody orderId,
                                                    @Part("total_price") RequestBody totalPrice,
                                                    @Part() List<MultipartBody.Part> imageParts,
                                                    @Part("return_error") RequestBody return_error);

    /**
     * This call has the same part layout as finishOrder but takes a single image.
     */
    @Multipart
    @POST("team/convertOrdertoCOD")
    Call<FinishOrderRequest> convertOrderToCODRequestCall(@Part("orderId") RequestBody orderId,
                                                          @Part("total_price") RequestBody totalPrice,
                                                          @Part MultipartBody.Part image);

    /**
     * cash_amount is sent as a text part beside the proof image.
     */
    @Multipart
    @POST("https://cp.shop.example/public/api/v1.0/team/deliverOrder")
    Call<DeliverOrderRequest> deliverOrderRequestCall(@Part("orderId") RequestBody orderId,
                                                      @Part("cash_amount") RequestBody cash_amount,
                                                      @Part MultipartBody.Part image
    );

    /**
     * This call has no request parameters. The path has no "team/" prefix, unlike the order and
     * item calls.
     */
    @GET("getDeleteItemsReasons")
    Call<GetDeleteReasonsRequest> getDeleteReasonsRequestCall();


}
