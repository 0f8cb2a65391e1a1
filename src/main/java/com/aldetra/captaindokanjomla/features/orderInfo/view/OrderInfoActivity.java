/*
 * Shows one order, loaded by the presenter from the int order id in the launching Intent, and lets
 * the user act on it through Retrofit requests sent straight from the activity. The PREF_IS_ENVOY
 * preference chooses between two roles on the same screen. A non-envoy accepts a sent order,
 * checks items by scanning barcodes, adjusts cart lines and finishes with an invoice amount and
 * photos. An envoy uploads a customer door photo and delivers with a cash amount or a plain
 * confirmation. Each request here shows the shared waiting dialog before it is enqueued and
 * dismisses it in both callbacks. Finishing, delivering or converting successfully restarts
 * MainActivity as a fresh task.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.AcceptOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.AddToCartRequest;
import com.aldetra.captaindokanjomla.data.gson.Attachment;
import com.aldetra.captaindokanjomla.data.gson.DeleteReasonModel;
import com.aldetra.captaindokanjomla.data.gson.DeliverOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.FinishOrderRequest;
import com.aldetra.captaindokanjomla.data.gson.GetDeleteReasonsRequest;
import com.aldetra.captaindokanjomla.data.gson.GetItemByIdRequest;
import com.aldetra.captaindokanjomla.data.gson.GetItemByIdRequestResult;
import com.aldetra.captaindokanjomla.data.gson.GetItemsRequestResult;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequest;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequestResult;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequestResultItems;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.data.gson.StatusRequest;
import com.aldetra.captaindokanjomla.data.gson.Unit;
import com.aldetra.captaindokanjomla.data.gson.UpdateItemQuantityRequest;
import com.aldetra.captaindokanjomla.features.location.view.DeliveryLocationActivity;
import com.aldetra.captaindokanjomla.features.location.view.UserLocationActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.orderInfo.adapter.AttachmentPictureAdapter;
import com.aldetra.captaindokanjomla.features.orderInfo.adapter.DeleteReasonItemAdapter;
import com.aldetra.captaindokanjomla.features.orderInfo.adapter.OrderInfoItemAdapter;
import com.aldetra.captaindokanjomla.features.receipt.view.ReceiptActivity;
import com.aldetra.captaindokanjomla.features.search.view.SearchActivity;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;
import com.aldetra.captaindokanjomla.features.shared.PreviewImageFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.GlideApp;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;
import com.aldetra.captaindokanjomla.utils.ScanZBarActivity;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;
import com.aldetra.captaindokanjomla.utils.interfaces.OnDeleteItemClickInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnDoneItemsAdapterClickInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnOrderItemClickInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnUpdateOrderPriceInterface;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import adapters.OrderItemCardSliderAdapter;
import adapters.UnitSpinnerAdapter;

import contracts.OrderInfoView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.parceler.Parcels;

import presenters.OrderInfoPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener for the screen's fixed views, OrderInfoView for the presenter's
 * callbacks, and ReconnectListener so the no-network fragment can retry either the whole screen
 * setup or just the order reload.
 */
