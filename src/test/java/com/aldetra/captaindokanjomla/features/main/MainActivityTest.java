/*
 * Tests the orders screen end to end against the shop server. Each test first logs in through
 * Session.logIn, as preparer (false) or envoy (true). It opens the screen with Session.orders,
 * which waits for the screen's spinner to hide, and reads cards and filter chips through
 * Session.row. Session.row lays the RecyclerView out at 1080 by 1920 so view holders exist. The
 * tests cover the orders each role sees, the filter chips and which one is marked, the links on a
 * card, sign out, the session-expired dialog on several screens, the no-network dialog and the
 * push token the server keeps.
 */
package com.aldetra.captaindokanjomla.features.main;

import static com.aldetra.captaindokanjomla.features.main.Session.count;
import static com.aldetra.captaindokanjomla.features.main.Session.dialog;
import static com.aldetra.captaindokanjomla.features.main.Session.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.data.gson.GetOrderRequestResult;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.adapter.MainOrderItemAdapter;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.orderInfo.view.OrderInfoActivity;
import com.aldetra.captaindokanjomla.features.receipt.view.ReceiptActivity;
import com.aldetra.captaindokanjomla.features.selectEnvoy.view.SelectEnvoyActivity;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** The orders list, its filters, its cards' links, sign out, session expiry and lost network. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Server handle; tests read its recorded headers and its JSON state.
     */
    private ShopApiServer api;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        api = ShopApi.fresh();
        prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow records the resource a background was inflated from, so tests
     * compare R.drawable ids rather than pixels.
     */
    private static int background(View view, int id) {
        return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Taps the filter chip at that position and waits for the reload to end, shown by the screen's
     * spinner hiding. If the chip was not bound, row returns null and the click throws.
     */
    private static void pick(MainActivity main, int chip) throws Exception {
        row(main, R.id.recyclerView_filters, chip).performClick();
        ShopApi.await(() -> Session.spinner(main).getVisibility() != View.VISIBLE);
    }

    @Test
    public void listLoadsForTheRoleAndEachCardShowsItsOrder() throws Exception {
        // The preparer's default list holds one order, 1001; as envoy, below, it is 1003.
        Session.logIn(false);
        MainActivity main = Session.orders();
        assertEquals(View.VISIBLE, main.findViewById(R.id.recyclerView_orders).getVisibility());
        assertEquals(1, count(main, R.id.recyclerView_orders));
        View card = row(main, R.id.recyclerView_orders, 0);
        assertEquals("1001", text(card, R.id.textView_order_number));
        assertEquals("Sara Ali", text(card, R.id.textView_order_user_name));
        assertEquals(main.getString(R.string.text_sent), text(card, R.id.textView_order_status));
        // The status pill's background follows the status, here the sent one.
        assertEquals(R.drawable.custom_order_rectangle_sent, background(card, R.id.textView_order_status));
        assertEquals("2026-12-13", text(card, R.id.textView_order_date));
        assertEquals("0551234567", text(card, R.id.textView_order_user_mobile));
        assertEquals("22.0", text(card, R.id.textView_order_price));
        assertEquals("Cash on delivery", text(card, R.id.textView_order_payment_method));
        // The time slot is shown as start and end joined by " | ".
        assertEquals("10:00 | 12:00", text(card, R.id.textView_order_time_slot));

        // Logging in again as envoy replaces the stored session, so a newly built screen loads the
        // envoy's orders.
        Session.logIn(true);
        main = Session.orders();
        assertEquals(1, count(main, R.id.recyclerView_orders));
        assertEquals("1003", text(row(main, R.id.recyclerView_orders, 0), R.id.textView_order_number));
    }

    @Test
    public void refusedAnswerEndsTheSpinnerWithItsMessage() throws Exception {
        Session.logIn(false);
        // Flipping the role flag after a preparer login makes the screen ask for envoy orders with
        // a preparer session. The server refuses, its message ends up in the toast, and the list
        // stays empty.
        prefs.edit().putBoolean("PREF_IS_ENVOY", true).apply();
        MainActivity main = Session.orders();
        assertEquals("هذه الحالة ليست من طلباتك", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(main, R.id.recyclerView_orders));
    }

    @Test
    public void filtersReloadWithTheirCodesAndMarkTheChosenChip() throws Exception {
        Session.logIn(false);
        MainActivity main = Session.orders();
        // The chips differ by role: for the preparer, all, sent and under processing; for the
        // envoy, below, all, connected and delivered.
        assertEquals(main.getString(R.string.text_all), text(row(main, R.id.recyclerView_filters, 0), R.id.textView_category_name));
        assertEquals(main.getString(R.string.text_sent), text(row(main, R.id.recyclerView_filters, 1), R.id.textView_category_name));
        assertEquals(main.getString(R.string.text_under_processing), text(row(main, R.id.recyclerView_filters, 2), R.id.textView_category_name));
        // Chip 2 leaves only order 1002. Its urgent slot shows the urgent text instead of times,
        // on the rejected background.
        pick(main, 2);
        View card = row(main, R.id.recyclerView_orders, 0);
        assertEquals(1, count(main, R.id.recyclerView_orders));
        assertEquals("1002", text(card, R.id.textView_order_number));
        assertEquals(R.drawable.custom_order_rectangle_under_process, background(card, R.id.textView_order_status));
        assertEquals(main.getString(R.string.text_argent), text(card, R.id.textView_order_time_slot));
        assertEquals(R.drawable.custom_order_rectangle_rejected, background(card, R.id.linearLayout_time_slot));
        // Only the chosen chip gets the solid background; the others go back to the bordered one.
        assertEquals(R.drawable.custom_button_solid_purple, background(row(main, R.id.recyclerView_filters, 2), R.id.textView_category_name));
        assertEquals(R.drawable.custom_button_empty_with_boarder, background(row(main, R.id.recyclerView_filters, 0), R.id.textView_category_name));
        pick(main, 0);
        // Chip 0, all, brings back both preparer orders: 1001 and 1002.
        assertEquals(2, count(main, R.id.recyclerView_orders));

        Session.logIn(true);
        main = Session.orders();
        assertEquals(main.getString(R.string.text_connected), text(row(main, R.id.recyclerView_filters, 1), R.id.textView_category_name));
        assertEquals(main.getString(R.string.text_delivered), text(row(main, R.id.recyclerView_filters, 2), R.id.textView_category_name));
        // The envoy's delivered chip holds only order 1004.
        pick(main, 2);
        assertEquals(1, count(main, R.id.recyclerView_orders));
        assertEquals("1004", text(row(main, R.id.recyclerView_orders, 0), R.id.textView_order_number));
    }

    @Test
    public void cardOpensTheOrderUnlessDelivered() throws Exception {
        Session.logIn(true);
        MainActivity main = Session.orders();
        // With all chosen, the envoy's row 0 is 1003 and row 1 is the delivered 1004. Tapping 1003
        // opens OrderInfoActivity with its id as an int extra; tapping 1004 starts nothing.
        pick(main, 0);
        row(main, R.id.recyclerView_orders, 0).findViewById(R.id.relativeLayout_order_info).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), details.getComponent().getClassName());
        // The default -1 makes a missing or non-int extra fail the check.
        assertEquals(1003, details.getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1));
        row(main, R.id.recyclerView_orders, 1).findViewById(R.id.relativeLayout_order_info).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theEnvoysEditIconTellsTheListener() throws Exception {
        Session.logIn(true);
        MainActivity main = Session.orders();
        RecyclerView list = main.findViewById(R.id.recyclerView_orders);
        // Two orders with only their ids, enough for the adapter to bind two rows.
        ArrayList<GetOrderRequestResult> orders = new Gson().fromJson("[{\"id\":1003},{\"id\":1004}]",
                new TypeToken<ArrayList<GetOrderRequestResult>>() {}.getType());
        // A one-slot array, so the lambda can record the position it was given.
        int[] tapped = {-1};
        // Replaces the screen's adapter so the edit icon's listener is the test's lambda.
        list.setAdapter(new MainOrderItemAdapter(main, orders, position -> tapped[0] = position));
        row(main, R.id.recyclerView_orders, 1).findViewById(R.id.imageView_edit_order).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void mobileOpensTheDialerWithTheNumber() throws Exception {
        Session.logIn(false);
        MainActivity main = Session.orders();
        // Gives the DIAL intent for that number a resolving activity in Robolectric's package
        // manager.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dial";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0551234567")), dialer);
        row(main, R.id.recyclerView_orders, 0).findViewById(R.id.textView_order_user_mobile).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551234567", dial.getDataString());
    }

    /**
     * Opens the sign-out dialog through its icon and returns the newest AlertDialog Robolectric
     * saw.
     */
    private static AlertDialog signOutDialog(MainActivity main) {
        main.findViewById(R.id.imageView_signout).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void signOutConfirmGoesToLoginForGoodOthersOnlyClose() throws Exception {
        Session.logIn(false);
        MainActivity main = Session.orders();
        AlertDialog dialog = signOutDialog(main);
        // Three ways out without signing out: the cancel button, the close icon and a touch
        // outside. Each closes the dialog and leaves the session, the screen and the activity
        // stack as they were.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog = signOutDialog(main);
        dialog.findViewById(R.id.imageView_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog = signOutDialog(main);
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(prefs.getBoolean("Pref_Is_Login", false));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The check uses default true, so it passes only if confirm wrote false, not if the key
        // were simply removed.
        signOutDialog(main).findViewById(R.id.button_confirm).performClick();
        assertFalse(prefs.getBoolean("Pref_Is_Login", true));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly new task plus clear task, so back cannot return to the orders screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void unauthorisedCallsShowSessionExpiredWhoseButtonLogsOut() throws Exception {
        Session.logIn(false);
        MainActivity main = Session.orders();
        // From here the test expects the server to refuse the stored token, so every screen's
        // first call comes back unauthorised.
        api.reset();
        main.findViewById(R.id.imageView_order_location).performClick();
        ShopApi.await(() -> dialog(main, SessionExpiredFragment.class) != null);

        // Receipt, envoy selection and a freshly opened orders screen must each show the
        // session-expired dialog, found under its class's simple name as fragment tag.
        Intent receipt = new Intent(main, ReceiptActivity.class).putExtra("com.aldetra.captaindokanjomla.ORDER_ID", "1001");
        ReceiptActivity receiptScreen = Robolectric.buildActivity(ReceiptActivity.class, receipt).setup().get();
        ShopApi.await(() -> dialog(receiptScreen, SessionExpiredFragment.class) != null);
        SelectEnvoyActivity envoys = Robolectric.buildActivity(SelectEnvoyActivity.class).setup().get();
        ShopApi.await(() -> dialog(envoys, SessionExpiredFragment.class) != null);
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopApi.await(() -> dialog(reopened, SessionExpiredFragment.class) != null);

        // Its login button logs out the same way sign-out confirm does: flag written false, login
        // started on a cleared task.
        dialog(reopened, SessionExpiredFragment.class).getDialog().findViewById(R.id.button_login).performClick();
        assertFalse(prefs.getBoolean("Pref_Is_Login", true));
        Intent login = shadowOf(reopened).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void noNetworkDialogReconnectBuildsOrReloads() throws Exception {
        Session.logIn(false);
        // Offline before the screen is built: it shows the no-network dialog and sends no orders
        // request.
        Session.network(false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        DialogFragment offline = dialog(main, NoNetworkFragment.class);
        assertNull(api.lastHeaders("team/getOrders"));
        Session.network(true);
        // The flag is set while the screen is still unbuilt; after the pause and resume, the
        // reconnect must still end with the one preparer order loaded.
        prefs.edit().putBoolean("com.aldetra.captaindokanjomla.EXTRA_ORDER_HAS_ACCEPTED", true).commit();
        screen.pause().resume(); // back from accepting an order elsewhere, before the reconnect built the screen
        offline.getDialog().findViewById(R.id.button_reconnect).performClick();
        ShopApi.await(() -> Session.spinner(main).getVisibility() != View.VISIBLE);
        assertEquals(1, count(main, R.id.recyclerView_orders));

        // Now only the orders call fails while the device stays online. Tapping chip 2 must open a
        // new no-network dialog, a different instance from the first one.
        api.setUnreachable("team/getOrders", true);
        row(main, R.id.recyclerView_filters, 2).performClick();
        ShopApi.await(() -> dialog(main, NoNetworkFragment.class) != null && dialog(main, NoNetworkFragment.class) != offline);
        api.setUnreachable("team/getOrders", false);
        // Reconnecting retries with chip 2 still chosen, so the list shows 1002.
        dialog(main, NoNetworkFragment.class).getDialog().findViewById(R.id.button_reconnect).performClick();
        ShopApi.await(() -> Session.spinner(main).getVisibility() != View.VISIBLE);
        assertEquals("1002", text(row(main, R.id.recyclerView_orders, 0), R.id.textView_order_number));

        // With the device offline again, tapping chip 0 only shows the network toast. Chip 2 stays
        // marked as chosen and chip 0 stays bordered.
        Session.network(false);
        row(main, R.id.recyclerView_filters, 0).performClick();
        assertEquals(main.getString(R.string.msg_check_network_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.custom_button_solid_purple, background(row(main, R.id.recyclerView_filters, 2), R.id.textView_category_name));
        assertEquals(R.drawable.custom_button_empty_with_boarder, background(row(main, R.id.recyclerView_filters, 0), R.id.textView_category_name));
    }

    @Test
    public void pushTokenIsSentAndKeptForTheMember() throws Exception {
        Session.logIn(true);
        Session.orders();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The test expects the envoy's record at index 1 of the server's users, and waits for its
        // registrationId to match the device's messaging token.
        ShopApi.await(() -> api.state().getAsJsonArray("users").get(1).getAsJsonObject().has("registrationId"));
        assertEquals(token, api.state().getAsJsonArray("users").get(1).getAsJsonObject().get("registrationId").getAsString());
    }
}
