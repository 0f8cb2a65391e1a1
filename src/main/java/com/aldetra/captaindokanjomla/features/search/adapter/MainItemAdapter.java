/*
 * Shows catalogue items as cards in a RecyclerView, each with prices, a unit spinner and cart
 * controls, and sends cart changes to the server through the app's API service. onBindViewHolder
 * passes a position to the holder's bindItem, which fills the card from mItems and sets up the
 * unit spinner. The spinner's listener redraws prices and offers for the chosen unit, and it sends
 * a quantity update when an item already in the cart gets another unit. Clicks reach a single
 * onClick, which starts addItemToCart, updateCartQuantity or removeItem; each shows a waiting
 * dialog shared by all holders, writes the result into the item in mItems and updates the card.
 */
package com.aldetra.captaindokanjomla.features.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.AddToCartRequest;
import com.aldetra.captaindokanjomla.data.gson.GetItemsRequestResult;
import com.aldetra.captaindokanjomla.data.gson.Status;
import com.aldetra.captaindokanjomla.data.gson.Unit;
import com.aldetra.captaindokanjomla.data.gson.UpdateItemQuantityRequest;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.WaitingDialog;
import com.aldetra.captaindokanjomla.utils.interfaces.OnCartTotalPriceUpdateInterface;
import com.aldetra.captaindokanjomla.utils.interfaces.OnItemClickInterface;

import java.util.List;

