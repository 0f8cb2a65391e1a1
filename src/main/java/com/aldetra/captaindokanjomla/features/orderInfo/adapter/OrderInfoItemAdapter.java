/*
 * Shows the lines of one order in a RecyclerView and lets the user mark each line done or waiting,
 * change its quantity, unit price or total price, delete it, or preview its photo.
 * onCreateViewHolder inflates a row, and bindItem fills it from the shared items list and installs
 * the listeners. Edits pass through confirm or price dialogs to Retrofit calls, whose callbacks
 * repaint the row, write the new values into items and hand the server's order total to the price
 * listener. readyItemCount ties the rows together: when every line counts as ready, the done-items
 * listener hears true, and a switch back to waiting sends false. With the stored envoy flag set,
 * every row shows done and its editing controls are disabled.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.FinishItemRequest;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequestResultItems;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.data.gson.UpdateItemQuantityRequest;
import com.aldetra.captaindokanjomla.features.shared.PreviewImageFragment;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;
import com.aldetra.captaindokanjomla.utils.interfaces.OnDeleteItemClickInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnDoneItemsAdapterClickInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnOrderItemClickInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnUpdateOrderPriceInterface;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderInfoItemAdapter extends RecyclerView.Adapter<OrderInfoItemAdapter.ViewHolder> {
    /**
     * Count of ready items, compared with items.size() to tell the listener when every item is
     * done. It starts from the items that arrive ready and goes up when a finish request succeeds
     * (never above the list size). It goes down when a row is switched back to waiting (never
     * below zero).
     */
    private int readyItemCount = 0;
    /**
     * Log tag for every Log.d call here, taken from the adapter's simple class name.
     */
    private final String tag = OrderInfoItemAdapter.class.getSimpleName();
    /**
     * Sent with every quantity and price request and passed to the price dialogs.
     */
    private String orderId;
    /**
     * Used as the context for dialogs, toasts and resources; the image preview casts it to
     * AppCompatActivity, so that is what it must be.
     */
    private Activity activity;
    /**
     * One dialog shared by all holders, made on the first request by showWaitingDialog.
     */
    private WaitingDialog waitingDialog;
    /**
     * The caller's list, kept as given: bindItem reads it by position, and the update callbacks
     * write new prices back into it with set.
     */
    private ArrayList<GetOrderInfoRequestResultItems> items;
    private OnDoneItemsAdapterClickInterface doneItemsListener;
    private OnDeleteItemClickInterface deleteItemListener;
    private OnOrderItemClickInterface orderItemClickListener;
    private OnUpdateOrderPriceInterface updateOrderPriceListener;

    /**
     * None of the four listeners is null-checked before use, so each must be supplied. The loop
     * tolerates a null list and leaves the count at zero. Example: three items whose isReady
     * values are 1, 0 and 1 start the count at 2.
     */
    public OrderInfoItemAdapter(Activity mActivity, String orderId, ArrayList<GetOrderInfoRequestResultItems> items, OnDoneItemsAdapterClickInterface doneItemsAdapterClickInterface, OnDeleteItemClickInterface deleteItemClickInterface, OnUpdateOrderPriceInterface updateOrderPriceInterface, OnOrderItemClickInterface orderItemClickInterface) {
        activity = mActivity;
        this.orderId = orderId;
        this.items = items;
        doneItemsListener = doneItemsAdapterClickInterface;
        deleteItemListener = deleteItemClickInterface;
        updateOrderPriceListener = updateOrderPriceInterface;
        orderItemClickListener = orderItemClickInterface;
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).getIsReady() == 1) readyItemCount++;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty RecyclerView instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderInfoItemAdapter.ViewHolder holder, int position) {
        // All per-row work happens in the holder, which reads the adapter's fields directly as an
        // inner class.
        holder.bindItem(position);
    }

    @NonNull
    @Override
    public OrderInfoItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_order_info, parent, false);
        return new OrderInfoItemAdapter.ViewHolder(view);
    }

    /**
     * Inner (not static) class: its methods use the adapter's items, activity, orderId, listeners,
     * readyItemCount and waitingDialog directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every annotated field below is filled by ButterKnife.bind in the constructor, from the
         * view id named in its annotation.
         */
        @BindView(R.id.imageView_item)
        ImageView mItemImageView;

        @BindView(R.id.progressBar_loading)
        ProgressBar mLoadingProgressBar;

        @BindView(R.id.textView_discount_ratio)
        TextView mDiscountRatioTextView;

        @BindView(R.id.textView_item_name)
        TextView mItemNameTextView;

        @BindView(R.id.textView_item_price)
        TextView mItemPriceTextView;

        @BindView(R.id.textView_item_price_currency)
        TextView mItemPriceCurrencyTextView;

        @BindView(R.id.radioGroup_switch_status)
        RadioGroup mSwitchStatusRadioGroup;

        @BindView(R.id.radioButton_waiting)
        RadioButton mWaitingRadioButton;

        @BindView(R.id.radioButton_done)
        RadioButton mDoneRadioButton;

        @BindView(R.id.linearLayout_discount)
        LinearLayout mDiscountLinearLayout;

        @BindView(R.id.imageView_delete)
        ImageView mDeleteImageView;

        @BindView(R.id.frameLayout_image)
        FrameLayout mImageFrameLayout;

        @BindView(R.id.imageView_increase)
        ImageView mIncreaseImageView;

        @BindView(R.id.imageView_reduce)
        ImageView mDecreaseImageView;

        @BindView(R.id.textView_quantity)
        TextView mQuantityTextView;

        @BindView(R.id.linearLayout_buy_get_gift)
        LinearLayout mGiftItemLinearLayout;

        @BindView(R.id.textView_gift_count)
        TextView mGiftCountTextView;

        @BindView(R.id.imageView_scan_barcode)
        ImageView mScanBarcode;

        @BindView(R.id.relativeLayout_item_detail)
        RelativeLayout mItemDetailRelativeLayout;

        @BindView(R.id.textView_item_unit)
        TextView mItemUnitTextView;

        @BindView(R.id.imageView_edit_price)
        ImageView mEditPriceImageView;

        @BindView(R.id.linearLayout_product_price)
        LinearLayout mProductPriceLinearLayout;

        @BindView(R.id.textView_item_unit_price)
        TextView mItemUnitPriceTextView;

        @BindView(R.id.imageView_edit_total_price)
        ImageView mEditTotalPriceImageView;

        @BindView(R.id.linearLayout_product_total_price)
        LinearLayout mProductTotalPriceLinearLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Repaints the row at adapterPosition from items and installs fresh listeners. Each
         * listener captures this call's item, so a recycled row acts on the item it now shows.
         * Both branches of every visibility and enabled choice are set explicitly, because a
         * recycled row keeps whatever the previous item left.
         */
        private void bindItem(int adapterPosition) {
            GetOrderInfoRequestResultItems item = items.get(adapterPosition);
            // A recycled row still holds the previous item's listener, which the checked states
            // set below would otherwise fire.
            mSwitchStatusRadioGroup.setOnCheckedChangeListener(null);
            mItemUnitTextView.setText(item.getUnitName());
            // Offer lines come with a gift and get fixed quantity buttons, so both steppers are
            // disabled and the gift strip is shown.
            if (item.isOffer()) {
                mIncreaseImageView.setEnabled(false);
                mDecreaseImageView.setEnabled(false);
                mGiftItemLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mIncreaseImageView.setEnabled(true);
                mDecreaseImageView.setEnabled(true);
                mGiftItemLinearLayout.setVisibility(View.GONE);
            }
            // Opens the full photo in a dialog fragment, tagged with the fragment's class name in
            // the activity's fragment manager.
            mImageFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreviewImageFragment previewImageFragment = new PreviewImageFragment();
                    previewImageFragment.setImageUrl(item.getPhoto());
                    previewImageFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), PreviewImageFragment.class.getSimpleName());
                }
            });
            // INVISIBLE rather than GONE keeps the discount badge's space, so rows with and
            // without a discount line up the same way.
            if (item.isHasOffer()) {
                mDiscountLinearLayout.setVisibility(View.VISIBLE);
                mDiscountRatioTextView.setText(String.valueOf(item.getDiscountRate()));
            } else {
                mDiscountLinearLayout.setVisibility(View.INVISIBLE);
            }
            // Loads the photo into the round image while the progress bar stands in for it.
            AppSharedMethods.setCircleImageWithProgress(activity, item.getPhoto(), mItemImageView, mLoadingProgressBar);

            mItemNameTextView.setText(item.getItemName());
            // The large price is the line total; the unit price below it is what the unit-price
            // dialog edits.
            mItemPriceTextView.setText(String.valueOf(item.getTotalPrice()));
            mItemUnitPriceTextView.setText(String.valueOf(item.getPrice()));

            mDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Takes the position at click time rather than the bound one, so a row that
                    // has shifted since binding still reports where it is now.
                    deleteItemListener.onDeleteItem(getAdapterPosition(), String.valueOf(item.getItemId()));
                }
            });

            mItemDetailRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderItemClickListener.onItemClick(item);
                }
            });

            mProductPriceLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both price dialogs get the current value as text, built by string
                    // concatenation, to show as the old price.
                    showEditUnitPriceDialog(item.getPrice() + "", item.getItemName(), orderId, item.getItemId() + "", item.getUnitId());
                }
            });

            mProductTotalPriceLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditTotalPriceDialog(item.getTotalPrice() + "", item.getItemName(), orderId, item.getItemId() + "", item.getUnitId());
                }
            });

            // The envoy flag is read from the "Pref" preferences on every bind, so a change shows
            // on the next rebind. In that mode the row always shows done without touching
            // item.isReady, and it reports done to the listener on each bind.
            if (HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("PREF_IS_ENVOY", false)) {
                mSwitchStatusRadioGroup.setEnabled(false);
                mDoneRadioButton.setChecked(true);
                mWaitingRadioButton.setChecked(false);
                mDoneRadioButton.setEnabled(false);
                mWaitingRadioButton.setEnabled(false);
                mWaitingRadioButton.setTextColor(activity.getResources().getColor(R.color.colorSecondaryText));
                mDoneRadioButton.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                doneItemsListener.onDoneItemsCalled(true);
                //non Editable items
                mDeleteImageView.setEnabled(false);
                mIncreaseImageView.setEnabled(false);
                mDecreaseImageView.setEnabled(false);
                mEditPriceImageView.setEnabled(false);
                mEditTotalPriceImageView.setEnabled(false);
                mProductPriceLinearLayout.setEnabled(false);
                mProductTotalPriceLinearLayout.setEnabled(false);

            } else {
                // Outside envoy mode the item's isReady drives the radio pair; the checked button
                // gets white text. The edit icons are enabled in both branches, which undoes a
                // disabled state left on a recycled row.
                if (item.getIsReady() == 1) {
                    mDoneRadioButton.setChecked(true);
                    mWaitingRadioButton.setChecked(false);
                    mWaitingRadioButton.setTextColor(activity.getResources().getColor(R.color.colorPrimaryText));
                    mDoneRadioButton.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    //Editable items
                    mEditPriceImageView.setEnabled(true);
                    mEditTotalPriceImageView.setEnabled(true);
                } else {
                    mDoneRadioButton.setChecked(false);
                    mWaitingRadioButton.setChecked(true);
                    mDoneRadioButton.setTextColor(activity.getResources().getColor(R.color.colorPrimaryText));
                    mWaitingRadioButton.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    //Editable items
                    mEditPriceImageView.setEnabled(true);
                    mEditTotalPriceImageView.setEnabled(true);
                }
            }
            // The same test as above decides how the name looks: ready lines get the ready colour
            // and plain text, waiting lines get red, struck-through text.
            if (item.getIsReady() == 1 || HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("PREF_IS_ENVOY", false)) {
                mItemNameTextView.setTextColor(activity.getResources().getColor(R.color.colorReadyItem));
                // Clears only the strike-through bit when it is set, leaving the other paint flags
                // as they are.
                if ((mItemNameTextView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    //Remove strike through
                    mItemNameTextView.setPaintFlags(mItemNameTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
            } else {
                // The strike-through flag is added to the paint flags, so the others survive.
                mItemNameTextView.setTextColor(activity.getResources().getColor(R.color.colorRed));
                //add strike through
                mItemNameTextView.setPaintFlags(mItemNameTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The click handlers below read this text back as the current quantity, so it must
            // always hold a plain integer.
            mQuantityTextView.setText(String.valueOf(item.getItemCount()));
            mIncreaseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppSharedMethods.isNetworkConnected(activity)) {
                        // The new total is the new count times the unit price. Example: text "3"
                        // and price 2.5 give count 4, total 10.0 and delta 2.5. Nothing is changed
                        // until the user confirms in the dialog.
                        Integer itemCount = Integer.valueOf(mQuantityTextView.getText().toString()) + 1;
                        double newItemTotalPrice = itemCount * item.getPrice();
                        double priceDelta = 1 * item.getPrice();
                        showConfirmQuantityDialog(orderId, String.valueOf(item.getItemId()), String.valueOf(itemCount), newItemTotalPrice, priceDelta, item.getUnitId());
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                    }
                }
            });

            mDecreaseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppSharedMethods.isNetworkConnected(activity)) {
                        // A quantity of 1 never goes to 0: the line is handed to the delete
                        // listener instead. Otherwise, for example, "4" at price 2.5 becomes a
                        // request for 3 with total 7.5.
                        Integer itemCount = Integer.valueOf(mQuantityTextView.getText().toString());
                        if (itemCount == 1) {
                            deleteItemListener.onDeleteItem(getAdapterPosition(), String.valueOf(item.getItemId()));
                        } else {
                            itemCount = itemCount - 1;
                            double newItemTotalPrice = itemCount * item.getPrice();
                            double priceDelta = -1 * item.getPrice();
                            showConfirmQuantityDialog(orderId, String.valueOf(item.getItemId()), String.valueOf(itemCount), newItemTotalPrice, priceDelta, item.getUnitId());
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Runs on every bind, so with all lines ready the listener hears true each time a row
            // is bound, not only once.
            if (readyItemCount == items.size()) {
                doneItemsListener.onDoneItemsCalled(true);
            }

            // Installed after the checked states above, so binding itself starts no request. From
            // here on, only a user switch, or putBackToWaiting, reaches it.
            mSwitchStatusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    Log.d(tag, "onCheckedChanged:Called");
                    switch (checkedId) {
                        // Marks the item ready locally before asking the server. readyItemCount
                        // goes up only when the request succeeds, and a refusal or failure sends
                        // the row back through the waiting case.
                        case R.id.radioButton_done:
                            mDoneRadioButton.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                            mWaitingRadioButton.setTextColor(activity.getResources().getColor(R.color.colorPrimaryText));
                            mItemNameTextView.setTextColor(activity.getResources().getColor(R.color.colorReadyItem));
                            if ((mItemNameTextView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                                //Remove strike through
                                mItemNameTextView.setPaintFlags(mItemNameTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                            }
                            item.setIsReady(1);
                            sendFinishItemRequest(String.valueOf(item.getDetailId()));
                            break;
                        // Switching to waiting sends no request; it only changes local state. The
                        // count is floored at zero, and the listener always hears false because at
                        // least this line is now not ready.
                        case R.id.radioButton_waiting:
                            mWaitingRadioButton.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                            mDoneRadioButton.setTextColor(activity.getResources().getColor(R.color.colorPrimaryText));
                            if (readyItemCount > 0) {
                                readyItemCount--;
                            }
                            item.setIsReady(0);
                            mItemNameTextView.setTextColor(activity.getResources().getColor(R.color.colorRed));
                            //add strike through
                            mItemNameTextView.setPaintFlags(mItemNameTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            doneItemsListener.onDoneItemsCalled(false);
                            break;
                    }
                }
            });
        }

        /**
         * Marks one order line finished on the server. On a rejected status, an error answer or a
         * failed request the row is put back to waiting.
         */
        private void sendFinishItemRequest(String detailId) {
            // The detail id, not the item id, names the order line on the server.
            Log.d(tag, "sendFinishItemRequest:detailId " + detailId);
            // The waiting dialog stays up until one of the two callbacks hides it.
            showWaitingDialog();
            Call<FinishItemRequest> finishItemRequestCall = HappyHomeApp.getApiService().finishItemRequestCall(detailId);
            finishItemRequestCall.enqueue(new Callback<FinishItemRequest>() {
                @Override
                public void onResponse(Call<FinishItemRequest> call, Response<FinishItemRequest> response) {
                    Log.d(tag, "sendFinishItemRequest:onResponse " + response.toString());
                    hideWaitingDialog();
                    if (response.isSuccessful()) {
                        FinishItemRequest finishItemRequest = response.body();
                        Log.d(tag, "sendFinishItemRequest:onResponse " + new Gson().toJson(finishItemRequest));
                        if (finishItemRequest != null) {
                            Status status = finishItemRequest.getStatus();
                            if (status.isSuccess()) {
                                // Guarded so repeated successes cannot push the count above the
                                // list size. Example: with 3 items and a count of 2, a success
                                // makes it 3, which equals the size, so the listener hears true.
                                if (readyItemCount<items.size()) readyItemCount++;
                                if (readyItemCount == items.size()) {
                                    doneItemsListener.onDoneItemsCalled(true);
                                }
                            } else {
                                putBackToWaiting();
                            }
                            // The server's own message is shown whether it accepted or refused the
                            // finish.
                            Toast.makeText(activity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The server never marked the item, so the row goes back to waiting as on
                        // a refusal; 401 also shows the session-expired layout.
                        putBackToWaiting();
                        if (response.code() == 401) {
                            doneItemsListener.showSessionExpiredLayout();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FinishItemRequest> call, Throwable t) {
                    hideWaitingDialog();
                    Log.d(tag, "sendFinishItemRequest:onFailure " + t.toString());
                    // As on a refusal: the row goes back to waiting.
                    putBackToWaiting();
                    // The shared failure helper turns the throwable into the message shown to the
                    // user.
                    AppSharedMethods.handleOnFailureMessage(activity, t);
                }
            });
        }

        /**
         * Puts the row back to waiting after a finish the server did not make. Checking the button
         * itself reports only "waiting" to the group's change listener (the group's check() reports
         * "done" again first), which repaints the row as waiting, lowers readyItemCount and reports
         * not done; the count is raised first, as this item never raised it.
         */
        private void putBackToWaiting() {
            readyItemCount++;
            mWaitingRadioButton.setChecked(true);
        }

        /**
         * The price arrives as the validated text from the dialog. The order total shown elsewhere
         * comes from the server's answer, while this row is repainted from local arithmetic.
         */
        private void sendUpdateItemPrice(String orderId, String itemId, String price, long unitId, AlertDialog dialog) {
            showWaitingDialog();
            // The row's position as the request is sent: by the answer, the holder may show no
            // row (a reloaded order has a new adapter) and getAdapterPosition() gives -1.
            int position = getAdapterPosition();
            Call<UpdateItemQuantityRequest> updateItemPriceCall = HappyHomeApp.getApiService().updateItemPriceRequestCall(orderId, itemId, price, String.valueOf(unitId));
            updateItemPriceCall.enqueue(new Callback<UpdateItemQuantityRequest>() {
                @Override
                public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                    Log.d(tag, "sendUpdateItemQuantity:onResponse " + response.toString());
                    hideWaitingDialog();
                    if (response.isSuccessful()) {
                        UpdateItemQuantityRequest updateItemQuantityRequest = response.body();
                        Status status = updateItemQuantityRequest.getStatus();
                        if (status != null) {

                            if (status.isSuccess()) {
                                // Built from the entered text, so the value is exact before
                                // rounding. Example: "12.345" becomes 12.35 with HALF_UP.
                                BigDecimal bd = new BigDecimal(price); //here the string is the input
                                bd = bd.setScale(2, RoundingMode.HALF_UP);
                                double newUnitPrice = bd.doubleValue();

                                // The total is the displayed quantity times the rounded unit
                                // price, then rounded again because the double product can carry
                                // binary noise. Example: 3 × 12.35 can come out as
                                // 37.050000000000004, and rounding makes it 37.05.
                                double newTotalPrice = Integer.parseInt(mQuantityTextView.getText().toString()) * newUnitPrice;
                                bd = new BigDecimal(newTotalPrice);
                                bd = bd.setScale(2, RoundingMode.HALF_UP);
                                newTotalPrice = bd.doubleValue();
                                mItemPriceTextView.setText(String.valueOf(newTotalPrice));
                                // The unit-price text shows the string as entered, while the item
                                // stores the value rounded to two places.
                                mItemUnitPriceTextView.setText(price);
                                // The order-wide total comes from the server's result rather than
                                // being summed here.
                                updateOrderPriceListener.onUpdateOrderPrice(updateItemQuantityRequest.getUpdateItemQuantityRequestResult().getTotalPrice());

                                // Looked up by the position the row had when the request was
                                // sent.
                                GetOrderInfoRequestResultItems newItem = items.get(position);
                                newItem.setTotalPrice(newTotalPrice);
                                newItem.setPrice(newUnitPrice);
                                items.set(position, newItem);

                                // The dialog is dismissed only on success; on a refusal it stays
                                // open with the entered value, so the user can try again.
                                dialog.dismiss();

                            }
                            Toast.makeText(activity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (response.code() == 401) {
                            doneItemsListener.showSessionExpiredLayout();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                    hideWaitingDialog();
                    Log.d(tag, "sendUpdateItemQuantity:onFailure " + t.toString());
                    AppSharedMethods.handleOnFailureMessage(activity, t);
                }
            });
        }

        /**
         * Receives the count and total worked out by the stepper's click handler. The row is
         * touched only when the server accepts the change.
         */
        private void sendUpdateItemQuantity(String orderId, String itemId, String newItemCount, double newItemTotalPrice, double priceDelta, long unitId) {
            Log.d(tag, "sendUpdateItemQuantity:orderId " + orderId + " itemId: " + itemId + " quantity: " + newItemCount + " unitId: " + unitId);
            showWaitingDialog();
            // The row's position as the request is sent, as in sendUpdateItemPrice.
            int position = getAdapterPosition();
            Call<UpdateItemQuantityRequest> updateItemQuantityRequestCall = HappyHomeApp.getApiService().updateItemQuantity(orderId, itemId, newItemCount, String.valueOf(unitId));
            updateItemQuantityRequestCall.enqueue(new Callback<UpdateItemQuantityRequest>() {
                @Override
                public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                    Log.d(tag, "sendUpdateItemQuantity:onResponse " + response.toString());
                    hideWaitingDialog();
                    if (response.isSuccessful()) {
                        UpdateItemQuantityRequest updateItemQuantityRequest = response.body();
                        Status status = updateItemQuantityRequest.getStatus();
                        if (status != null) {

                            if (status.isSuccess()) {
                                // The quantity text changes only after success, so the next
                                // stepper click starts from the confirmed count.
                                mQuantityTextView.setText(newItemCount);

                                // Rounds the precomputed total to two places. Example: 3 × 0.1
                                // gives 0.30000000000000004, which becomes 0.3.
                                BigDecimal bd = new BigDecimal(newItemTotalPrice);
                                bd = bd.setScale(2, RoundingMode.HALF_UP);
                                double newTotalPrice = bd.doubleValue();
                                mItemPriceTextView.setText(String.valueOf(newTotalPrice));

                                updateOrderPriceListener.onUpdateOrderPrice(updateItemQuantityRequest.getUpdateItemQuantityRequestResult().getTotalPrice());
                                // Only the total price is written back into the item here; the
                                // quantity lives in the row's text.
                                GetOrderInfoRequestResultItems newItem = items.get(position);
                                newItem.setTotalPrice(newTotalPrice);
                                items.set(position, newItem);
                            }
                            Toast.makeText(activity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (response.code() == 401) {
                            doneItemsListener.showSessionExpiredLayout();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                    hideWaitingDialog();
                    Log.d(tag, "sendUpdateItemQuantity:onFailure " + t.toString());
                    AppSharedMethods.handleOnFailureMessage(activity, t);
                }
            });
        }

        /**
         * Sets the line total directly to the entered amount, with no unit id and no recalculation
         * from the quantity.
         */
        private void sendUpdateItemTotalPrice(String orderId, String itemId, String price, AlertDialog dialog) {
            showWaitingDialog();
            // The row's position as the request is sent, as in sendUpdateItemPrice.
            int position = getAdapterPosition();
            Call<UpdateItemQuantityRequest> updateItemTotalPriceCall = HappyHomeApp.getApiService().updateItemTotalPriceRequestCall(orderId, itemId, price);
            updateItemTotalPriceCall.enqueue(new Callback<UpdateItemQuantityRequest>() {
                @Override
                public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                    Log.d(tag, "sendUpdateItemQuantity:onResponse " + response.toString());
                    hideWaitingDialog();
                    if (response.isSuccessful()) {
                        UpdateItemQuantityRequest updateItemQuantityRequest = response.body();
                        Status status = updateItemQuantityRequest.getStatus();
                        if (status != null) {

                            if (status.isSuccess()) {
                                // The entered text is shown as it is, unrounded, and
                                // Double.valueOf turns the same text into the stored total.
                                mItemPriceTextView.setText(String.valueOf(price));
                                updateOrderPriceListener.onUpdateOrderPrice(updateItemQuantityRequest.getUpdateItemQuantityRequestResult().getTotalPrice());
                                GetOrderInfoRequestResultItems newItem = items.get(position);
                                newItem.setTotalPrice(Double.valueOf(price));
                                items.set(position, newItem);

                                dialog.dismiss();

                            }
                            Toast.makeText(activity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (response.code() == 401) {
                            doneItemsListener.showSessionExpiredLayout();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                    hideWaitingDialog();
                    Log.d(tag, "sendUpdateItemQuantity:onFailure " + t.toString());
                    AppSharedMethods.handleOnFailureMessage(activity, t);
                }
            });
        }

        /**
         * Shows the proposed quantity and sends the request only on confirm. This dialog closes at
         * once on confirm, unlike the price dialogs, which wait for success.
         */
        private void showConfirmQuantityDialog(String orderId, String itemId, String newItemCount, double newItemTotalPrice, double priceDelta, long unitId) {
            // Theme 0 makes the builder use the context's default alert-dialog theme.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, 0);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_change_quantity, null);
            dialogBuilder.setView(dialogView);
            AlertDialog dialog = dialogBuilder.create();
            TextView confirm = dialogView.findViewById(R.id.button_confirm);
            Button cancel = dialogView.findViewById(R.id.button_cancel);
            ImageView close = dialogView.findViewById(R.id.imageView_cancel);
            TextView itemCount = dialogView.findViewById(R.id.textView_item_new_quantity);
            itemCount.setText(newItemCount);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendUpdateItemQuantity(orderId, itemId, newItemCount, newItemTotalPrice, priceDelta, unitId);
                    dialog.dismiss();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Close, cancel, back and a touch outside all just dismiss the dialog without sending
            // anything.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);

            dialog.show();
        }

        /**
         * Uses the same layout as the total-price dialog and differs only in its title and in the
         * request its confirm button leads to.
         */
        private void showEditUnitPriceDialog(String itemPrice, String itemName, String orderId, String itemId, long unitId) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, 0);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_new_price, null);
            dialogBuilder.setView(dialogView);
            AlertDialog dialog = dialogBuilder.create();
            Button confirm = dialogView.findViewById(R.id.button_confirm);
            Button cancel = dialogView.findViewById(R.id.button_cancel);
            TextView dialogTitle = dialogView.findViewById(R.id.textView_dialog_title);
            dialogTitle.setText(activity.getResources().getString(R.string.text_edit_product_unit_price));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            EditText newPrice = dialogView.findViewById(R.id.editText_new_price);
            TextView productName = dialogView.findViewById(R.id.textView_product_name);
            productName.setText(itemName);
            TextView oldPrice = dialogView.findViewById(R.id.textView_old_price);
            oldPrice.setText(itemPrice);
            // Confirm only validates the entry and starts the request; the dialog is passed along
            // so that the success callback can close it.
            confirm.setOnClickListener(v -> confirmUnitPriceEntry(newPrice, orderId, itemId, unitId, dialog, v));

            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);

            dialog.show();
        }

        /**
         * Checks in order: network connection, then non-empty text, then
         * AppSharedMethods.isNumber. Each failed check shows its own toast and leaves the dialog
         * open.
         */
        private void confirmUnitPriceEntry(EditText newItemPrice, String orderId, String itemId, long unitId, AlertDialog dialog, View v) {
            if (AppSharedMethods.isNetworkConnected(activity)) {
                if (!newItemPrice.getText().toString().isEmpty()) {
                    if (AppSharedMethods.isNumber(newItemPrice.getText().toString())) {
                        sendUpdateItemPrice(orderId, itemId, newItemPrice.getText().toString(), unitId, dialog);
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.text_msg_enter_valid_new_price), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.text_msg_enter_new_price), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Same dialog as the unit-price edit, titled for the total price; the unit id is taken but
         * not passed on to the request.
         */
        private void showEditTotalPriceDialog(String itemPrice, String itemName, String orderId, String itemId, long unitId) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, 0);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_new_price, null);
            dialogBuilder.setView(dialogView);
            AlertDialog dialog = dialogBuilder.create();
            Button confirm = dialogView.findViewById(R.id.button_confirm);
            Button cancel = dialogView.findViewById(R.id.button_cancel);
            TextView dialogTitle = dialogView.findViewById(R.id.textView_dialog_title);
            dialogTitle.setText(activity.getResources().getString(R.string.text_edit_product_total_price));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            EditText newPrice = dialogView.findViewById(R.id.editText_new_price);

            TextView productName = dialogView.findViewById(R.id.textView_product_name);
            productName.setText(itemName);
            TextView oldPrice = dialogView.findViewById(R.id.textView_old_price);
            oldPrice.setText(itemPrice);

            // The entry goes through the same three checks as the unit price before the
            // total-price request is sent.
            confirm.setOnClickListener(v -> confirmTotalPriceEntry(newPrice, orderId, itemId, dialog, v));

            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);

            dialog.show();
        }

        /**
         * Validates the same way as confirmUnitPriceEntry, then sends the entered text as the new
         * line total.
         */
        private void confirmTotalPriceEntry(EditText newItemPrice, String orderId, String itemId, AlertDialog dialog, View v) {
            if (AppSharedMethods.isNetworkConnected(activity)) {
                if (!newItemPrice.getText().toString().isEmpty()) {
                    if (AppSharedMethods.isNumber(newItemPrice.getText().toString())) {
                        sendUpdateItemTotalPrice(orderId, itemId, newItemPrice.getText().toString(), dialog);
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.text_msg_enter_valid_new_price), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.text_msg_enter_new_price), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Creates the adapter-wide dialog on first use and reuses it afterwards, so overlapping
         * requests from different rows share a single dialog.
         */
        private void showWaitingDialog() {
            if (waitingDialog == null)
                waitingDialog = new WaitingDialog(activity);
            waitingDialog.showDialog();
        }

        /**
         * Safe to call before any dialog exists; each callback calls it before acting on the
         * result.
         */
        private void hideWaitingDialog() {
            if (waitingDialog != null)
                waitingDialog.dismissDialog();
        }
    }
}
