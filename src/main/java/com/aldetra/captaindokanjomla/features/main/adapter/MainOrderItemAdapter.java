/*
 * Lists orders one per row, filling the texts, status icon, time slot and coloured status
 * background from each GetOrderRequestResult. Taps go to one of four actions. The edit icon
 * reports the position to the callback. The info area opens the order screen for a result. The
 * receipt area opens the receipt screen. The mobile number opens the dialer. The list is held by
 * reference; setOrders swaps it and redraws all rows.
 */
package com.aldetra.captaindokanjomla.features.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.GetOrderRequestResult;
import com.aldetra.captaindokanjomla.features.orderInfo.view.OrderInfoActivity;
import com.aldetra.captaindokanjomla.features.receipt.view.ReceiptActivity;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.interfaces.OnAdapterClickInterface;

import java.util.ArrayList;

public class MainOrderItemAdapter extends RecyclerView.Adapter<MainOrderItemAdapter.ViewHolder> {

    /**
     * Stored as passed and may be null; getItemCount then reports zero rows.
     */
    private ArrayList<GetOrderRequestResult> orders;
    private final String logTag = MainOrderItemAdapter.class.getSimpleName();
    private Activity activity;
    private OnAdapterClickInterface adapterClickListener;


    public MainOrderItemAdapter(Activity activity, ArrayList<GetOrderRequestResult> orders, OnAdapterClickInterface adapterClickListener) {
        this.activity = activity;
        this.orders = orders;
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the holder's own progress bar, which the image loader shows while the status icon
        // loads.
        holder.bindOrder(position, holder.mLoadingProgressBar);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    /**
     * update orders
     */
    public void setOrders(ArrayList<GetOrderRequestResult> orders) {
        this.orders = orders;
        // Redraws every row, since no item-level change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.imageView_order_status)
        ImageView mOrderStatusImageView;

        @BindView(R.id.textView_order_number)
        TextView mOrderNumberTextView;

        @BindView(R.id.imageView_edit_order)
        ImageView mEditOrderImageView;

        @BindView(R.id.textView_order_user_name)
        TextView mOrderUserNameTextView;

        @BindView(R.id.textView_order_status)
        TextView mOrderStatusTextView;

        @BindView(R.id.textView_order_date)
        TextView mOrderDataTextView;

        @BindView(R.id.textView_order_user_mobile)
        TextView mOrderUserMobileTextView;

        @BindView(R.id.textView_order_price)
        TextView mOrderPriceTextView;
        @BindView(R.id.relativeLayout_receipt)
        RelativeLayout mReceiptRelativeLayout;
        @BindView(R.id.relativeLayout_order_info)
        RelativeLayout mOrderInfoRelativeLayout;
        @BindView(R.id.progressBar_loading)
        ProgressBar mLoadingProgressBar;
        @BindView(R.id.textView_order_payment_method)
        TextView mOrderPaymentMethodTextView;
        @BindView(R.id.textView_order_time_slot)
        TextView mOrderTimeSlotTextView;
        @BindView(R.id.linearLayout_time_slot)
        LinearLayout mTimeSlotLinearLayout;

        public ViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            // Read once per holder when it is created, so a change to the flag only affects
            // holders created afterwards.
            boolean isEnvoy = HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("PREF_IS_ENVOY", false);
            if (isEnvoy) {
                mEditOrderImageView.setVisibility(View.VISIBLE);
                mEditOrderImageView.setOnClickListener(this);
            } else {
                // INVISIBLE keeps the icon's space in the layout and attaches no click listener.
                mEditOrderImageView.setVisibility(View.INVISIBLE);
            }

            mOrderInfoRelativeLayout.setOnClickListener(this);
            mReceiptRelativeLayout.setOnClickListener(this);

        }

        private void bindOrder(int position, ProgressBar mLoadingProgressBar) {


            // Position comes from the adapter, so it is within 0..orders.size()-1 for the current
            // list.
            GetOrderRequestResult mOrder = orders.get(position);

            mOrderDataTextView.setText(mOrder.getDate());
            mOrderUserNameTextView.setText(mOrder.getUser());
            mOrderUserMobileTextView.setText(mOrder.getUserMobile());
            mOrderNumberTextView.setText(String.valueOf(mOrder.getId()));
            mOrderPriceTextView.setText(String.valueOf(mOrder.getPrice()));

            mOrderStatusTextView.setText(mOrder.getStatusText());

            AppSharedMethods.setCircleImageWithProgress(activity, mOrder.getStatusIcon(), mOrderStatusImageView, mLoadingProgressBar);
            mOrderPaymentMethodTextView.setText(mOrder.getPaymentWayName());

            // Only the start time decides the branch. With from "10:00" and to "12:00" the slot
            // reads "10:00 | 12:00" on the order-info background.
            if (mOrder.getFromTime() != null) {

                mOrderTimeSlotTextView.setText(TextUtils.concat(mOrder.getFromTime(), " | ", mOrder.getToTime()));

                mTimeSlotLinearLayout.setBackground(activity.getResources().getDrawable(R.drawable.custom_rectangle_order_info));

            } else {

                // Without a start time, the row shows the text_argent string on the rejected
                // background.
                mOrderTimeSlotTextView.setText(activity.getString(R.string.text_argent));

                mTimeSlotLinearLayout.setBackground(activity.getResources().getDrawable(R.drawable.custom_order_rectangle_rejected));
            }


            // Only statuses 1, 2, 3 and 6 have a background; any other value clears the one the
            // recycled view had.
            switch (mOrder.getStatus()) {

                case AppConstants.STATUS_SENT: {

                    mOrderStatusTextView.setBackground(activity.getResources().getDrawable(R.drawable.custom_order_rectangle_sent));


                    break;
                }
                case AppConstants.STATUS_UNDER_PROCESSING: {

                    mOrderStatusTextView.setBackground(activity.getResources().getDrawable(R.drawable.custom_order_rectangle_under_process));

                    break;

                }
                case AppConstants.STATUS_CONNECTED: {

                    mOrderStatusTextView.setBackground(activity.getResources().getDrawable(R.drawable.custom_order_rectangle_rejected));
                    // The connected status reuses the rejected drawable.
                    break;
                }
                case AppConstants.STATUS_DELIVERED: {

                    mOrderStatusTextView.setBackground(activity.getResources().getDrawable(R.drawable.custom_order_rectangle_completed));


                    break;
                }
                default:
                    mOrderStatusTextView.setBackground(null);


            }


            // Set again on each bind so a recycled row dials the number of the order it now shows;
            // a null or empty number does nothing.
            mOrderUserMobileTextView.setOnClickListener(v -> {

                if (mOrder.getUserMobile() != null && !mOrder.getUserMobile().isEmpty()) {

                    dialNumber(mOrder.getUserMobile());

                }

            });


        }


        public void dialNumber(String phoneNumber) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // Starting the dial intent only when an activity resolves it avoids an exception on
            // devices with no dialer.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }

        @Override
        public void onClick(View v) {

            // A tap during a data change has no position yet and does nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            // The three checks are independent; a tapped view matches at most one of them.
            if (v == mEditOrderImageView) {
                adapterClickListener.onAdapterClick(getAdapterPosition());
            }

            if (v == mOrderInfoRelativeLayout) {

                Log.d(logTag, "mOrderInfoRelativeLayout:statusId " + orders.get(getAdapterPosition()).getStatus());

                // Decided by comparing the status text with the localized "delivered" string;
                // delivered orders do not open the info screen.
                if (!orders.get(getAdapterPosition()).getStatusText().equals(activity.getString(R.string.text_delivered))) {

                    Intent orderInfoIntent = OrderInfoActivity.createIntent(activity);
                    // The id goes in as getId's own type, while the receipt path below sends the
                    // same key as a String.
                    orderInfoIntent.putExtra("com.aldetra.captaindokanjomla.ORDER_ID", orders.get(getAdapterPosition()).getId());
                    // Request code 1234 returns the result to the hosting activity's
                    // onActivityResult.
                    activity.startActivityForResult(orderInfoIntent, 1234);

                }


            }

            if (v == mReceiptRelativeLayout) {
                Log.d(logTag, "mOrderInfoRelativeLayout:orderId " + orders.get(getAdapterPosition()).getId());

                int orderId = orders.get(getAdapterPosition()).getId();

                Intent mReceiptActivityIntent = ReceiptActivity.createIntent(activity);
                // The id is converted to a String here, so the receipt screen must read this extra
                // as a String.
                mReceiptActivityIntent.putExtra("com.aldetra.captaindokanjomla.ORDER_ID", String.valueOf(orderId));
                activity.startActivity(mReceiptActivityIntent);


            }


        }
    }

}
