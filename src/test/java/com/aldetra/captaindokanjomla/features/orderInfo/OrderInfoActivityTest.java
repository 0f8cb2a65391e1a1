/*
 * Robolectric tests for the order details screen, run against a fresh API replacement: showing an
 * order, accepting it, marking items ready or waiting, changing quantities and prices, removing
 * items with a reason, checking items by barcode, and moving to the dialer, receipt, search and
 * location screens. Each test logs in as the preparer or the envoy through open, which also fixes
 * the language to English and waits until the item list has an adapter. row idles the main looper
 * before it reads a view holder, and fragment does the same before it looks a dialog fragment up
 * by its class's simple name, because both depend on posted work having run. Results are checked
 * on the views and in the replacement's state through order and line.
 */
package com.aldetra.captaindokanjomla.features.orderInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequestResult;
import com.aldetra.captaindokanjomla.features.location.view.DeliveryLocationActivity;
import com.aldetra.captaindokanjomla.features.location.view.UserLocationActivity;
import com.aldetra.captaindokanjomla.features.orderInfo.view.OrderInfoActivity;
import com.aldetra.captaindokanjomla.features.receipt.view.ReceiptActivity;
import com.aldetra.captaindokanjomla.features.search.view.SearchActivity;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;
import com.aldetra.captaindokanjomla.features.shared.PreviewImageFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.aldetra.captaindokanjomla.utils.ScanZBarActivity;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** The order details screen: viewing an order and preparing it item by item, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    /**
     * Intent extra key under which the order id is passed to the details screen and on to the
     * screens it opens.
     */
    private static final String ORDER_ID = "com.aldetra.captaindokanjomla.ORDER_ID";
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The preferences file that open writes the language to and that the acceptance and session
     * tests read and change.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("Pref", Context.MODE_PRIVATE);
    private ShopApiServer api;
    /**
     * Holds the last started screen; start replaces it, and addItemsAndComeBackToThem drives its
     * lifecycle.
     */
    private ActivityController<OrderInfoActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = ShopApi.fresh();
    }

    /** Logs in as the login screen does (preparer, or envoy), then opens the order as the list does and waits for it. */
    private OrderInfoActivity open(boolean envoy, int orderId) throws Exception {
        ShopApi.logIn(envoy);
        // The language is set to English before the activity starts, so status labels, payment
        // methods and toasts compare against English text.
        prefs.edit().putString("Pref_My_Lang", "en").commit();
        OrderInfoActivity activity = start(orderId);
        // An adapter on the item list is the sign that the order has loaded, so callers can read
        // rows at once.
        ShopApi.await(() -> items(activity).getAdapter() != null);
        return activity;
    }

    private OrderInfoActivity start(int orderId) {
        // setup() carries the activity through create, start and resume, so loading begins during
        // this call.
        controller = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(app, OrderInfoActivity.class).putExtra(ORDER_ID, orderId)).setup();
        return controller.get();
    }

    private static RecyclerView items(OrderInfoActivity activity) {
        return activity.findViewById(R.id.recyclerView_order_items);
    }

    private static View row(OrderInfoActivity activity, int position) {
        // Runs pending layout first, since findViewHolderForAdapterPosition returns null for rows
        // not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return items(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object root, int id) {
        // Accepts a row view, a dialog or the activity; anything else fails with a
        // ClassCastException.
        View view = root instanceof View ? ((View) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((OrderInfoActivity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private JsonObject line(int orderId, int position) {
        return order(orderId).getAsJsonArray("items").get(position).getAsJsonObject();
    }

    private JsonObject order(int orderId) {
        // Scans the replacement's current state each call, so it reflects changes made by requests
        // during the test; it returns null when no order has that id.
        for (var order : api.state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("id").getAsInt() == orderId) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Idles first so a fragment that was just shown has been committed; the lookup relies on the
     * dialog being added with its class's simple name as tag.
     */
    private static DialogFragment fragment(OrderInfoActivity activity, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void viewAnOrderWithItsDetailsAndItems() throws Exception {
        OrderInfoActivity activity = open(false, 1002);
        assertEquals(activity.getString(R.string.text_order_no) + " 1002", text(activity, R.id.textView_screen_name));
        assertEquals("Under processing", text(activity, R.id.textView_order_status));
        assertEquals("Mohammed Saleh", text(activity, R.id.textView_order_user_name));
        // 71.5 is the order total that later tests take as the base: 83.5 after one more water
        // pack, 24.0 after the rice is removed, 106.5 after the dates are added.
        assertEquals("71.5", text(activity, R.id.textView_order_price));
        assertEquals("SAR", text(activity, R.id.textView_order_price_currency));
        assertEquals("2026-12-13", text(activity, R.id.textView_order_date));
        assertEquals("0557654321", text(activity, R.id.textView_order_mobile));
        assertEquals("Tahlia Street, Jeddah", text(activity, R.id.textView_order_address));
        assertEquals("Card on delivery", text(activity, R.id.textView_order_payment_method));
        assertEquals(activity.getString(R.string.text_argent), text(activity, R.id.textView_order_time));
        assertEquals("4.0 SAR", text(activity, R.id.textView_wallet_amount));
        // The replacement's order gives a choice for unavailable products, and the screen shows
        // its English label.
        assertEquals("Remove the item", text(activity, R.id.textView_product_not_available_action_message));
        // Row 1 is the mineral water; row 0 is the other item, named Basmati rice in the barcode
        // test.
        assertEquals(2, items(activity).getAdapter().getItemCount());
        View water = row(activity, 1);
        assertEquals("Mineral water", text(water, R.id.textView_item_name));
        assertEquals("Pack of 12", text(water, R.id.textView_item_unit));
        assertEquals("2", text(water, R.id.textView_quantity));
        assertEquals("12.0", text(water, R.id.textView_item_unit_price));
        // The line total is quantity times unit price: 2 x 12.0 = 24.0.
        assertEquals("24.0", text(water, R.id.textView_item_price));
        // For the preparer the send button reads text_finished; for the envoy it reads
        // text_order_completed, as the next test checks.
        assertEquals(activity.getString(R.string.text_finished), text(activity, R.id.button_send));
    }

    @Test
    public void envoyLabelExpiredSessionAndLostNetwork() throws Exception {
        OrderInfoActivity envoy = open(true, 1003);
        assertEquals(envoy.getString(R.string.text_order_completed), text(envoy, R.id.button_send));
        assertEquals(envoy.getString(R.string.text_order_no) + " 1003", text(envoy, R.id.textView_screen_name));

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Saves the active network so it can be put back, letting the reconnect button find a
        // network again.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OrderInfoActivity offline = start(1003);
        // With no active network the screen shows the no-network fragment instead of making the
        // request.
        DialogFragment noNetwork = fragment(offline, NoNetworkFragment.class);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The reconnect button retries loading; the customer name afterwards shows that order 1003
        // did load.
        noNetwork.getDialog().findViewById(R.id.button_reconnect).performClick();
        ShopApi.await(() -> items(offline).getAdapter() != null);
        assertEquals("Noura Fahad", text(offline, R.id.textView_order_user_name));

        // This time the network is present but the getOrderInfo endpoint fails, which also ends in
        // the no-network fragment with no items bound.
        api.setUnreachable("team/getOrderInfo", true);
        OrderInfoActivity failed = start(1003);
        ShopApi.await(() -> fragment(failed, NoNetworkFragment.class) != null);
        assertNull(items(failed).getAdapter());
        api.setUnreachable("team/getOrderInfo", false);
        fragment(failed, NoNetworkFragment.class).getDialog().findViewById(R.id.button_reconnect).performClick();
        ShopApi.await(() -> items(failed).getAdapter() != null);

        // A token the replacement does not accept gives the session-expired fragment, and again no
        // adapter is set.
        prefs.edit().putString("com.aldetra.captaindokanjomla.USER_TOKEN", "stale").commit();
        OrderInfoActivity expired = start(1003);
        ShopApi.await(() -> fragment(expired, SessionExpiredFragment.class) != null);
        assertNull(items(expired).getAdapter());
    }

    @Test
    public void acceptANewOrder() throws Exception {
        // Order 1001 is new, so opening it shows the accept dialog straight away.
        OrderInfoActivity activity = open(false, 1001);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_confirm).performClick();
        ShopApi.await(() -> !confirm.isShowing());
        // Accepting moves the order from status 1 to 2, updates the status label, stores a flag in
        // preferences, and keeps the screen open.
        assertEquals(2, order(1001).get("status").getAsInt());
        assertEquals(activity.getString(R.string.text_under_processing), text(activity, R.id.textView_order_status));
        assertTrue(prefs.getBoolean("com.aldetra.captaindokanjomla.EXTRA_ORDER_HAS_ACCEPTED", false));
        assertEquals("The order was accepted", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelOrCloseLeavesANewOrderUnaccepted() throws Exception {
        // Both the cancel button and the close icon are tried, each on a freshly opened screen,
        // and each leaves the screen.
        for (int button : new int[]{R.id.button_cancel, R.id.imageView_cancel}) {
            OrderInfoActivity activity = open(false, 1001);
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertTrue(activity.isFinishing());
        }
        // Neither way sends acceptOrder, so order 1001 keeps status 1.
        assertEquals(1, order(1001).get("status").getAsInt());
        assertNull(api.lastHeaders("team/acceptOrder"));
    }

    @Test
    public void markAnItemDoneThenWaiting() throws Exception {
        OrderInfoActivity activity = open(false, 1002);
        TextView send = activity.findViewById(R.id.button_send);
        send.performClick();
        assertEquals(activity.getString(R.string.msg_prepare_all_items), ShadowToast.getTextOfLatestToast());
        // An accent-coloured send button means some item is still waiting; it turns white once all
        // are ready.
        assertEquals(activity.getColor(R.color.colorAccent), send.getCurrentTextColor());

        View water = row(activity, 1);
        TextView name = water.findViewById(R.id.textView_item_name);
        water.findViewById(R.id.radioButton_done).performClick();
        // The colour changes only after the finishItem response, so the test waits for it before
        // reading the server state.
        ShopApi.await(() -> send.getCurrentTextColor() == activity.getColor(R.color.colorWhite));
        assertEquals(1, line(1002, 1).get("isReady").getAsInt());
        assertEquals(activity.getColor(R.color.colorReadyItem), name.getCurrentTextColor());
        // A ready item has the ready colour and no strike-through; a waiting item is red and
        // struck through, as checked below.
        assertEquals(0, name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("The item is ready", ShadowToast.getTextOfLatestToast());

        water.findViewById(R.id.radioButton_waiting).performClick();
        assertEquals(activity.getColor(R.color.colorAccent), send.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.colorRed), name.getCurrentTextColor());
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void refusedFinishPutsTheRowBack() throws Exception {
        // Order 1003 is opened as the preparer, and the replacement refuses to finish its item
        // because the order is not under processing.
        OrderInfoActivity activity = open(false, 1003);
        View dates = row(activity, 0);
        dates.findViewById(R.id.radioButton_waiting).performClick();
        dates.findViewById(R.id.radioButton_done).performClick();
        // The row must go back to waiting after the refusal, and the test waits until the progress
        // dialog has closed as well.
        ShopApi.await(() -> ((RadioButton) dates.findViewById(R.id.radioButton_waiting)).isChecked()
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, api.calls("team/finishItem"));
        // Exactly one request and one toast show that the refusal is reported once, with no extra
        // success toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("The order is not under processing", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.colorRed), ((TextView) dates.findViewById(R.id.textView_item_name)).getCurrentTextColor());
    }

    @Test
    public void changeQuantityAfterConfirming() throws Exception {
        OrderInfoActivity activity = open(false, 1002);
        View water = row(activity, 1);
        water.findViewById(R.id.imageView_reduce).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Reducing water from 2 offers 1; cancelling keeps the quantity and sends no update
        // request.
        assertEquals("1", text(cancelled, R.id.textView_item_new_quantity));
        cancelled.findViewById(R.id.button_cancel).performClick();
        assertNull(api.lastHeaders("team/updateItemQuantity"));

        water.findViewById(R.id.imageView_increase).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("3", text(confirm, R.id.textView_item_new_quantity));
        confirm.findViewById(R.id.button_confirm).performClick();
        // Confirming 3 updates the row once the server answers: the line becomes 3 x 12.0 = 36.0
        // and the order 71.5 + 12.0 = 83.5.
        ShopApi.await(() -> text(water, R.id.textView_quantity).equals("3"));
        assertEquals(3, line(1002, 1).get("itemCount").getAsInt());
        assertEquals("36.0", text(water, R.id.textView_item_price));
        assertEquals("83.5", text(activity, R.id.textView_order_price));

        // Row 0 has quantity 1, so reducing it opens the removal dialog with its reason list
        // instead of a quantity change, and the server count stays 1.
        row(activity, 0).findViewById(R.id.imageView_reduce).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_delete_reasons));
        assertEquals(1, line(1002, 0).get("itemCount").getAsInt());
    }

    @Test
    public void removeAnItemWithAReason() throws Exception {
        // The reasons endpoint is made to fail while the screen opens, so no removal reasons are
        // loaded when the first delete tap comes.
        api.setUnreachable("getDeleteItemsReasons", true);
        OrderInfoActivity activity = open(false, 1002);
        api.setUnreachable("getDeleteItemsReasons", false);
        // With no reasons loaded yet, the first tap only fetches them.
        row(activity, 0).findViewById(R.id.imageView_delete).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        // The first tap shows a dialog that closes once the reasons have been fetched and never
        // holds the reason list.
        ShopApi.await(() -> api.lastHeaders("getDeleteItemsReasons") != null && !waiting.isShowing());
        assertNull(waiting.findViewById(R.id.recyclerView_delete_reasons));
        row(activity, 0).findViewById(R.id.imageView_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_confirm).performClick();
        // Confirming with no reason selected shows a toast and sends no removeItem request.
        assertEquals(activity.getString(R.string.text_msg_select_delete_reason), ShadowToast.getTextOfLatestToast());
        assertNull(api.lastHeaders("team/removeItem"));

        shadowOf(Looper.getMainLooper()).idle();
        // The reason list is laid out only after idling; position 1 is Damaged, whose id the
        // replacement records as the string 2.
        View damaged = ((RecyclerView) dialog.findViewById(R.id.recyclerView_delete_reasons))
                .findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Damaged", text(damaged, R.id.textView_reason));
        damaged.findViewById(R.id.checkBox_select_reason).performClick();
        ((EditText) dialog.findViewById(R.id.editText_delete_reasons)).setText("Torn bag");
        dialog.findViewById(R.id.button_confirm).performClick();
        // Removing item 103 leaves one row, and the order total drops from 71.5 to the water
        // line's 24.0.
        ShopApi.await(() -> items(activity).getAdapter().getItemCount() == 1);
        JsonObject removed = order(1002).getAsJsonArray("removed").get(0).getAsJsonObject();
        assertEquals(103, removed.get("itemId").getAsInt());
        assertEquals("2", removed.get("reasonId").getAsString());
        assertEquals("Torn bag", removed.get("reasonDetails").getAsString());
        assertEquals("24.0", text(activity, R.id.textView_order_price));
        assertEquals("Mineral water", text(row(activity, 0), R.id.textView_item_name));
        // The screen title is checked again to show the order number is unchanged after the item
        // list is rebuilt.
        assertEquals(activity.getString(R.string.text_order_no) + " 1002", text(activity, R.id.textView_screen_name));
    }

    @Test
    public void changeUnitPriceAndLineTotal() throws Exception {
        OrderInfoActivity activity = open(false, 1002);
        View water = row(activity, 1);
        water.findViewById(R.id.linearLayout_product_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText price = dialog.findViewById(R.id.editText_new_price);
        // Confirming an empty price and then the text abc each give their own toast, and no price
        // update is sent.
        dialog.findViewById(R.id.button_confirm).performClick();
        assertEquals(activity.getString(R.string.text_msg_enter_new_price), ShadowToast.getTextOfLatestToast());
        price.setText("abc");
        dialog.findViewById(R.id.button_confirm).performClick();
        assertEquals(activity.getString(R.string.text_msg_enter_valid_new_price), ShadowToast.getTextOfLatestToast());
        assertNull(api.lastHeaders("team/updateItemPrice"));

        price.setText("12.5");
        dialog.findViewById(R.id.button_confirm).performClick();
        ShopApi.await(() -> !dialog.isShowing());
        // A unit price of 12.5 gives a line of 2 x 12.5 = 25.0 and an order of 71.5 - 24.0 + 25.0
        // = 72.5.
        assertEquals(12.5, line(1002, 1).get("price").getAsDouble(), 0);
        assertEquals("12.5", text(water, R.id.textView_item_unit_price));
        assertEquals("25.0", text(water, R.id.textView_item_price));
        assertEquals("72.5", text(activity, R.id.textView_order_price));

        // The line total can also be set directly: 30 replaces 25.0, so the order becomes 72.5 -
        // 25.0 + 30 = 77.5.
        water.findViewById(R.id.linearLayout_product_total_price).performClick();
        Dialog total = ShadowDialog.getLatestDialog();
        ((EditText) total.findViewById(R.id.editText_new_price)).setText("30");
        total.findViewById(R.id.button_confirm).performClick();
        ShopApi.await(() -> !total.isShowing());
        assertEquals(30, line(1002, 1).get("totalPrice").getAsDouble(), 0);
        // A line total typed as a whole number is shown as 30, not 30.0.
        assertEquals("30", text(water, R.id.textView_item_price));
        assertEquals("77.5", text(activity, R.id.textView_order_price));
    }

    /** Taps the row, plays the code in the scanner it opened, and hands the scanner's result back. */
    private void scan(OrderInfoActivity activity, int position, String code) {
        // Tapping the item's detail area starts the scanner for a result; the camera permission
        // must already be granted, or a permission request is started instead.
        row(activity, position).findViewById(R.id.relativeLayout_item_detail).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4006, started.requestCode);
        // Runs the real scanner activity with the intent the screen started, so its handling of
        // the scanned code is part of the test.
        ScanZBarActivity scanner = Robolectric.buildActivity(ScanZBarActivity.class, started.intent).setup().get();
        Result result = new Result();
        result.setContents(code);
        result.setBarcodeFormat(BarcodeFormat.EAN13);
        ViewGroup content = scanner.findViewById(android.R.id.content);
        // The scanner view is the first child of the content root; the result must be accepted,
        // after which the scanner finishes with a result.
        assertTrue(((ZBarScannerView) content.getChildAt(0)).playResult(result));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and intent back to the details screen, as the system
        // would when the scanner finishes.
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void checkAnItemByBarcode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        OrderInfoActivity activity = open(false, 1002);
        // Row 0 with a code that the replacement lists for that product gives the matched message
        // and the product's prices, expiry date and unit.
        scan(activity, 0, "6281001000035");
        ShopApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textView_barcode_message) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.text_msg_barcode_matched), text(details, R.id.textView_barcode_message));
        assertEquals("Basmati rice", text(details, R.id.textView_item_name));
        assertEquals("47.5 SAR", text(details, R.id.textView_new_price));
        assertEquals("52.0 SAR", text(details, R.id.textView_old_price));
        assertEquals("2028-03-01", text(details, R.id.textView_expiry_date));
        assertEquals("Bag 5kg", text(details, R.id.textView_item_unit));
        details.findViewById(R.id.imageView_expand_photo).performClick();
        assertTrue(fragment(activity, PreviewImageFragment.class).getDialog().isShowing());
        details.dismiss();

        // A code belonging to a different product on the same row gives the unmatched message and
        // shows that product, Fresh milk.
        scan(activity, 0, "6281001000011");
        ShopApi.await(() -> ShadowDialog.getLatestDialog() != details && ShadowDialog.getLatestDialog()
                .findViewById(R.id.textView_barcode_message) != null);
        assertEquals(activity.getString(R.string.text_msg_barcode_unmatched),
                text(ShadowDialog.getLatestDialog(), R.id.textView_barcode_message));
        assertEquals("Fresh milk", text(ShadowDialog.getLatestDialog(), R.id.textView_item_name));

        // A code that no product has ends in a toast and no dialog, so the test waits on the toast
        // text.
        scan(activity, 1, "0000");
        ShopApi.await(() -> activity.getString(R.string.text_msg_item_doesn_t_exist_on_the_system)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScannedItemWithAThirdPhotoButNoSecondShowsBoth() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        OrderInfoActivity activity = open(false, 1002);
        scan(activity, 1, "6281001000059");
        ShopApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cardSliderViewPager) != null);
        // The product has a first and a third photo and no second, and the slider shows two pages,
        // so the missing photo is skipped rather than leaving a gap.
        assertEquals(2, ((CardSliderViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.cardSliderViewPager))
                .getAdapter().getItemCount());
    }

    @Test
    public void scannerAsksForTheCameraFirst() throws Exception {
        // No camera permission is granted in this test, so tapping the item asks for it first.
        OrderInfoActivity activity = open(false, 1002);
        row(activity, 0).findViewById(R.id.relativeLayout_item_detail).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // A denial shows the permission toast and starts nothing; a later grant starts the scanner
        // with request code 4006.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.msg_needs_permission_full_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanZBarActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4006, started.requestCode);
    }

    @Test
    public void previewAnItemPhoto() throws Exception {
        OrderInfoActivity activity = open(false, 1002);
        // Tapping the item image shows the preview dialog fragment, which the done area dismisses.
        row(activity, 0).findViewById(R.id.frameLayout_image).performClick();
        Dialog preview = fragment(activity, PreviewImageFragment.class).getDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.photoView_preview_image));
        preview.findViewById(R.id.relativeLayout_done).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void addItemsAndComeBackToThem() throws Exception {
        OrderInfoActivity activity = open(false, 1002);
        activity.findViewById(R.id.textView_add_item).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the order id as a string, not an int.
        assertEquals("1002", search.getStringExtra(ORDER_ID));
        // What the search screen sends when an item is added there.
        assertTrue(HappyHomeApp.getApiService().addItemRequest("104", "1", "1002", "6").execute().body()
                .getStatusResponse().isSuccess());
        // Takes the activity through pause, stop, restart and back to resume, as when returning
        // from the search screen; the test expects the item list to be reloaded on that way back.
        controller.pause().stop().restart().start().resume();
        ShopApi.await(() -> items(activity).getAdapter().getItemCount() == 3);
        assertEquals("Dates box", text(row(activity, 2), R.id.textView_item_name));
        // The dates box adds 35.0, so the order total goes from 71.5 to 106.5.
        assertEquals("106.5", text(activity, R.id.textView_order_price));
    }

    @Test
    public void callReceiptAndLocationForEachRole() throws Exception {
        // Registers a dialer for ACTION_DIAL with the tel scheme, so the dial intent resolves.
        ComponentName dialer = new ComponentName("dialer", "dialer.Dial");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        OrderInfoActivity activity = open(false, 1002);
        activity.findViewById(R.id.linearLayout_mobile).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:0557654321", next.getDataString());

        activity.findViewById(R.id.relativeLayout_receipt).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra(ORDER_ID));

        // For the preparer the location opens UserLocationActivity with the order's coordinates
        // and address name.
        activity.findViewById(R.id.relativeLayout_order_location).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLocationActivity.class.getName(), next.getComponent().getClassName());
        LatLng at = Parcels.unwrap(next.getParcelableExtra("com.aldetra.captaindokanjomla.SELECTED_LAT_LONG"));
        assertEquals(21.5433, at.latitude, 0);
        assertEquals(39.1728, at.longitude, 0);
        assertEquals("Tahlia Street, Jeddah", next.getStringExtra("com.aldetra.captaindokanjomla.SELECTED_LOCATION_NAME"));

        // For the envoy the same tap opens DeliveryLocationActivity and passes the whole order
        // info, with order 1003's address name.
        OrderInfoActivity envoy = open(true, 1003);
        envoy.findViewById(R.id.relativeLayout_order_location).performClick();
        next = shadowOf(envoy).getNextStartedActivity();
        assertEquals(DeliveryLocationActivity.class.getName(), next.getComponent().getClassName());
        GetOrderInfoRequestResult info = Parcels.unwrap(next.getParcelableExtra("com.aldetra.captaindokanjomla.EXTRA_ORDER_INFO"));
        assertEquals(1003, info.getId());
        assertEquals("Prince Sultan Street, Riyadh", next.getStringExtra("com.aldetra.captaindokanjomla.SELECTED_LOCATION_NAME"));
    }
}