public class OrderInfoActivity extends AppCompatActivity implements View.OnClickListener,
        OrderInfoView, NoNetworkFragment.ReconnectListener {
    private final String logTag = OrderInfoActivity.class.getSimpleName();

    /**
     * The BindView fields stay null until setupViews calls ButterKnife.bind, which runs only after
     * setContentView in loadOrderScreen. When onCreate finds no network they remain null until
     * onReconnect builds the screen.
     */
    @BindView(R.id.imageView_back)
    ImageView mBackNavigationImageView;
    @BindView(R.id.linearLayout_order_info)
    LinearLayout mOrderInfoDetailsLinearLayout;
    @BindView(R.id.textView_screen_name)
    TextView mScreenNameTextView;
    @BindView(R.id.textView_points_amount)
    TextView mPointsAmountTextView;
    @BindView(R.id.textView_order_status)
    TextView mOrderStatusTextView;
    @BindView(R.id.textView_user_name)
    TextView mUserNameTextView;
    @BindView(R.id.textView_order_location)
    TextView mOrderAddressTextView;
    @BindView(R.id.textView_order_price)
    TextView mOrderPriceTextView;
    @BindView(R.id.textView_order_time)
    TextView mOrderTimeTextView;
    @BindView(R.id.textView_order_date)
    TextView mOrderDateTextView;
    @BindView(R.id.textView_payment_method)
    TextView mOrderPaymentMethodTextView;
    @BindView(R.id.textView_user_mobile)
    TextView mUserMobileTextView;
    @BindView(R.id.linearLayout_mobile)
    LinearLayout mUserMobileLinearLayout;
    @BindView(R.id.textView_order_currency)
    TextView mOrderPriceCurrencyTextView;
    @BindView(R.id.textView_no_item_action)
    TextView mProductNotAvailableActionMessageTextView;
    @BindView(R.id.relativeLayout_order_product_item)
    RecyclerView mOrdersItemRecyclerView;
    @BindView(R.id.button_send)
    Button mSendButton;
    @BindView(R.id.imageView_order_options)
    ImageView mOrderOptionsImageView;
    @BindView(R.id.relativeLayout_receipt)
    RelativeLayout mReceiptRelativeLayout;
    @BindView(R.id.relativeLayout_user_location)
    RelativeLayout mOrderLocationRelativeLayout;
    @BindView(R.id.textView_add_item)
    TextView mAddItemTextView;
    @BindView(R.id.textView_add_order_customer_door)
    TextView mAddCustomerDoorTextView;
    @BindView(R.id.linearLayout_customer_door)
    LinearLayout mCustomerDoorLinearLayout;
    @BindView(R.id.textView_customer_door)
    TextView mCustomerDoorTextView;

    /**
     * Rebuilt on every order load by initOrderItemList. It reports preparation progress,
     * deletions, price changes and item taps back through the four callbacks passed there.
     */
    private OrderInfoItemAdapter itemAdapter;
    private OrderInfoPresenter presenter;
    /**
     * Set when SearchActivity is opened to add items, and consumed in onResume, which then reloads
     * the order once.
     */
    private boolean hasPendingChange = false;
    /**
     * Server id of the bound order, 0 until bindOrderInfo runs. The cart, barcode and delivery
     * requests send this field, while finishing, converting, the door upload and reloads read the
     * Intent extra instead.
     */
    private long orderId = 0;
    /**
     * Address text shown on screen and passed to the location screens: the full address when there
     * is one, otherwise latitude and longitude joined by a space.
     */
    private String deliveryAddress = "";
    /**
     * Last value reported by the item adapter. A non-envoy can open the invoice dialog only while
     * it is true.
     */
    private boolean allItemsDone = false;
    /**
     * Replaced by fetchDeleteReasons on success. While it is empty, a delete action fetches the
     * list instead of opening the reason dialog, so the user has to repeat the action. It is
     * package-visible because QuantityReduceClickListener reads it.
     */
    List<DeleteReasonModel> deleteReasons = new ArrayList<>();
    /**
     * Null until an order is bound, and the location row ignores taps while it is null.
     */
    private LatLng orderLatLng;
    /**
     * Barcode of the order line tapped last. A scan result is compared with it to choose the
     * matched or unmatched message.
     */
    private String selectedBarCode = "";
    /**
     * Created on first use and then shared by every request on this screen.
     */
    private WaitingDialog waitingDialog;
    /**
     * Set after a successful add, quantity change or removal made from the item dialog, and reset
     * when that dialog is cancelled.
     */
    private boolean itemsChanged = false;
    /**
     * Kept as fields so network callbacks can dismiss them on success. Each show method replaces
     * its field with a newly built dialog.
     */
    private AlertDialog invoiceDialog, cashAmountDialog, convertToCashDialog, itemDetailsDialog, acceptOrderDialog;
    /**
     * Latest invoice photo taken. It is added to the invoice list, and it is also the single photo
     * sent by the cash conversion request.
     */
    private Attachment invoiceAttachment = null;
    /**
     * Optional photo attached to the delivery request. When it is null, deliverOrder builds no
     * file part.
     */
    private Attachment customerDoorAttachment = null;
    /**
     * Path of the file the camera writes to. openCamera returns it, and it is saved across
     * recreation so onActivityResult can still read the photo.
     */
    private String photoPath = "";
    /**
     * Holds the photos of the current invoice dialog. Each new dialog starts an empty list, and
     * finishOrder uploads everything in it.
     */
    private AttachmentPictureAdapter invoicePhotoAdapter;
    /**
     * In onActivityResult, picks whether a non-door photo becomes the delivery attachment (true)
     * or an invoice photo (false).
     */
    private boolean invoiceCameraRequested = false;
    /**
     * Starts as "cash" and is replaced by the order's payment way type, or by "cash" again when
     * that type is null.
     */
    private String paymentMethod = "cash";
    /**
     * Door photo waiting for sendCustomerDoorPhoto. Its path is copied into orderInfo once the
     * upload succeeds.
     */
    private Attachment customerDoorPhoto = null;
    /**
     * True from the door-photo button until the camera result, so that result goes to the door
     * upload rather than the invoice. It is saved with the instance state.
     */
    private boolean awaitingCustomerDoorPhoto;
    /**
     * Last order bound. The door preview reads it and it is passed to the delivery location
     * screen.
     */
    GetOrderInfoRequestResult orderInfo;
    /**
     * Unit chosen in the item dialog's spinner and sent with quantity updates. It starts at 0 and
     * changes on each spinner selection.
     */
    Long selectedUnitId = 0L;
    /**
     * Views of the item dialog that is open now, kept as fields so the cart callbacks and the
     * reduce and re-add listeners can switch them.
     */
    RelativeLayout quantityLayout;
    TextView addToCartButton;
    Spinner unitSpinner;
    private TextView unitTextView;
    CardView customerDoorCardView, invoiceCardView;
    ImageView customerDoorImageView;


    /**
     * The returned Intent has no order id. Callers must add the ORDER_ID extra as an int, because
     * this screen reads it with getIntExtra and falls back to -1.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, OrderInfoActivity.class);
    }

    /**
     * Deletes an order line on the server with the chosen reason id and note. On success the
     * rounded total is shown at once, and then the whole order is reloaded, which rebuilds the
     * item list. The server's message is toasted whether the status succeeded or not.
     */
    private void removeOrderItem(String orderId, String itemId, int itemPosition, String reasonId, String reasonNote) {
        showWaitingDialog();
        HappyHomeApp.getApiService().removeItemRequest(orderId, itemId, reasonId, reasonNote).enqueue(new Callback<UpdateItemQuantityRequest>() {
            @Override
            public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                Log.d(logTag, "sendDeleteOrder:onResponse " + response.toString());
                dismissWaitingDialog();
                if (response.isSuccessful()) {
                    UpdateItemQuantityRequest updateItemQuantityRequestResult = response.body();
                    if (updateItemQuantityRequestResult != null) {
                        if (updateItemQuantityRequestResult.getStatus().isSuccess()) {
                            // The total is rounded half-up to 2 decimals before it is shown, for
                            // example 12.345 becomes 12.35. BigDecimal.valueOf reads the double as
                            // it prints, so 2.675, whose binary form is slightly below it, still
                            // becomes 2.68.
                            double finalPrice = BigDecimal.valueOf(updateItemQuantityRequestResult
                                    .getUpdateItemQuantityRequestResult()
                                    .getTotalPrice()).setScale(2, RoundingMode.HALF_UP)
                                    .doubleValue();
                            mOrderPriceTextView.setText(String.valueOf(finalPrice));
                            // The reload takes the id from the Intent extra, not from the orderId
                            // field, so it still works before bindOrderInfo has run.
                            presenter.loadOrderInfo(String.valueOf(getIntent().getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1)));
                        }
                        Toast.makeText(getApplicationContext(),
                                updateItemQuantityRequestResult.getStatus().getOtherTxt(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_some_error_happens),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // 401 means the session is no longer valid, so the session-expired fragment is
                    // shown instead of a message.
                    if (response.code() == 401) {
                        showSessionExpiredFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                dismissWaitingDialog();
                Log.d(logTag, "sendAcceptOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
            }
        });
    }

    /**
     * Marks the order delivered with a multipart form holding the order id, the cash paid when one
     * is given, and the optional attachment. payedCash is null when delivery is confirmed without
     * an amount, which is the path for payment methods other than cash.
     */
    private void deliverOrder(String payedCash) {
        showWaitingDialog();
        RequestBody orderIdString = RequestBody.create(MultipartBody.FORM, orderId + "");
        RequestBody payedCashString = payedCash != null ? RequestBody.create(MultipartBody.FORM, payedCash) : null;
        MultipartBody.Part customerPicPart = null;
        if (customerDoorAttachment != null) {
            customerPicPart = AppSharedMethods.prepareFilePart("mada_receipt",
                    customerDoorAttachment.getUri(), customerDoorAttachment.getFileName(),
                    customerDoorAttachment.getPath(), this);
        }

        HappyHomeApp.getApiService().deliverOrderRequestCall(orderIdString, payedCashString, customerPicPart).enqueue(new Callback<DeliverOrderRequest>() {
            @Override
            public void onResponse(Call<DeliverOrderRequest> call, Response<DeliverOrderRequest> response) {
                Log.d(logTag, "sendDeliverOrderRequest:onResponse " + response.toString());
                dismissWaitingDialog();
                if (response.isSuccessful()) {
                    DeliverOrderRequest deliverOrderRequest = response.body();
                    Log.d(logTag, "sendDeliverOrderRequest:onResponse " + new Gson().toJson(deliverOrderRequest));
                    if (deliverOrderRequest != null) {
                        Status deliverOrderStatus = deliverOrderRequest.getStatus();
                        if (deliverOrderStatus.isSuccess()) {
                            // The cash part exists only when the call came from the cash dialog,
                            // so only then is cashAmountDialog the dialog to close.
                            if (payedCashString != null) {
                                cashAmountDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(),
                                    deliverOrderStatus.getOtherTxt(),
                                    Toast.LENGTH_LONG).show();
                            Intent intent = MainActivity.createIntent(OrderInfoActivity.this);
                            // NEW_TASK together with CLEAR_TASK removes this screen and everything
                            // below it, so Back from MainActivity cannot return to a finished
                            // order.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    deliverOrderStatus.getOtherTxt(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        showSessionExpiredFragment();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_some_error_happens),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeliverOrderRequest> call, Throwable t) {
                dismissWaitingDialog();
                Log.d(logTag, "sendDeliverOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
            }
        });
    }

    /**
     * Completes a non-envoy order. It uploads the typed invoice amount, every photo in the invoice
     * list as invoice_photos[] parts, and a pay-by-network value of "0". A message code of -2
     * opens the conversion dialog with the same amount. Otherwise a successful status returns to a
     * fresh MainActivity. The server's text is toasted in both cases.
     */
    private void finishOrder(String orderId, String cashAmount) {
        Log.d(logTag, "sendFinishOrderRequest:orderId " + orderId);
        showWaitingDialog();
        RequestBody orderIdString = RequestBody.create(MultipartBody.FORM, orderId);
        RequestBody invoicePaidAmount = RequestBody.create(MultipartBody.FORM, cashAmount);
        RequestBody payByNetwork = RequestBody.create(MultipartBody.FORM, "0");

        ArrayList<MultipartBody.Part> invoicePhotoParts = new ArrayList<>();
        // The adapter must already exist here. confirmInvoicePayment calls this only after
        // checking that the list holds at least one photo.
        for (Attachment attachment : invoicePhotoAdapter.getAttachments()) {
            invoicePhotoParts.add(AppSharedMethods
                    .prepareFilePart("invoice_photos[]",
                            attachment.getUri(), attachment.getFileName(),
                            attachment.getPath(), this));
        }
        HappyHomeApp.getApiService().finishOrderRequestCall(orderIdString, invoicePaidAmount, invoicePhotoParts, payByNetwork).enqueue(new Callback<FinishOrderRequest>() {
            @Override
            public void onResponse(Call<FinishOrderRequest> call, Response<FinishOrderRequest> response) {
                dismissWaitingDialog();
                Log.d(logTag, "sendFinishOrderRequest:onResponse " + response.toString());
                if (response.isSuccessful()) {
                    FinishOrderRequest finishOrderRequest = response.body();
                    if (finishOrderRequest != null) {
                        Status finishOrderRequestStatus = finishOrderRequest.getStatus();
                        // -2 is checked before isSuccess, so that code opens the conversion dialog
                        // whatever the success flag says.
                        if (finishOrderRequestStatus.getMessageCode() == -2) {
                            invoiceDialog.dismiss();
                            showConvertToCashDialog(finishOrderRequestStatus.getOtherTxt(), cashAmount);
                        } else {
                            if (finishOrderRequestStatus.isSuccess()) {
                                invoiceDialog.dismiss();
                                Intent intent = MainActivity.createIntent(OrderInfoActivity.this);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }

                        Toast.makeText(getApplicationContext(),
                                finishOrderRequestStatus.getOtherTxt(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_some_error_happens),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (response.code() == 401) {
                        showSessionExpiredFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<FinishOrderRequest> call, Throwable t) {
                dismissWaitingDialog();
                Log.d(logTag, "sendFinishOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
            }
        });
    }

    /**
     * Loads the reasons a user must pick from before removing an item and replaces deleteReasons
     * on success. setupViews calls it, and so do delete actions that find the list empty. Those
     * callers do not reopen the reason dialog afterwards.
     */
    final void fetchDeleteReasons(boolean showReasonAfterFetchingFlag) {
        showWaitingDialog();
        HappyHomeApp.getApiService().getDeleteReasonsRequestCall().enqueue(new Callback<GetDeleteReasonsRequest>() {
            @Override
            public void onResponse(Call<GetDeleteReasonsRequest> call, Response<GetDeleteReasonsRequest> response) {
                Log.d(logTag, "sendGetDeleteReasonsRequest:onResponse " + response.toString());
                dismissWaitingDialog();
                if (response.isSuccessful()) {
                    GetDeleteReasonsRequest getDeleteReasonsRequest = response.body();
                    Log.d(logTag, "sendGetDeleteReasonsRequest:onResponse " + new Gson().toJson(getDeleteReasonsRequest));
                    if (getDeleteReasonsRequest != null) {
                        if (getDeleteReasonsRequest.getStatus().isSuccess()) {
                            deleteReasons = getDeleteReasonsRequest.getDeleteReasonModelList();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getDeleteReasonsRequest.getStatus().getOtherTxt(),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_some_error_happens),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (response.code() == 401) {
                        showSessionExpiredFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetDeleteReasonsRequest> call, Throwable t) {
                dismissWaitingDialog();
                Log.d(logTag, "sendGetDeleteReasonsRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
            }
        });
    }

    /**
     * Looks up an item for this order by barcode and opens the details dialog for the first
     * result. The scan path passes an empty itemId and false for isNewItemFlag. An empty or
     * missing result list shows an item-not-found toast instead.
     */
    private void fetchItemByBarcode(String itemId,
                                    Boolean isNewItemFlag,
                                    String selectedBarCode) {
        showWaitingDialog();
        HappyHomeApp.getApiService().getItemByIdRequestCall(itemId, orderId + "",
                selectedBarCode).enqueue(new Callback<GetItemByIdRequest>() {
            @Override
            public void onResponse(Call<GetItemByIdRequest> call, Response<GetItemByIdRequest> response) {
                dismissWaitingDialog();
                if (response.isSuccessful()) {
                    GetItemByIdRequest getItemByIdRequest = response.body();
                    if (getItemByIdRequest.getStatusResponse().isSuccess()) {
                        // The parameter selectedBarCode shadows the field, so
                        // OrderInfoActivity.this.selectedBarCode is needed to reach the barcode of
                        // the tapped line.
                        Boolean isMatchedBarCode = selectedBarCode.equals(OrderInfoActivity.this.selectedBarCode);
                        if (getItemByIdRequest.getGetItemByIdRequestResult() != null && getItemByIdRequest.getGetItemByIdRequestResult().getGetItemsRequestResult() != null && getItemByIdRequest.getGetItemByIdRequestResult().getGetItemsRequestResult().size() > 0) {
                            showItemDetailsDialog(getItemByIdRequest.getGetItemByIdRequestResult(), isNewItemFlag, isMatchedBarCode);
                        } else
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.text_msg_item_doesn_t_exist_on_the_system),
                                    Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getItemByIdRequest.getStatusResponse().getOtherTxt(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetItemByIdRequest> call, Throwable t) {
                dismissWaitingDialog();
                AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
            }
        });
    }

    /**
     * Asks an envoy for the cash received on a cash order. Confirming checks the text and calls
     * deliverOrder with it, and this dialog is dismissed only after the server accepts.
     */
    private void showCashAmountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_cash_amount, null);
        builder.setView(dialogView);
        cashAmountDialog = builder.create();

        Button mConfirmButton = dialogView.findViewById(R.id.button_confirm);
        EditText mInvoiceAmount = dialogView.findViewById(R.id.editText_cash_amount);
        mConfirmButton.setOnClickListener(v -> confirmCashPayment(mInvoiceAmount, v));

        cashAmountDialog.setCanceledOnTouchOutside(true);
        if (cashAmountDialog.getWindow() != null) {
            cashAmountDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }

        cashAmountDialog.show();
    }

    /**
     * Builds the non-envoy finish dialog: an amount field, a horizontal strip of invoice photos
     * and a camera button. Every call creates a new, empty invoicePhotoAdapter, so photos from an
     * earlier dialog are dropped. Photos come in through onActivityResult, which adds them to this
     * adapter.
     */
    private void showInvoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_invoice, null);
        builder.setView(dialogView);
        invoiceDialog = builder.create();

        Button confirmButton = dialogView.findViewById(R.id.button_confirm);
        EditText mInvoiceAmount = dialogView.findViewById(R.id.editText_invoice_amount);
        ImageView mCancel = dialogView.findViewById(R.id.imageView_cancel);
        LinearLayout mCameraLinearLayout = dialogView.findViewById(R.id.linearLayout_camera);
        RecyclerView mInvoicePhotoRecyclerView = dialogView.findViewById(R.id.recyclerView_invoices);

        mInvoicePhotoRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        mInvoicePhotoRecyclerView.setHasFixedSize(true);
        invoicePhotoAdapter = new AttachmentPictureAdapter(new ArrayList<>(), OrderInfoActivity.this);
        mInvoicePhotoRecyclerView.setAdapter(invoicePhotoAdapter);

        confirmButton.setOnClickListener(v -> confirmInvoicePayment(mInvoiceAmount, v));
        mCameraLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset so the camera result is stored as an invoice photo and not as the delivery
                // attachment.
                invoiceCameraRequested = false;
                // Check if we need to request the permission...
                if (AppSharedMethods.isCameraPermissionNeeded(OrderInfoActivity.this)) {
                    // When permission still has to be granted, the camera opens later from
                    // onRequestPermissionsResult.
                    AppSharedMethods.showAndRequestCameraDialog(OrderInfoActivity.this);
                } else {
                    photoPath = AppSharedMethods.openCamera(OrderInfoActivity.this);
                }
            }
        });
        mCancel.setOnClickListener(v -> dismissInvoiceDialog(v));

        invoiceDialog.setCanceledOnTouchOutside(true);
        if (invoiceDialog.getWindow() != null) {
            invoiceDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }

        invoiceDialog.show();
    }

    /**
     * Asks for a reason before removing an item. isItemInCart picks the target: true removes the
     * item's cart line through removeItemFromCart, so item and quantityTextView must be non-null.
     * False deletes an order line through removeOrderItem using orderId and itemId, and the other
     * arguments may be null. It is package-visible for QuantityReduceClickListener.
     */
    final void showDeleteReasonDialog(String orderId,
                                      String itemId,
                                      int index,
                                      GetItemsRequestResult item,
                                      String detailIdText,
                                      TextView quantityTextView, Boolean isItemInCart) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_item_reason, null);

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        Button confirmButton = dialogView.findViewById(R.id.button_confirm);
        ImageView mCancel = dialogView.findViewById(R.id.imageView_cancel);
        RecyclerView mDeleteReasonsRecyclerView = dialogView.findViewById(R.id.recyclerView_delete_reasons);
        EditText mNoteEditText = dialogView.findViewById(R.id.editText_delete_reasons);
        // initializing delete reasons adapter
        DeleteReasonItemAdapter reasonsAdapter = new DeleteReasonItemAdapter(this, deleteReasons);
        mDeleteReasonsRecyclerView.setAdapter(reasonsAdapter);
        mDeleteReasonsRecyclerView.setHasFixedSize(true);
        mDeleteReasonsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open until at least one reason is selected. When several are
                // selected, only the first id from the set's iterator is sent, with the typed
                // note.
                if (reasonsAdapter.getSelectedIds().size() == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.text_msg_select_delete_reason), Toast.LENGTH_LONG).show();
                } else {
                    alertDialog.dismiss();
                    if (isItemInCart) {
                        removeItemFromCart(item, String.valueOf(item.getDetailId()), quantityTextView,
                                reasonsAdapter.getSelectedIds().iterator().next().toString(), mNoteEditText.getText().toString());
                    } else {
                        removeOrderItem(orderId, itemId, index,
                                reasonsAdapter.getSelectedIds().iterator().next().toString(), mNoteEditText.getText().toString());
                    }
                }
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Touches outside do not close it, so the dialog ends only through the cancel icon or a
        // confirmed reason.
        alertDialog.setCanceledOnTouchOutside(false);

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }

        alertDialog.show();
    }

    /**
     * Envoy confirmation for payment methods other than cash. Confirm sends the delivery with no
     * cash amount. The dialog is local and is closed only by its two cancel controls.
     */
    private void showConfirmDeliveryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        builder.setView(dialogView);
        Dialog confirmOrderDialog = builder.create();

        Button confirmButton = dialogView.findViewById(R.id.button_confirm);
        Button cancelButton = dialogView.findViewById(R.id.button_cancel);
        ImageView cancel = dialogView.findViewById(R.id.imageView_cancel);
        TextView mDialogTitleTextView = dialogView.findViewById(R.id.textView_dialog_title);
        TextView mDialogMainTitleTextView = dialogView.findViewById(R.id.textView_dialog_main_title);

        mDialogMainTitleTextView.setText(getString(R.string.text_deliver_order));
        mDialogTitleTextView.setText(getString(R.string.text_confirm_order_delivery));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliverOrder(null);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmOrderDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmOrderDialog.dismiss();
            }
        });
        confirmOrderDialog.setCanceledOnTouchOutside(false);

        if (confirmOrderDialog.getWindow() != null) {
            confirmOrderDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }

        confirmOrderDialog.show();
    }

    /**
     * Shown to a non-envoy who opens a sent order. The order has to be accepted to stay on this
     * screen: both cancel controls finish the activity, and confirm calls acceptOrder, which
     * dismisses the dialog only on success.
     */
    private void showAcceptOrderDialog(String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        builder.setView(dialogView);
        acceptOrderDialog = builder.create();

        Button confirmButton = dialogView.findViewById(R.id.button_confirm);
        Button cancelButton = dialogView.findViewById(R.id.button_cancel);
        ImageView cancel = dialogView.findViewById(R.id.imageView_cancel);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptOrder(orderId);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptOrderDialog.dismiss();
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptOrderDialog.dismiss();
                finish();
            }
        });
        // A Back press cancels the dialog, and that also leaves the screen. With touches outside
        // disabled below, the screen can only be kept by accepting.
        acceptOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        acceptOrderDialog.setCanceledOnTouchOutside(false);

        if (acceptOrderDialog.getWindow() != null) {
            acceptOrderDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }

        acceptOrderDialog.show();
    }

    /**
     * Shown after finishOrder gets code -2. It displays the server's message and the customer's
     * number, lets the user dial that number, and on confirm sends the same amount through
     * convertOrderToCod. The number is copied from the main screen's mobile text, not from
     * orderInfo.
     */
    private void showConvertToCashDialog(String message, String cashAmount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_convert_order_to_cash, null);
        builder.setView(dialogView);
        convertToCashDialog = builder.create();

        Button confirmButton = dialogView.findViewById(R.id.button_confirm);
        Button cancelButton = dialogView.findViewById(R.id.button_cancel);
        ImageView cancel = dialogView.findViewById(R.id.imageView_cancel);
        TextView messageTextView = dialogView.findViewById(R.id.textView_alert_message);
        TextView orderMobileTextView = dialogView.findViewById(R.id.textView_order_mobile);
        LinearLayout mCallCustomerLinearLayout = dialogView.findViewById(R.id.linearLayout_mobile);

        messageTextView.setText(message);
        orderMobileTextView.setText(mUserMobileTextView.getText().toString());

        mCallCustomerLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserMobileTextView.getText() != null && !mUserMobileTextView.getText().toString().isEmpty()) {
                    callCustomer(mUserMobileTextView.getText().toString());
                }
            }
        });

        // The amount captured here is the one typed earlier in the invoice dialog, so the user
        // does not enter it again.
        confirmButton.setOnClickListener(v -> confirmConvertToCash(cashAmount, v));
        cancel.setOnClickListener(v -> dismissConvertDialog(v));
        cancelButton.setOnClickListener(v -> cancelConvertDialog(v));
        convertToCashDialog.setCanceledOnTouchOutside(true);

        if (convertToCashDialog.getWindow() != null) {
            convertToCashDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }
        convertToCashDialog.show();
    }

    /**
     * Makes the door label tappable to preview the door photo by its address. The preview gets
     * isDeletable false, so it offers only a close button. It runs after binding an order that has
     * a door photo and after a new upload succeeds.
     */
    private void showCustomerDoor() {
        mCustomerDoorTextView.setVisibility(View.VISIBLE);
        mCustomerDoorTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPreview(null, false, orderInfo.getCustomerDoor());
            }
        });
    }

    /**
     * Bottom dialog for a scanned item: photos, name, prices, expiry, description, a unit spinner
     * and quantity controls. Only the first lookup result is used. Prices follow the selected
     * unit. Picking a unit other than the one already in the cart moves the cart line to that unit
     * at the shown quantity.
     */
    private void showItemDetailsDialog(GetItemByIdRequestResult item, Boolean isNewItemFlag, Boolean isBarcodeMatched) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_item_details, null);
        builder.setView(dialogView);
        itemDetailsDialog = builder.create();

        ProgressBar mLoadingProgressBar = dialogView.findViewById(R.id.progressBar_loading);
        TextView mItemNameTextView = dialogView.findViewById(R.id.textView_item_name);
        TextView mItemNewPriceTextView = dialogView.findViewById(R.id.textView_new_price);
        TextView mItemOldPriceTextView = dialogView.findViewById(R.id.textView_old_price);
        ImageView mReduceQuantityImageView = dialogView.findViewById(R.id.imageView_reduce);
        TextView mQuantityTextView = dialogView.findViewById(R.id.textView_quantity);
        ImageView mIncreaseQuantityImageView = dialogView.findViewById(R.id.imageView_increase);
        LinearLayout mItemExpiryDateLinearLayout = dialogView.findViewById(R.id.linearLayout_expiry_date);
        TextView mItemExpiryDateTextView = dialogView.findViewById(R.id.textView_expiry_date);
        TextView mItemDetailTextView = dialogView.findViewById(R.id.textView_item_detail);
        addToCartButton = dialogView.findViewById(R.id.button_add_to_cart);
        addToCartButton.setVisibility(View.INVISIBLE);
        quantityLayout = dialogView.findViewById(R.id.relativeLayout_quantity);
        quantityLayout.setVisibility(View.INVISIBLE);
        unitSpinner = dialogView.findViewById(R.id.spinner_unit);
        unitSpinner.setVisibility(View.VISIBLE);
        // The spinner is visible but disabled, so the unit changes only through the setSelection
        // call below, which still reports the choice to the selection listener.
        unitSpinner.setEnabled(false);
        unitTextView = dialogView.findViewById(R.id.textView_item_unit);
        unitTextView.setVisibility(View.INVISIBLE);
        FrameLayout unitFrameLayout = dialogView.findViewById(R.id.frameLayout_unit);
        unitFrameLayout.setVisibility(View.VISIBLE);
        ImageView mSpinnerImageView = dialogView.findViewById(R.id.imageView_spinner);
        mSpinnerImageView.setVisibility(View.GONE);

        // linearLayoutBarcodeMessage
        GetItemsRequestResult itemsRequestResult = item.getGetItemsRequestResult().get(0);
        LinearLayout mBarcodeMessageLinearLayout = dialogView.findViewById(R.id.linearLayout_barcode_message);
        mBarcodeMessageLinearLayout.setVisibility(View.VISIBLE);
        TextView mBarcodeMessageTextView = dialogView.findViewById(R.id.textView_barcode_message);
        ImageView mBarcodeImageView = dialogView.findViewById(R.id.imageView_scanned_barcode);

        if (isBarcodeMatched) {
            mBarcodeMessageTextView.setText(getString(R.string.text_msg_barcode_matched));
            mBarcodeImageView.setImageResource(R.drawable.ic_match_product);
        } else {
            mBarcodeMessageTextView.setText(getString(R.string.text_msg_barcode_unmatched));
            mBarcodeImageView.setImageResource(R.drawable.ic_unmatched_product);
        }

        LinearLayout similarItemsLinearLayout = dialogView.findViewById(R.id.linearLayout_similar_items);
        similarItemsLinearLayout.setVisibility(View.GONE);
        RecyclerView mSimilarItemsRecyclerView = dialogView.findViewById(R.id.recyclerView_similar_items);
        ImageView mExpandPhotoImageView = dialogView.findViewById(R.id.imageView_expand_photo);

        // The main photo is always slot 0, even when null. Photo 3 follows the photos before it,
        // so an item with no photo 2 shows it second.
        List<String> cardSliderItems = new ArrayList<>();
        // add(1, ...) below is valid because exactly one element, the main photo, is in the list
        // at that point.
        cardSliderItems.add(0, itemsRequestResult.getPhotoUrl());
        if (itemsRequestResult.getPhoto02() != null) {
            cardSliderItems.add(1, itemsRequestResult.getPhoto02());
        }
        if (itemsRequestResult.getPhoto03() != null) {
            cardSliderItems.add(itemsRequestResult.getPhoto03());
        }

        // init card slider adapter
        OrderItemCardSliderAdapter orderItemCardSliderAdapter = new OrderItemCardSliderAdapter(cardSliderItems, this);
        CardSliderViewPager mItemCardSliderViewPager = dialogView.findViewById(R.id.cardSliderViewPager);
        mItemCardSliderViewPager.setAdapter(orderItemCardSliderAdapter);

        // expand photo
        mExpandPhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(logTag, "showItemDetailsDialog:onClick:currentItem " + mItemCardSliderViewPager.getCurrentItem());
                // The pager index is checked against the list size before get, so an index past
                // the last photo opens nothing.
                if (cardSliderItems.size() > 0 && mItemCardSliderViewPager.getCurrentItem() <=
                        cardSliderItems.size() - 1) {
                    // open fragment
                    PreviewImageFragment previewImageFragment = new PreviewImageFragment();
                    previewImageFragment.setImageUrl(cardSliderItems.get(mItemCardSliderViewPager.getCurrentItem()));
                    previewImageFragment.show(getSupportFragmentManager(),
                            PreviewImageFragment.class.getSimpleName());
                }
            }
        });

        // The unit listener later overwrites this text with the selected unit's description.
        if (itemsRequestResult.getDescription() != null) {
            mItemDetailTextView.setVisibility(View.VISIBLE);
            mItemDetailTextView.setText(itemsRequestResult.getDescription());
        }

        if (itemsRequestResult.getExpireDate() != null) {
            mItemExpiryDateLinearLayout.setVisibility(View.VISIBLE);
            mItemExpiryDateTextView.setText(itemsRequestResult.getExpireDate());
        } else {
            mItemExpiryDateLinearLayout.setVisibility(View.GONE);
        }

        mItemNameTextView.setText(itemsRequestResult.getName());

        // With an offer, the base price is shown struck through and the final price beside it. The
        // currency follows a space, so a price of 10.0 reads "10.0" then the currency.
        if (itemsRequestResult.getHasOffer()) {
            mItemOldPriceTextView.setVisibility(View.VISIBLE);
            mItemOldPriceTextView.setText(TextUtils.concat(itemsRequestResult.getPrice() + "", " ",
                    item.getCurrency() + "").toString());
            mItemOldPriceTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mItemOldPriceTextView.setVisibility(View.GONE);
        }

        // Only a line already in the cart seeds the quantity text. Otherwise the text keeps its
        // layout value, which the increase and reduce listeners parse as an integer.
        if (itemsRequestResult.getAddedToCart() != null && itemsRequestResult.getAddedToCart()) {
            mQuantityTextView.setText(String.valueOf(itemsRequestResult.getItemCount()));
        }
        mItemNewPriceTextView.setText(TextUtils.concat(itemsRequestResult.getFinalPrice() + "", " ",
                item.getCurrency()).toString());

        unitTextView.setText(itemsRequestResult.getUnitName());
        // Raw list whose elements are cast to Unit by spinner position, so the spinner adapter has
        // to present these units in this same order.
        final List units = itemsRequestResult.getUnits();
        unitSpinner.setAdapter(new UnitSpinnerAdapter(units));
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Unit unit = (Unit) units.get(position);
                unitTextView.setText(unit.getUnitName());
                mItemDetailTextView.setText(unit.getDescription());
                // Stored so the increase and reduce handlers send the unit that is shown, not the
                // one first added.
                selectedUnitId = unit.getUnitId();

                if (unit.getHasOffer()) {
                    mItemOldPriceTextView.setVisibility(View.VISIBLE);
                    mItemOldPriceTextView.setText(TextUtils.concat(unit.getPrice() + "", " ",
                            item.getCurrency() + "").toString());
                    mItemOldPriceTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mItemNewPriceTextView.setText(TextUtils.concat(unit.getFinalPrice() + "", " ",
                            item.getCurrency()).toString());
                } else {
                    // Without an offer, the unit's plain price takes the place of the final price.
                    mItemOldPriceTextView.setVisibility(View.GONE);
                    mItemNewPriceTextView.setText(TextUtils.concat(unit.getPrice() + "", " ",
                            item.getCurrency()));
                }

                // Only an item already in the cart with a recorded unit, and a selection that
                // differs from it, moves the cart line. When the first setSelection picks the
                // added unit the ids are equal, so opening the dialog sends no request.
                if (itemsRequestResult.getAddedToCart() != null && itemsRequestResult.getAddedToCart() && itemsRequestResult.getAddedUnitId() != null && !selectedUnitId.equals(itemsRequestResult.getAddedUnitId())) {
                    updateCartQuantity(itemsRequestResult, String.valueOf(itemsRequestResult.getId()), mQuantityTextView.getText().toString(),
                            selectedUnitId.toString(), mQuantityTextView);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Preselects the unit already in the cart, found by id. When no unit is recorded or the
        // units are null, the first one is used. The loop does not stop at a match, so with
        // duplicate ids the last matching position wins.
        Long addedUnitId = itemsRequestResult.getAddedUnitId();
        if (addedUnitId == null) {
            unitSpinner.setSelection(0);
        } else {
            List<Unit> itemUnits = itemsRequestResult.getUnits();
            if (itemUnits == null) {
                unitSpinner.setSelection(0);
            } else {
                int addedIndex = 0;
                for (int i = 0; i < itemUnits.size(); i++) {
                    if (addedUnitId.longValue() == itemUnits.get(i).getUnitId()) {
                        addedIndex = i;
                    }
                }
                unitSpinner.setSelection(addedIndex);
            }
        }

        if (itemsRequestResult.getItemCount() != null && itemsRequestResult.getItemCount() != 0) {
            addToCartButton.setVisibility(View.INVISIBLE);
            quantityLayout.setVisibility(View.INVISIBLE);
        } else {
            addToCartButton.setVisibility(View.INVISIBLE);
            // For an item not yet counted, the add button adds a quantity of 1 in the unit at the
            // spinner's position at the moment of the click.
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = unitSpinner.getSelectedItemPosition();
                    Unit unit = (Unit) units.get(pos);
                    addItemToCart(itemsRequestResult, String.valueOf(itemsRequestResult.getId()), 1 + "", String.valueOf(unit.getUnitId()), mQuantityTextView);
                }
            });
            quantityLayout.setVisibility(View.INVISIBLE);
        }

        // Parses the shown quantity, adds one and sends it with selectedUnitId. The text changes
        // only after the server confirms in updateCartQuantity, but the quantity controls are
        // revealed before the call. For example, "2" sends "3".
        mIncreaseQuantityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSharedMethods.isNetworkConnected(OrderInfoActivity.this)) {
                    int newQuantity = Integer.valueOf(mQuantityTextView.getText().toString());
                    newQuantity++;
                    addToCartButton.setVisibility(View.INVISIBLE);
                    quantityLayout.setVisibility(View.VISIBLE);
                    int pos = unitSpinner.getSelectedItemPosition();
                    Unit unit = (Unit) units.get(pos);
                    updateCartQuantity(itemsRequestResult, String.valueOf(itemsRequestResult.getId()),
                            newQuantity + "", selectedUnitId.toString(), mQuantityTextView);
                } else {
                    Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                            getString(R.string.msg_check_network_connection),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        // Reducing is handled by QuantityReduceClickListener, which shares this dialog's views
        // through the package-visible fields.
        mReduceQuantityImageView.setOnClickListener(new QuantityReduceClickListener(OrderInfoActivity.this,
                mQuantityTextView, units, itemsRequestResult));

        itemDetailsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (itemsChanged) {
                    itemsChanged = false;
                }
            }
        });
        itemDetailsDialog.setCanceledOnTouchOutside(true);
        itemDetailsDialog.show();

        // Size, background and gravity are set on the window after show(), making the dialog full
        // width and pinned to the bottom of the screen.
        if (itemDetailsDialog.getWindow() != null) {
            itemDetailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            itemDetailsDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
            WindowManager.LayoutParams windowAttributes = itemDetailsDialog.getWindow().getAttributes();
            windowAttributes.gravity = Gravity.BOTTOM;
            itemDetailsDialog.getWindow().setAttributes(windowAttributes);
        }
    }

    /**
     * Called by the presenter when loading the order meets an expired session.
     */
    @Override
    public void onSessionExpired() {
        showSessionExpiredFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    /**
     * Uses the retry code, so reconnecting reloads only the order and does not rebuild the screen.
     */
    @Override
    public void onNetworkError() {
        showNoNetworkFragment(AppConstants.STATUS_RETRY_REQUEST);
    }

    /**
     * bindOrderInfo has to run first, because it sets orderId, which initOrderItemList passes to
     * the new item adapter. An order with no items hides the send button.
     */
    @Override
    public void onOrderInfoReceived(GetOrderInfoRequest mResult) {
        GetOrderInfoRequestResult orderInfoRequest = mResult.getGetOrderInfoRequestResult();

        // initializing views
        bindOrderInfo(orderInfoRequest);
        initOrderItemList(orderInfoRequest.getGetOrderInfoRequestResultItemsArrayList());

        if (orderInfoRequest.getGetOrderInfoRequestResultItemsArrayList() == null ||
                orderInfoRequest.getGetOrderInfoRequestResultItemsArrayList().size() == 0) {
            mSendButton.setVisibility(View.INVISIBLE);
        }
        showOrderDetails();
    }

    /**
     * ACTION_DIAL only fills in the dialer, so no call permission is needed. If no app handles it,
     * nothing happens.
     */
    public void callCustomer(String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        if (dialIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(dialIntent);
        }
    }

    /**
     * STATUS_LOAD_SCREEN means the layout was never set, so the full setup runs, while any other
     * code only reloads the order. When still offline, the fragment is shown again with the same
     * code, so the next retry takes the same path.
     */
    @Override
    public void onReconnect(int requestCode) {
        if (AppSharedMethods.isNetworkConnected(this)) {
            if (requestCode == AppConstants.STATUS_LOAD_SCREEN) {
                loadOrderScreen();
            } else
                presenter.loadOrderInfo(String.valueOf(getIntent().getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1)));
        } else {
            showNoNetworkFragment(requestCode);
            Toast.makeText(getApplicationContext(),
                    getString(R.string.text_no_network_message),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routes two results. A barcode scan starts the item lookup with the scanned text, and a
     * camera photo goes to one of three places. The door flag is checked first, and otherwise
     * invoiceCameraRequested chooses between the delivery attachment and an invoice photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == AppConstants.REQUEST_SCAN_BARCODE) && data != null) {
            String barCode = data.getStringExtra("scan");
            fetchItemByBarcode("", false, barCode);
        } else {
            if ((resultCode == RESULT_OK) && (requestCode == AppConstants.REQUEST_TAKE_PHOTO)) {
                Uri uri = Uri.parse(photoPath);
                if (uri != null) {
                    if (awaitingCustomerDoorPhoto) {
                        // Cleared before compressing so that a later photo is not taken for a door
                        // photo as well.
                        awaitingCustomerDoorPhoto = false;
                        customerDoorPhoto = AppSharedMethods.validateCompressImage(this, uri);
                        // The id comes from the Intent extra, as orderInfo is not loaded yet when
                        // the screen was rebuilt while the camera was open. A null photo could not
                        // be read, which the user was told.
                        if (customerDoorPhoto != null)
                            sendCustomerDoorPhoto(String.valueOf(getIntent().getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1)));
                    } else {
                        if (invoiceCameraRequested) {
                            customerDoorAttachment = AppSharedMethods.validateCompressImage(this, uri);
                            showCustomerDoorPhoto();
                        } else {
                            invoiceAttachment = AppSharedMethods.validateCompressImage(this, uri);
                            // A screen rebuilt while the camera was open has lost the invoice
                            // dialog, so it is opened again for the photo.
                            if (invoicePhotoAdapter == null) showInvoiceDialog();
                            if (invoiceAttachment != null)
                                invoicePhotoAdapter.addAttachment(invoiceAttachment);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_cant_load_image_please_try_again),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from adding items: the order is reloaded so the added items show.
        if (hasPendingChange) {
            hasPendingChange = false;
            presenter.loadOrderInfo(String.valueOf(getIntent().getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1)));
        }
    }

    /**
     * One handler for the screen's fixed views, compared by identity. The ifs are independent, but
     * each registered view matches at most one branch.
     */
    @Override
    public void onClick(View v) {

        if (v == mAddCustomerDoorTextView) {
            Log.d(logTag, "mAddCustomerDoorTextView:called");
            // Set before the permission check, so the camera result that follows the permission
            // round-trip is still sent to the door upload.
            awaitingCustomerDoorPhoto = true;
            // Check if we need to request the permission...
            if (AppSharedMethods.isCameraPermissionNeeded(this)) {
                Log.d(logTag, "mAddCustomerDoorTextView:called:permission needed");
                AppSharedMethods.showAndRequestCameraDialog(this);
            } else {
                Log.d(logTag, "mAddCustomerDoorTextView:called:permission is not needed");
                photoPath = AppSharedMethods.openCamera(this);
            }
        }

        if (v == mBackNavigationImageView) {
            onBackPressed();
        }

        // ReceiptActivity gets the order id as a String extra, unlike the int this screen
        // receives.
        if (v == mReceiptRelativeLayout) {
            Intent intent = ReceiptActivity.createIntent(this);
            intent.putExtra("com.aldetra.captaindokanjomla.ORDER_ID",
                    String.valueOf(getIntent().getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1)));
            startActivity(intent);
        }

        if (v == mSendButton) {
            // Envoys deliver: a cash order asks for the amount, other methods confirm directly.
            // The "network" method does nothing.
            if (HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                    .getBoolean("PREF_IS_ENVOY", false)) {

                if (AppSharedMethods.isNetworkConnected(this)) {
                    if (paymentMethod.equals("cash")) {
                        showCashAmountDialog();
                    } else {
                        if (!paymentMethod.equals("network")) {
                            showConfirmDeliveryDialog();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_check_network_connection),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // A non-envoy can finish only after every line is prepared; otherwise a toast asks
                // for that first.
                if (allItemsDone) {
                    showInvoiceDialog();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_prepare_all_items),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
        if (v == mUserMobileLinearLayout) {
            if (mUserMobileTextView.getText() != null && !mUserMobileTextView.getText().toString().isEmpty()) {
                callCustomer(mUserMobileTextView.getText().toString());
            }
        }

        if (v == mAddItemTextView) {
            Intent intent = SearchActivity.Launcher.createIntent(this);
            intent.putExtra("com.aldetra.captaindokanjomla.ORDER_ID", String.valueOf(getIntent().getIntExtra(
                    "com.aldetra.captaindokanjomla.ORDER_ID", -1)));
            // Set before SearchActivity starts, so the return trip through onResume reloads the
            // order with the added items.
            hasPendingChange = true;
            startActivity(intent);
        }

        // Envoys get the delivery map together with the whole order, others get the customer
        // location view. Both receive the coordinates and the address text.
        if (v == mOrderLocationRelativeLayout) {
            if (orderLatLng != null) {
                if (HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                        .getBoolean("PREF_IS_ENVOY", false)) {
                    Intent intent = DeliveryLocationActivity.createIntent(this);
                    intent.putExtra("com.aldetra.captaindokanjomla.SELECTED_LAT_LONG", Parcels.wrap(orderLatLng));
                    intent.putExtra("com.aldetra.captaindokanjomla.EXTRA_ORDER_INFO", Parcels.wrap(orderInfo));
                    intent.putExtra("com.aldetra.captaindokanjomla.SELECTED_LOCATION_NAME", deliveryAddress);
                    startActivity(intent);
                } else {
                    Intent intent = UserLocationActivity.getStartIntent(OrderInfoActivity.this);
                    intent.putExtra("com.aldetra.captaindokanjomla.SELECTED_LAT_LONG", Parcels.wrap(orderLatLng));
                    intent.putExtra("com.aldetra.captaindokanjomla.SELECTED_LOCATION_NAME", deliveryAddress);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Layout and presenter setup wait for a network. Offline, only the no-network fragment is
     * shown, with STATUS_LOAD_SCREEN, so its retry builds the whole screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSharedMethods.isNetworkConnected(this)) {
            loadOrderScreen();
        } else {
            showNoNetworkFragment(AppConstants.STATUS_LOAD_SCREEN);
        }
    }

    /**
     * Two request codes share the camera permission. On grant, the scan code opens the barcode
     * scanner and the photo code opens the camera and records its file path. On denial the request
     * is offered again if a rationale may still be shown; otherwise the user is told the
     * permission was fully denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == AppConstants.REQUEST_CAMERA_SCAN_PERMISSION) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, ScanZBarActivity.class);
                startActivityForResult(intent, AppConstants.REQUEST_SCAN_BARCODE);
            } else {
                if (AppSharedMethods.shouldShowCameraPermissionDialog(this)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_camera_permission_needed),
                            Toast.LENGTH_LONG).show();
                    AppSharedMethods.showAndRequestScanDialog(this);
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_needs_permission_full_denied),
                            Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (requestCode == AppConstants.REQUEST_CAMERA_PERMISSION) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoPath = AppSharedMethods.openCamera(this);
                } else {
                    if (AppSharedMethods.shouldShowCameraPermissionDialog(this)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_camera_permission_needed),
                                Toast.LENGTH_LONG).show();
                        AppSharedMethods.showAndRequestCameraDialog(this);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_needs_permission_full_denied),
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera file path and whether the photo is the customer's door, so a photo
        // result that arrives after the activity is recreated can still be read and sent.
        photoPath = savedInstanceState.getString("photo_path");
        awaitingCustomerDoorPhoto = savedInstanceState.getBoolean("awaiting_customer_door_photo");
    }

    /**
     * The keys have to match those read in onRestoreInstanceState. Only these two values are kept,
     * and the order itself is loaded again when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
        outState.putBoolean("awaiting_customer_door_photo", awaitingCustomerDoorPhoto);
    }

    /**
     * The request code travels with the fragment and comes back in onReconnect to choose what to
     * retry.
     */
    private void showNoNetworkFragment(int requestCode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        NoNetworkFragment fragment = new NoNetworkFragment();
        fragment.setRequestCode(requestCode);
        fragment.show(fragmentManager, NoNetworkFragment.class.getSimpleName());
    }

    /**
     * Shows the local image of the delivery attachment in the door card, scaled to fit.
     */
    private void showCustomerDoorPhoto() {
        customerDoorCardView.setVisibility(View.VISIBLE);
        GlideApp.with(this)
                .load(customerDoorAttachment.getUri())
                .fitCenter()
                .into(customerDoorImageView);
    }

    /**
     * A new fragment is shown for each call.
     */
    private void showSessionExpiredFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        SessionExpiredFragment fragment = new SessionExpiredFragment();
        fragment.show(fragmentManager, SessionExpiredFragment.class.getSimpleName());
    }

    private void showOrderDetails() {
        mOrderInfoDetailsLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Created on first use and reused, so the requests on this screen share one dialog.
     */
    private void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(this);
        }
        waitingDialog.showDialog();
    }

    /**
     * Sets the quantity and unit of an order line on the server. The local item and the shown
     * quantity change only after a successful status, so a failed call leaves the old quantity on
     * screen. It is package-visible for QuantityReduceClickListener.
     */
    final void updateCartQuantity(GetItemsRequestResult item, String detailIdText, String newQuantityText,
                                   String selectedUnitId, TextView quantityTextView) {
        showWaitingDialog();
        HappyHomeApp.getApiService().updateItemQuantity(orderId + "", detailIdText,
                newQuantityText, selectedUnitId)
                .enqueue(new Callback<UpdateItemQuantityRequest>() {
                    @Override
                    public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                        dismissWaitingDialog();
                        if (response.isSuccessful()) {
                            UpdateItemQuantityRequest updateItemQuantityRequest = response.body();
                            if (updateItemQuantityRequest != null) {
                                Status status = updateItemQuantityRequest.getStatus();
                                Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                                        status.getOtherTxt(),
                                        Toast.LENGTH_LONG).show();
                                if (status.isSuccess()) {
                                    itemsChanged = true;
                                    item.setAddedToCart(true);
                                    // The same texts that were sent are parsed back, so the item
                                    // stays in step with the server.
                                    item.setItemCount(Integer.valueOf(newQuantityText));
                                    item.setAddedUnitId(Long.valueOf(selectedUnitId));
                                    quantityTextView.setText(newQuantityText);
                                }
                            } else {
                                Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                                        getString(R.string.msg_some_error_happens),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Log.d(logTag, "addToCartRequestCall:onResponse $response");
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                        dismissWaitingDialog();
                        Log.d(logTag, "addToCartRequestCall:onFailure $throwable");
                        AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
                    }
                });
    }

    /**
     * Copies the order into the header views and screen state, then sets up role parts: a
     * non-envoy who opens a sent order gets the accept dialog, and an envoy gets the door section.
     */
    private void bindOrderInfo(GetOrderInfoRequestResult orderInfoRequest) {
        orderId = orderInfoRequest.getId();
        orderInfo = orderInfoRequest;

        mProductNotAvailableActionMessageTextView.setText(orderInfoRequest.getItemNotFoundActionText());

        // A delivered order offers no send action.
        if (orderInfoRequest.getStatus() == AppConstants.STATUS_DELIVERED) {
            mSendButton.setVisibility(View.GONE);
        }

        // A missing points amount is shown as 0.0, because the double is joined as text, giving
        // "0.0" followed by a space and the currency.
        double pointsAmount = 0;
        if (orderInfoRequest.getToUsePointAmount() != null) {
            pointsAmount = orderInfoRequest.getToUsePointAmount();
        }
        this.mPointsAmountTextView.setText(TextUtils.concat(pointsAmount + "", " ", orderInfoRequest.getCurrency()));

        // The title is the fixed title text followed by the id, so a reload shows it once.
        mScreenNameTextView.setText(TextUtils.concat(getString(R.string.text_order_no), " ", orderInfoRequest.getId() + ""));
        mOrderStatusTextView.setText(orderInfoRequest.getStatusText());
        mUserNameTextView.setText(orderInfoRequest.getUser());
        mOrderPriceTextView.setText(String.valueOf(orderInfoRequest.getPrice()));
        mOrderPriceCurrencyTextView.setText(orderInfoRequest.getCurrency());
        mOrderDateTextView.setText(orderInfoRequest.getDate());
        mUserMobileTextView.setText(orderInfoRequest.getUserMobile());
        if (orderInfoRequest.getFullAddress() != null && !orderInfoRequest.getFullAddress().isEmpty()) {
            deliveryAddress = orderInfoRequest.getFullAddress();
        } else {
            // With no full address the coordinates stand in, for example "24.7" and "46.6" give
            // "24.7 46.6".
            deliveryAddress = TextUtils.concat(orderInfoRequest.getLat(), " ", orderInfoRequest.getLongt()).toString();
        }
        mOrderAddressTextView.setText(deliveryAddress);
        mOrderPaymentMethodTextView.setText(orderInfoRequest.getPaymentWayName());
        paymentMethod = orderInfoRequest.getPaymentWayType() != null ? orderInfoRequest.getPaymentWayType() : "cash";

        if (orderInfoRequest.getFromTime() != null) {
            // A delivery window reads "from | to". Without a start time a fixed text is shown
            // instead.
            mOrderTimeTextView.setText(TextUtils.concat(orderInfoRequest.getFromTime(), " | ", orderInfoRequest.getToTime()));
        } else {
            mOrderTimeTextView.setText(getString(R.string.text_argent));
        }

        // Both coordinate strings must parse as numbers, because Double.valueOf throws a
        // NumberFormatException otherwise.
        orderLatLng = new LatLng(Double.valueOf(orderInfoRequest.getLat()), Double.valueOf(orderInfoRequest.getLongt()));
        if (!HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_ENVOY", false)) {

            if (orderInfoRequest.getStatus() == AppConstants.STATUS_SENT) {
                showAcceptOrderDialog(String.valueOf(orderInfoRequest.getId()));
            }
        } else {
            // For envoys the door section is shown; its label becomes tappable only when the order
            // already has a door photo.
            mCustomerDoorLinearLayout.setVisibility(View.VISIBLE);
            if (orderInfoRequest.getCustomerDoor() != null) {
                showCustomerDoor();
            } else {
                mCustomerDoorTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a new line for the item at the given quantity and unit. On success the item records the
     * server's new detail id, which removing that line needs later, and the add button gives way
     * to the quantity controls showing 1.
     */
    final void addItemToCart(GetItemsRequestResult item, String detailIdText, String newQuantityText,
                             String selectedUnitId, TextView quantityTextView) {
        showWaitingDialog();
        HappyHomeApp.getApiService().addItemRequest(detailIdText, newQuantityText, orderId + "", selectedUnitId)
                .enqueue(new Callback<AddToCartRequest>() {
                    @Override
                    public void onResponse(Call<AddToCartRequest> call, Response<AddToCartRequest> response) {
                        dismissWaitingDialog();
                        if (response.isSuccessful()) {
                            AddToCartRequest addToCartRequest = response.body();
                            if (addToCartRequest != null) {
                                Status status = addToCartRequest.getStatusResponse();
                                Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                                        status.getOtherTxt(),
                                        Toast.LENGTH_LONG).show();
                                if (status.isSuccess()) {
                                    addToCartButton.setVisibility(View.INVISIBLE);
                                    quantityLayout.setVisibility(View.VISIBLE);
                                    itemsChanged = true;
                                    item.setAddedToCart(true);
                                    item.setItemCount(Integer.valueOf(newQuantityText));
                                    // Later removals send this detail id, so the item must store
                                    // it before the line can be removed again.
                                    item.setDetailId(addToCartRequest.getAddToCartRequestResult().getDetailId());
                                    item.setAddedUnitId(Long.valueOf(selectedUnitId));
                                    quantityTextView.setText(1 + "");
                                }
                            } else {
                                Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                                        getString(R.string.msg_some_error_happens),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Log.d(logTag, "addToCartRequestCall:onResponse $response");
                        }
                    }

                    @Override
                    public void onFailure(Call<AddToCartRequest> call, Throwable t) {
                        dismissWaitingDialog();
                        Log.d(logTag, "addToCartRequestCall:onFailure $throwable");
                        AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
                    }
                });
    }

    /**
     * Hides the invoice card and drops the invoice photo reference.
     */
    private void clearInvoiceAttachment() {
        invoiceCardView.setVisibility(View.GONE);
        invoiceAttachment = null;
    }

    /**
     * Hides the door card and drops the delivery attachment, so the next delivery is sent without
     * it.
     */
    private void clearCustomerDoorAttachment() {
        customerDoorCardView.setVisibility(View.GONE);
        customerDoorAttachment = null;
    }

    private void hideOrderDetails() {
        mOrderInfoDetailsLinearLayout.setVisibility(View.INVISIBLE);
    }

    private void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissDialog();
        }
    }

    /**
     * Must run after ButterKnife.bind. The send button is registered again by the item adapter
     * callback.
     */
    private void bindClickListeners() {
        mBackNavigationImageView.setOnClickListener(this);
        mReceiptRelativeLayout.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
        mOrderLocationRelativeLayout.setOnClickListener(this);
        mUserMobileLinearLayout.setOnClickListener(this);
        mAddItemTextView.setOnClickListener(this);
        mAddCustomerDoorTextView.setOnClickListener(this);
    }

    /**
     * Builds a new adapter for the loaded lines and wires its four callbacks. Progress restyles
     * the send button and sets allItemsDone, delete asks for a reason or first fetches the
     * reasons, price changes update the total, and tapping a line starts a barcode scan for it.
     */
    private void initOrderItemList(ArrayList<GetOrderInfoRequestResultItems> getOrderInfoRequestResultItemsArrayList) {

        mOrdersItemRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mOrdersItemRecyclerView.setHasFixedSize(true);
        // init order items
        itemAdapter = new OrderInfoItemAdapter(this,
                String.valueOf(orderId), getOrderInfoRequestResultItemsArrayList,
                new OnDoneItemsAdapterClickInterface() {
                    @Override
                    public void onDoneItemsCalled(boolean isAllDone) {
                        Log.d(logTag, "initOrderItemRecyclerView:onDoneItemsCalled " + isAllDone);
                        allItemsDone = isAllDone;
                        if (isAllDone) {
                            // Solid style when every line is done and outlined otherwise. The
                            // listener is set in both cases, so onClick itself checks
                            // allItemsDone.
                            mSendButton.setBackground(getResources().getDrawable(R.drawable.custom_button_solid_purple));
                            mSendButton.setOnClickListener(OrderInfoActivity.this);
                            mSendButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        } else {
                            mSendButton.setBackground(getResources().getDrawable(R.drawable.custom_button_divider_purple));
                            mSendButton.setOnClickListener(OrderInfoActivity.this);
                            mSendButton.setTextColor(getResources().getColor(R.color.colorAccent));
                        }
                    }

                    @Override
                    public void showSessionExpiredLayout() {
                        showSessionExpiredFragment();
                    }
                }, new OnDeleteItemClickInterface() {
            @Override
            public void onDeleteItem(int index, String itemId) {
                // With reasons loaded the dialog opens in order-line mode. Otherwise the reasons
                // are fetched and the user taps delete again.
                if (deleteReasons.size() > 0) {
                    showDeleteReasonDialog(String.valueOf(orderId), itemId, index,
                            null, null, null, false);
                } else {
                    fetchDeleteReasons(false);
                }
            }
        }, new OnUpdateOrderPriceInterface() {
            @Override
            public void onUpdateOrderPrice(double finalPrice) {
                // Same half-up rounding to 2 places as above. For example 9.995 becomes 10.0,
                // which prints as "10.0".
                finalPrice = BigDecimal.valueOf(finalPrice).setScale(2, RoundingMode.HALF_UP)
                        .doubleValue();
                mOrderPriceTextView.setText(String.valueOf(finalPrice));
            }
        }, new OnOrderItemClickInterface() {
            @Override
            public void onItemClick(GetOrderInfoRequestResultItems item) {
                // Stored before the scanner opens, so the scan result can be compared with the
                // line the user tapped.
                selectedBarCode = item.getBarCode();
                if (AppSharedMethods.isCameraPermissionNeeded(OrderInfoActivity.this)) {
                    AppSharedMethods.showAndRequestScanDialog(OrderInfoActivity.this);
                } else {
                    Intent intent = new Intent(OrderInfoActivity.this, ScanZBarActivity.class);
                    startActivityForResult(intent, AppConstants.REQUEST_SCAN_BARCODE);
                }
            }
        });
        mOrdersItemRecyclerView.setAdapter(itemAdapter);

        showOrderDetails();
    }

    private void initPresenter() {
        presenter = new OrderInfoPresenter(this, this);
    }

    /**
     * The layout must exist before setupViews binds views, and the presenter must exist before the
     * load request is made.
     */
    private void loadOrderScreen() {
        setContentView(R.layout.activity_order_info);
        initPresenter();
        setupViews();
        bindClickListeners();
        presenter.loadOrderInfo(String.valueOf(getIntent().getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1)));
    }

    /**
     * Envoys see the options icon and a completion label on the send button, others a finish
     * label. Delete reasons start loading now, and the details stay hidden until the order
     * arrives.
     */
    private void setupViews() {
        ButterKnife.bind(this);
        if (HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_ENVOY", false)) {
            mOrderOptionsImageView.setVisibility(View.VISIBLE);
            mOrderOptionsImageView.setOnClickListener(this);

            mSendButton.setText(getString(R.string.text_order_completed));
        } else {
            mSendButton.setText(getString(R.string.text_finished));
            mOrderOptionsImageView.setVisibility(View.INVISIBLE);
        }
        fetchDeleteReasons(false);
        hideOrderDetails();
    }

    /**
     * An empty field and a non-numeric value get separate messages. Only a number reaches
     * deliverOrder.
     */
    private void confirmCashPayment(EditText mInvoiceAmount, View v) {
        if (!mInvoiceAmount.getText().toString().isEmpty()) {
            if (AppSharedMethods.isNumber(mInvoiceAmount.getText().toString())) {
                deliverOrder(mInvoiceAmount.getText().toString());
            } else {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.text_msg_enter_valid_amount),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.text_msg_enter_invoice_amount),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks, in order, that the amount is filled in, that it is a number and that at least one
     * invoice photo is attached before finishOrder is called.
     */
    private void confirmInvoicePayment(EditText mInvoiceAmount, View v) {
        if (!mInvoiceAmount.getText().toString().isEmpty()) {
            if (AppSharedMethods.isNumber(mInvoiceAmount.getText().toString())) {
                if (invoicePhotoAdapter.getAttachments() == null || invoicePhotoAdapter.getAttachments().size() <= 0) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.text_msg_attach_photo),
                            Toast.LENGTH_LONG).show();
                } else {
                    finishOrder(String.valueOf(getIntent().getIntExtra(
                            "com.aldetra.captaindokanjomla.ORDER_ID", -1)),
                            mInvoiceAmount.getText().toString());
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.text_msg_enter_valid_amount),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.text_msg_enter_invoice_amount),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void dismissInvoiceDialog(View v) {
        invoiceDialog.dismiss();
    }

    /**
     * Checks connectivity before anything is sent; offline, a toast is shown and the dialog stays
     * open.
     */
    private void confirmConvertToCash(String cashAmount, View v) {
        if (AppSharedMethods.isNetworkConnected(this)) {
            convertOrderToCod(String.valueOf(getIntent().getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1)),
                    cashAmount);
        } else {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.msg_check_network_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void dismissConvertDialog(View v) {
        convertToCashDialog.dismiss();
    }

    private void cancelConvertDialog(View v) {
        convertToCashDialog.dismiss();
    }

    /**
     * cancel rather than dismiss, so any cancel listener on the dialog also runs.
     */
    private static void cancelDialog(Dialog previewDialog, View v) {
        previewDialog.cancel();
    }

    /**
     * Removes the item's cart line by its detail id with the chosen reason and note. On success
     * the item is marked out of the cart with count 0 and the quantity shows 0. Unlike
     * removeOrderItem, it does not reload the order.
     */
    private void removeItemFromCart(GetItemsRequestResult item, String detailIdText, TextView quantityTextView,
                                    String deleteReasonId, String deleteReasonNote) {
        showWaitingDialog();
        HappyHomeApp.getApiService().removeItemRequest(orderId + "", detailIdText, deleteReasonId, deleteReasonNote)
                .enqueue(new Callback<UpdateItemQuantityRequest>() {
                    @Override
                    public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                        dismissWaitingDialog();
                        if (response.isSuccessful()) {
                            UpdateItemQuantityRequest updateItemQuantityRequest = response.body();
                            if (updateItemQuantityRequest != null) {
                                Status status = updateItemQuantityRequest.getStatus();
                                if (status.isSuccess()) {
                                    itemsChanged = true;
                                    item.setAddedToCart(false);
                                    item.setItemCount(0);
                                    quantityTextView.setText("0");
                                }
                                Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                                        status.getOtherTxt(),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(),
                                        getString(R.string.msg_some_error_happens),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Log.d(logTag, "sendDeleteItemRequest:onResponse $response");
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                        dismissWaitingDialog();
                        Log.d(logTag, "sendDeleteItemRequest:onFailure $throwable");
                        AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
                    }
                });
    }

    /**
     * On success it records in shared preferences that an order has been accepted, shows the
     * processing status and closes the accept dialog, so the user stays on this screen.
     */
    private void acceptOrder(String orderId) {
        showWaitingDialog();
        HappyHomeApp.getApiService().acceptOrderCall(orderId).enqueue(new Callback<AcceptOrderRequest>() {
            @Override
            public void onResponse(Call<AcceptOrderRequest> call, Response<AcceptOrderRequest> response) {
                Log.d(logTag, "sendAcceptOrderRequest:onResponse " + response.toString());
                dismissWaitingDialog();
                if (response.isSuccessful()) {
                    AcceptOrderRequest acceptOrderRequest = response.body();
                    Log.d(logTag, "sendAcceptOrderRequest:onResponse " + new Gson().toJson(acceptOrderRequest));
                    if (acceptOrderRequest != null) {
                        if (acceptOrderRequest.getStatus().isSuccess()) {
                            SharedPreferences pref = getSharedPreferences("Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("com.aldetra.captaindokanjomla.EXTRA_ORDER_HAS_ACCEPTED", true);
                            // apply writes the preference in the background without blocking this
                            // callback.
                            editor.apply();
                            mOrderStatusTextView.setText(getString(R.string.text_under_processing));
                            acceptOrderDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(),
                                acceptOrderRequest.getStatus().getOtherTxt(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_some_error_happens),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (response.code() == 401) {
                        showSessionExpiredFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<AcceptOrderRequest> call, Throwable t) {
                dismissWaitingDialog();
                Log.d(logTag, "sendAcceptOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
            }
        });
    }

    /**
     * Uploads customerDoorPhoto as the photo part with the order id. On success the photo's local
     * path is stored in orderInfo, so the door preview can open it without a reload.
     */
    private void sendCustomerDoorPhoto(String orderId) {
        Log.d(logTag, "sendFinishOrderRequest:orderId " + orderId);
        showWaitingDialog();
        RequestBody orderIdString = RequestBody.create(MultipartBody.FORM, orderId);

        MultipartBody.Part imagePart = AppSharedMethods
                .prepareFilePart("photo",
                        customerDoorPhoto.getUri(), customerDoorPhoto.getFileName(),
                        customerDoorPhoto.getPath(), this);

        HappyHomeApp.getApiService().sendCustomerDoorRequestCall(orderIdString, imagePart).enqueue(new Callback<StatusRequest>() {
            @Override
            public void onResponse(Call<StatusRequest> call, Response<StatusRequest> response) {
                dismissWaitingDialog();
                Log.d(logTag, "sendFinishOrderRequest:onResponse " + response.toString());
                if (response.isSuccessful()) {
                    StatusRequest doorPhotoRequest = response.body();
                    if (doorPhotoRequest != null) {
                        Status status = doorPhotoRequest.getStatus();
                        Toast.makeText(getApplicationContext(),
                                status.getOtherTxt(),
                                Toast.LENGTH_LONG).show();

                        if (status.isSuccess()) {
                            // orderInfo must already be bound when this success arrives, because
                            // the path is written into it.
                            orderInfo.setCustomerDoor(customerDoorPhoto.getPath());
                            showCustomerDoor();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.msg_some_error_happens),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (response.code() == 401) {
                        showSessionExpiredFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusRequest> call, Throwable t) {
                dismissWaitingDialog();
                Log.d(logTag, "sendFinishOrderRequest:onFailure " + t.toString());
                AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
            }
        });
    }

    /**
     * Sends the amount and invoiceAttachment, the latest invoice photo, as a single file part
     * named as the server expects. invoiceAttachment must be set. Success returns to a fresh
     * MainActivity.
     */
    private void convertOrderToCod(String orderId, String cashAmount) {
        Log.d(logTag, "sendFinishOrderRequest:orderId " + orderId);
        showWaitingDialog();
        RequestBody orderIdString = RequestBody.create(MultipartBody.FORM, orderId);
        RequestBody invoiceCashAmount = RequestBody.create(MultipartBody.FORM, cashAmount);

        MultipartBody.Part imagePart = AppSharedMethods
                .prepareFilePart("inoivce_photo",
                        invoiceAttachment.getUri(), invoiceAttachment.getFileName(),
                        invoiceAttachment.getPath(), this);

        HappyHomeApp.getApiService().convertOrderToCODRequestCall(orderIdString, invoiceCashAmount, imagePart)
                .enqueue(new Callback<FinishOrderRequest>() {
                    @Override
                    public void onResponse(Call<FinishOrderRequest> call, Response<FinishOrderRequest> response) {
                        dismissWaitingDialog();
                        Log.d(logTag, "sendFinishOrderRequest:onResponse " + response.toString());
                        if (response.isSuccessful()) {
                            FinishOrderRequest finishOrderRequest = response.body();
                            if (finishOrderRequest != null) {
                                Status finishOrderRequestStatus = finishOrderRequest.getStatus();
                                if (finishOrderRequestStatus.isSuccess()) {
                                    convertToCashDialog.dismiss();
                                    Intent intent = MainActivity.createIntent(OrderInfoActivity.this);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }

                                Toast.makeText(getApplicationContext(),
                                        finishOrderRequestStatus.getOtherTxt(),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.msg_some_error_happens),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (response.code() == 401) {
                                showSessionExpiredFragment();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FinishOrderRequest> call, Throwable t) {
                        dismissWaitingDialog();
                        Log.d(logTag, "sendFinishOrderRequest:onFailure " + t.toString());
                        AppSharedMethods.handleOnFailureMessage(OrderInfoActivity.this, t);
                    }
                });
    }

    // Show dialog preview photo
    public void showPhotoPreview(Uri uri, boolean isDeletable, String photoUrl) {
        // Loads photoUrl when it is given and the local uri otherwise. URL loads skip Glide's disk
        // cache, so a new photo at the same address is not read from disk.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).
                inflate(R.layout.dialog_preview_photo, null);
        builder.setView(dialogView);
        Dialog previewDialog = builder.create();
        Button closeButton = dialogView.findViewById(R.id.button_close);
        Button deleteButton = dialogView.findViewById(R.id.button_delete);
        PhotoView previewImageView = dialogView.findViewById(R.id.imageView_preview_invoice);
        closeButton.setOnClickListener(v -> cancelDialog(previewDialog, v));
        // Without a delete button the close button takes weight 2 to widen into the freed space.
        if (!isDeletable) {
            deleteButton.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).weight = 2.0f;
        } else {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDeletable) {
                        clearCustomerDoorAttachment();
                    } else {
                        clearInvoiceAttachment();
                    }
                    previewDialog.cancel();
                }
            });
        }

        if (photoUrl != null) {
            GlideApp.with(this)
                    .load(photoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .into(previewImageView);
        } else {
            GlideApp.with(this)
                    .load(uri)
                    .fitCenter()
                    .into(previewImageView);
        }

        previewDialog.setCanceledOnTouchOutside(true);
        if (previewDialog.getWindow() != null) {
            previewDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }

        previewDialog.show();
    }
}