import adapters.UnitSpinnerAdapter;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainItemAdapter extends RecyclerView.Adapter<MainItemAdapter.ViewHolder> {

    private final String TAG = MainItemAdapter.class.getSimpleName();
    /**
     * One dialog shared by all holders, created on first use in showWaitingDialog. Requests from
     * different cards show and dismiss the same instance.
     */
    private WaitingDialog mWaitingDialog;
    private Activity mActivity;
    /**
     * Appended after a space to every price shown, so a price of 12.5 is displayed as 12.5, a
     * space, then this text.
     */
    private String mCurrency;
    /**
     * Read by position everywhere. The holder writes cart state (added flag, count, detail id,
     * unit id) back into these objects, so a later rebind shows it.
     */
    private List<GetItemsRequestResult> mItems;
    private OnItemClickInterface mOnItemClickInterface;
    private OnCartTotalPriceUpdateInterface mOnCartTotalPriceUpdateInterface;
    private Boolean thoughtForCart;
    /**
     * Sent with every add, update and remove call.
     */
    private String mCartId;

    public MainItemAdapter(Activity activity, String currency, List<GetItemsRequestResult> mItems,  OnItemClickInterface onItemClickInterface,OnCartTotalPriceUpdateInterface mOnCartTotalPriceUpdateInterface,boolean thoughtForCart,String mCartId) {
        this.mActivity = activity;
        this.mCurrency = currency;
        this.mItems = mItems;
        this.mOnItemClickInterface = onItemClickInterface;
        this.mOnCartTotalPriceUpdateInterface = mOnCartTotalPriceUpdateInterface;
        this.thoughtForCart = thoughtForCart;
        this.mCartId = mCartId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes alter what the adapter
     * shows.
     */
    public List<GetItemsRequestResult> getItems() {
        return mItems;
    }

    @Override
    public void onBindViewHolder(MainItemAdapter.ViewHolder holder, int position) {
        // The holder reads mItems by position itself.
        holder.bindItem(position);
        Log.d(TAG, "onBindViewHolder:called:position " + position + " size: " + mItems.size());
    }

    @Override
    public MainItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder:called:position " + viewType);
        // Every card uses the same layout whatever viewType is. attachToRoot is false because the
        // RecyclerView adds the view itself.
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sweet_main, parent, false);
        return new ViewHolder(mainView);
    }

    /**
     * Replaces the whole list and redraws every card. There is no diff step, so open spinners stay
     * tied to the old positions; in-flight calls keep the item they were sent for.
     */
    public void setItems(List<GetItemsRequestResult> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Holds one card's views and its cart logic. As an inner class it reads the adapter's list,
     * activity, currency, cart id and dialog directly. It is its own click listener for the card,
     * the add image and the quantity buttons.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imageView_item)
        ImageView mItemImageView;
        @BindView(R.id.imageView_add_to_cart)
        ImageView mAddToCartImageView;
        @BindView(R.id.textView_item_name)
        TextView mItemNameTextView;
        @BindView(R.id.linearLayout_discount)
        LinearLayout mDiscountLinearLayout;
        @BindView(R.id.textView_discount_ratio)
        TextView mDiscountRatioTextView;
        @BindView(R.id.textView_new_price)
        TextView mNewPriceTextView;
        @BindView(R.id.frameLayout_old_price)
        FrameLayout mOldPriceFrameLayout;
        @BindView(R.id.textView_old_price)
        TextView mOldPriceTextView;
        @BindView(R.id.progressBar_loading)
        ProgressBar mLoadingProgressBar;
        @BindView(R.id.imageView_increase)
        ImageView mIncreaseQuantityImageView;
        @BindView(R.id.imageView_reduce)
        ImageView mDecreaseQuantityImageView;
        @BindView(R.id.textView_quantity)
        TextView mItemQuantityTextView;
        @BindView(R.id.frameLayout_unit)
        FrameLayout mUnitFrameLayout;
        @BindView(R.id.spinner_unit)
        Spinner mUnitSpinner;
        @BindView(R.id.textView_item_unit)
        TextView mItemUnitTextView;
        @BindView(R.id.button_add_to_cart)
        TextView mAddToCartTextView;
        @BindView(R.id.relativeLayout_quantity)
        RelativeLayout mQuantityRelativeLayout;
        @BindView(R.id.frameLayout_quantity)
        FrameLayout mQuantityFrameLayout;
        @BindView(R.id.linearLayout_buy_get_gift)
        LinearLayout mGiftItemLinearLayout;
        @BindView(R.id.textView_gift_count)
        TextView mGiftCountTextView;

        boolean favourite = false;
        boolean pendingRequest = false;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields. This must run before the listener calls below, which use
            // those fields.
            ButterKnife.bind(this, view);
            // The whole card reports clicks too, and onClick passes them on to
            // mOnItemClickInterface.
            view.setOnClickListener(this);
            mAddToCartImageView.setOnClickListener(this);
            mIncreaseQuantityImageView.setOnClickListener(this);
            mDecreaseQuantityImageView.setOnClickListener(this);
        }

        private void addItemToCart() {
            showWaitingDialog();
            // The item is taken when the call starts: by the reply the list may have been replaced
            // or this card rebound to another item.
            final GetItemsRequestResult mItem = mItems.get(getAdapterPosition());
            // The spinner position indexes the item's units list, the same list that bindItem gave
            // the spinner's adapter.
            Unit mSelectedUnit = mItem.getUnits().get(mUnitSpinner.getSelectedItemPosition());

            // The quantity is always sent as "1"; later changes go through updateCartQuantity.
            Call<AddToCartRequest> call = HappyHomeApp.getApiService().addItemRequest(String.valueOf(mItems.get(getAdapterPosition()).getId()), "1", mCartId, String.valueOf(mSelectedUnit.getUnitId()));
            call.enqueue(new Callback<AddToCartRequest>() {
                @Override
                public void onResponse(Call<AddToCartRequest> call, Response<AddToCartRequest> response) {
                    Gson gson = new Gson();
                    dismissWaitingDialog();
                    AddToCartRequest addToCartRequest = response.body();
                    // A null body, as Retrofit returns for an HTTP error, shows the generic error
                    // text instead.
                    if (addToCartRequest != null) {
                        Log.d(TAG, "addToCartRequest:onResponse " + gson.toJson(addToCartRequest));
                        Status status = addToCartRequest.getStatusResponse();
                        // The server's message is shown whether or not the status is a success.
                        Toast.makeText(mActivity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        // On success the item in mItems records the cart line, so a rebind and a
                        // later remove by detail id see it.
                        if (status.isSuccess()) {
                            mItem.setAddedToCart(true);
                            mItem.setItemCount(1);
                            mItem.setDetailId(addToCartRequest.getAddToCartRequestResult().getDetailId());
                            mItem.setAddedUnitId(mSelectedUnit.getUnitId());
                            // Switches the card to the quantity controls showing 1 right away,
                            // without waiting for a rebind.
                            showQuantityControls();
                            mItemQuantityTextView.setText("1");
                        }
                    } else
                        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<AddToCartRequest> call, Throwable t) {
                    dismissWaitingDialog();
                    Log.d(TAG, "addToCartRequest:onFailure " + t.toString());
                    AppSharedMethods.handleOnFailureMessage(mActivity, t);
                }
            });
        }

        /**
         * Fills the card for mItems[position] with its image, name, prices, cart controls,
         * quantity and unit. setupUnitSpinner and setSelection come last. When the spinner's
         * listener fires for the chosen unit, it writes that unit's prices, offer and sold-out
         * state over the item-level prices set here.
         */
        private void bindItem(int position) {
            GetItemsRequestResult item = mItems.get(position);

            AppSharedMethods.setImageWithProgress(mActivity, item.getPhotoUrl(), mItemImageView, mLoadingProgressBar, R.drawable.ic_icon_updated);

            mItemNameTextView.setText(item.getName());

            // A null or 0 count shows the add button; any other count, such as 3, shows the
            // quantity controls.
            if (item.getItemCount() == null || item.getItemCount() == 0) {
                showAddToCartButton();
            } else {
                showQuantityControls();
            }

            // With an offer, the list price goes in the old-price frame and the final price
            // becomes the main price; otherwise only the list price shows. For example, price 10
            // and final price 8 show 10 as the old price and 8 as the new one.
            if (item.getHasOffer()) {
                mOldPriceFrameLayout.setVisibility(View.VISIBLE);
                mOldPriceTextView.setText(TextUtils.concat(String.valueOf(item.getPrice()), " ", mCurrency).toString());
                mNewPriceTextView.setText(TextUtils.concat(String.valueOf(item.getFinalPrice()), " ", mCurrency).toString());
            } else {
                mOldPriceFrameLayout.setVisibility(View.GONE);
                mNewPriceTextView.setText(TextUtils.concat(String.valueOf(item.getPrice()), " ", mCurrency).toString());
            }

            favourite = item.isFavourite();

            // The quantity text is set only for items flagged as added to the cart.
            if (item.getAddedToCart() != null && item.getAddedToCart()) {
                mItemQuantityTextView.setText(String.valueOf(item.getItemCount()));
            }

            mItemUnitTextView.setText(item.getUnitName());
            final List<Unit> units = item.getUnits();
            setupUnitSpinner(units);

            // With no saved unit, the first unit is selected. Otherwise the index whose id matches
            // the saved unit id is selected, falling back to 0 when none matches. For example,
            // unit ids 5, 7, 9 with saved id 7 select index 1.
            if (item.getAddedUnitId() == null)
                mUnitSpinner.setSelection(0);
            else {
                int addedUnitIndex = 0;
                for (int i = 0; i < units.size(); i++) {
                    // The loop does not stop at a match, so if ids repeat the last matching index
                    // wins.
                    if (units.get(i).getUnitId() == item.getAddedUnitId()) {
                        addedUnitIndex = i;
                    }
                }
                mUnitSpinner.setSelection(addedUnitIndex);
            }

        }

        private void showQuantityControls() {
            mAddToCartTextView.setVisibility(View.GONE);
            mQuantityRelativeLayout.setVisibility(View.VISIBLE);
        }

        private void dismissWaitingDialog() {
            // Does nothing when no dialog has been created yet.
            if (mWaitingDialog != null)
                mWaitingDialog.dismissDialog();
        }

        /**
         * A new adapter and listener are set on every bind, so a recycled holder's spinner only
         * knows the current item's units. The listener keeps its own reference to the list passed
         * in here.
         */
        private void setupUnitSpinner(final List<Unit> units) {
            mUnitSpinner.setAdapter(new UnitSpinnerAdapter(units));
            mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.d(TAG, "initUnitSpinner:onItemSelected:called");

                    Unit selectedUnit = units.get(position);
                    mItemUnitTextView.setText(selectedUnit.getUnitName());

                    long selectedUnitId = selectedUnit.getUnitId();

                    // A unit with an offer model shows the gift block with its minimum quantity; a
                    // minimum of 3 is shown as x3.
                    if (selectedUnit.getItemOfferModel() != null) {
                        mGiftItemLinearLayout.setVisibility(View.VISIBLE);
                        mGiftCountTextView.setText(TextUtils.concat("x", String.valueOf(selectedUnit.getItemOfferModel().getMinQuantity())));
                    } else {
                        mGiftItemLinearLayout.setVisibility(View.GONE);
                    }

                    // Unit-level prices replace the item-level ones that bindItem wrote.
                    if (selectedUnit.getHasOffer()) {
                        mOldPriceFrameLayout.setVisibility(View.VISIBLE);
                        mOldPriceTextView.setText(TextUtils.concat(String.valueOf(selectedUnit.getPrice()), " ", mCurrency).toString());
                        // The strike-through is added to the paint's flags and never cleared on
                        // the no-offer branch. A recycled view keeps the strike-through, but it is
                        // hidden together with its frame.
                        mOldPriceTextView.setPaintFlags(mOldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mNewPriceTextView.setText(TextUtils.concat(String.valueOf(selectedUnit.getFinalPrice()), " ", mCurrency).toString());
                    } else {
                        // Without an offer, the discount block is made invisible and keeps its
                        // space, while the old-price frame is removed from the layout.
                        mDiscountLinearLayout.setVisibility(View.INVISIBLE);
                        mOldPriceFrameLayout.setVisibility(View.GONE);
                        mNewPriceTextView.setText(TextUtils.concat(String.valueOf(selectedUnit.getPrice()), " ", mCurrency).toString());
                    }

                    // A null sold-out flag counts as available. A sold-out unit removes the card's
                    // click listener and hides the quantity frame, so the card can neither open
                    // nor change quantity while that unit is selected.
                    if (selectedUnit.getSoldOut() != null && selectedUnit.getSoldOut()) {
                        itemView.setOnClickListener(null);
                        mDiscountLinearLayout.setVisibility(View.INVISIBLE);
                        mUnitFrameLayout.setVisibility(View.VISIBLE);
                        mQuantityFrameLayout.setVisibility(View.GONE);
                    } else {
                        mQuantityFrameLayout.setVisibility(View.VISIBLE);
                        // These listeners route clicks back into onClick, passing the view it
                        // compares against.
                        mIncreaseQuantityImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewHolder.this.onClick(mIncreaseQuantityImageView);
                            }
                        });
                        mIncreaseQuantityImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewHolder.this.onClick(mIncreaseQuantityImageView);
                            }
                        });
                        // Restores the card click that a sold-out unit removes.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewHolder.this.onClick(itemView);
                            }
                        });
                        mUnitFrameLayout.setVisibility(View.VISIBLE);
                    }

                    // Runs only while the holder has a valid position inside the current list,
                    // since the listener can fire after the list was replaced.
                    if (getAdapterPosition() < getItems().size() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        GetItemsRequestResult mItem = getItems().get(getAdapterPosition());
                        // Only an item already in the cart under a unit other than the chosen one
                        // triggers an update, and it resends the displayed quantity with the new
                        // unit. For example, an item added with unit 5 and quantity 2 sends
                        // quantity 2 for unit 7 when unit 7 is chosen.
                        if (mItem.getAddedToCart() != null && mItem.getAddedToCart()
                                && mItem.getAddedUnitId() != null && selectedUnitId != mItem.getAddedUnitId()) {
                            updateCartQuantity(String.valueOf(mItem.getId()), mItemQuantityTextView.getText().toString());
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

        /**
         * Deletes the cart line identified by cartItemId, which onClick takes from the detail id
         * that addItemToCart stored on the item. The last two arguments are sent as null.
         */
        private void removeItem(String cartItemId) {
            showWaitingDialog();
            // Taken when the call starts, as in addItemToCart.
            final GetItemsRequestResult mItem = mItems.get(getAdapterPosition());
            Call<UpdateItemQuantityRequest> call = HappyHomeApp.getApiService().removeItemRequest(mCartId, cartItemId, null, null);
            call.enqueue(new Callback<UpdateItemQuantityRequest>() {
                @Override
                public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                    dismissWaitingDialog();
                    // response.isSuccessful() is the success check on the HTTP response. A failed
                    // status is logged, and the user sees the generic error.
                    if (response.isSuccessful()) {
                        UpdateItemQuantityRequest updateItemQuantityRequest = response.body();
                        if (updateItemQuantityRequest != null) {
                            Status status = updateItemQuantityRequest.getStatus();

                            // Success clears the item's cart flag and count, so a rebind also
                            // shows the add button.
                            if (status.isSuccess()) {
                                mItem.setAddedToCart(false);
                                mItem.setItemCount(0);

                                mItemQuantityTextView.setText("0");
                                showAddToCartButton();
                                HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().apply();
                            }
                            // The server's text is shown for success and failure alike.
                            Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(), mActivity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                    } else {
                        Log.d(TAG, "sendDeleteItemRequest:onResponse " + response);
                        Toast.makeText(HappyHomeApp.getInstance().getApplicationContext(), mActivity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                    dismissWaitingDialog();
                    Log.d(TAG, "sendDeleteItemRequest:onFailure " + t.toString());
                    AppSharedMethods.handleOnFailureMessage(mActivity, t);
                }
            });
        }


        /**
         * Sets the cart quantity of the item to selectedQuantity under the unit selected in the
         * spinner. Here cartItemId is the item id, not the detail id that removeItem uses.
         * selectedQuantity must parse as an integer, because success stores Integer.valueOf of it
         * in the item.
         */
        private void updateCartQuantity(final String cartItemId, final String selectedQuantity) {
            showWaitingDialog();

            // The item and unit are captured when the call starts, so the values written back on
            // success go to the item and unit that were sent, even if the list or the spinner
            // changes before the reply.
            final GetItemsRequestResult item = mItems.get(getAdapterPosition());
            final Unit mSelectedUnit = item.getUnits().get(mUnitSpinner.getSelectedItemPosition());
            Call<UpdateItemQuantityRequest> call = HappyHomeApp.getApiService().updateItemQuantity(mCartId, cartItemId, selectedQuantity, String.valueOf(mSelectedUnit.getUnitId()));
            call.enqueue(new Callback<UpdateItemQuantityRequest>() {
                @Override
                public void onResponse(Call<UpdateItemQuantityRequest> call, Response<UpdateItemQuantityRequest> response) {
                    dismissWaitingDialog();
                    // A non-2xx response is only logged, with no message to the user.
                    if (response.isSuccessful()) {
                        UpdateItemQuantityRequest updateItemQuantityRequest = response.body();
                        Log.d(TAG, "sendUpdateItemQuantityRequest:onResponse " + new Gson().toJson(updateItemQuantityRequest));
                        if (updateItemQuantityRequest != null) {
                            Status status = updateItemQuantityRequest.getStatus();
                            if (status.isSuccess()) {
                                Log.d(TAG, "sendUpdateItemQuantityRequest:onResponse:mSelectedUnitId: " + mSelectedUnit.getUnitId());
                                item.setAddedToCart(true);
                                // The card's number changes only after the server reports success.
                                // For example, from 2 a tap on increase sends 3, and 3 is shown
                                // once the reply succeeds.
                                item.setItemCount(Integer.valueOf(selectedQuantity));
                                item.setAddedUnitId(mSelectedUnit.getUnitId());
                                mItemQuantityTextView.setText(String.valueOf(selectedQuantity));
                            }
                            Toast.makeText(mActivity.getApplicationContext(), status.getOtherTxt(), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                    } else
                        Log.d(TAG, "sendUpdateItemQuantityRequest:onResponse " + response.toString());
                }

                @Override
                public void onFailure(Call<UpdateItemQuantityRequest> call, Throwable t) {
                    dismissWaitingDialog();
                    Log.d(TAG, "sendUpdateItemQuantityRequest:onFailure " + t.toString());
                    AppSharedMethods.handleOnFailureMessage(mActivity, t);
                }
            });
        }
        private void showAddToCartButton() {
            mAddToCartTextView.setVisibility(View.VISIBLE);
            // The add button's listener is set here; the constructor sets it only for the add
            // image, the increase and decrease buttons and the card.
            mAddToCartTextView.setOnClickListener(this);
            mQuantityRelativeLayout.setVisibility(View.GONE);
        }

        private void showWaitingDialog() {
            // Created with the activity on first use and reused afterwards.
            if (mWaitingDialog == null) mWaitingDialog = new WaitingDialog(mActivity);
            mWaitingDialog.showDialog();
        }

        /**
         * Matches the clicked view by identity against each control. The add image and add button
         * both call addItemToCart after a network check, and increase and decrease change the
         * displayed quantity by one. A card click passes the item on. Every branch reads the item
         * at getAdapterPosition().
         */
        @Override
        public void onClick(View view) {
            if (view == mAddToCartImageView) {
                if (AppSharedMethods.isNetworkConnected(mActivity)) {
                    addItemToCart();
                } else
                    Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.text_no_network_message), Toast.LENGTH_LONG).show();
            }
            if (view == mAddToCartTextView) {
                if (AppSharedMethods.isNetworkConnected(mActivity)) {

                    int quantity = 1;
                    Log.d(TAG, "mDecreaseQuantityImageView:" + "mCurrentQuantity " + quantity);
                    addItemToCart();
                } else
                    Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.text_no_network_message), Toast.LENGTH_LONG).show();
            }
            if (view == mIncreaseQuantityImageView) {
                if (AppSharedMethods.isNetworkConnected(mActivity)) {
                    // The next quantity comes from the displayed text, not from the item, so a
                    // displayed 2 sends 3. The text must hold an integer, or Integer.valueOf
                    // throws.
                    int quantity = Integer.valueOf(mItemQuantityTextView.getText().toString()) + 1;
                    showQuantityControls();
                    Log.d(TAG, "mDecreaseQuantityImageView:" + "mCurrentQuantity " + quantity);
                    updateCartQuantity(String.valueOf(mItems.get(getAdapterPosition()).getId()), String.valueOf(quantity));
                } else
                    Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.text_no_network_message), Toast.LENGTH_LONG).show();
            }
            if (view == mDecreaseQuantityImageView) {
                if (AppSharedMethods.isNetworkConnected(mActivity)) {
                    // At 0 nothing happens. At 1 the cart line is removed rather than set to 0.
                    // Above 1 the quantity is lowered by one, so 3 sends 2.
                    if (Integer.valueOf(mItemQuantityTextView.getText().toString()) > 0) {
                        int quantity = Integer.valueOf(mItemQuantityTextView.getText().toString());
                        Log.d(TAG, "mDecreaseQuantityImageView:" + "mCurrentQuantity " + quantity);
                        if (quantity == 1) {
                            // The add button comes back once the remove call succeeds.
                            Log.d(TAG, "mDecreaseQuantityImageView:" + "ItemId " + mItems.get(getAdapterPosition()).getDetailId());
                            removeItem(String.valueOf(mItems.get(getAdapterPosition()).getDetailId()));
                        } else {
                            quantity -= 1;
                            Log.d(TAG, "mDecreaseQuantityImageView:" + "mCurrentQuantity " + quantity);
                            updateCartQuantity(String.valueOf(mItems.get(getAdapterPosition()).getId()), String.valueOf(quantity));
                        }
                    }
                } else
                    Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.text_no_network_message), Toast.LENGTH_LONG).show();
            }
            if (view == itemView) {
                // The card click hands the whole item object to the listener.
                mOnItemClickInterface.onItemClick(mItems.get(getAdapterPosition()));
            }
        }
    }

}
