/*
 * Checks the receipt screen against the shop API server's orders. The screen is opened either from
 * the first order card's receipt button or by a hand-built intent carrying a String order id.
 * open() waits for either outcome, a visible bill or a toast, and shown() joins the six bill
 * fields into one string so a single assertion covers the whole bill. The last test closes the
 * screen while its request is still pending and checks that no late result reaches the user.
 */
package com.aldetra.captaindokanjomla.features.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.main.Session;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.receipt.view.ReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** The receipt of an order, opened from its card, as the replacement bills it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptActivityTest {

    /**
     * Returns once the bill layout is visible (success) or a toast has appeared (failure), so the
     * same helper serves both cases.
     */
    private static ReceiptActivity open(Intent intent) throws Exception {
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
        ShopApi.await(() -> receipt.findViewById(R.id.linearLayout_order_information).getVisibility() == View.VISIBLE
                || ShadowToast.getLatestToast() != null);
        return receipt;
    }

    /**
     * Each field's text is followed by '|', so an empty field still shows as an empty slot: empty
     * client notes end the string in "||".
     */
    private static String shown(ReceiptActivity receipt) {
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.textView_order_price, R.id.textView_delivery_price, R.id.textView_tax_price,
                R.id.textView_discount_price, R.id.textView_total_price, R.id.textView_client_notes}) {
            texts.append(((TextView) receipt.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    @Test
    public void receiptFromTheCardShowsTheBill() throws Exception {
        ShopApi.fresh();
        Session.logIn(false);
        MainActivity main = Session.orders();
        Session.row(main, R.id.recyclerView_orders, 0).findViewById(R.id.relativeLayout_receipt).performClick();
        ReceiptActivity receipt = open(shadowOf(main).getNextStartedActivity());
        // Worked bill: 22.0 order + 15.0 delivery + 3.3 tax (15% of 22.0) - 0.0 discount = 40.3.
        assertEquals("22.0|15.0|3.3|0.0|40.3|Please ring the bell twice|", shown(receipt));
    }

    @Test
    public void halfCentsRoundUpAndAnUnknownOrderShowsTheMessage() throws Exception {
        ShopApi.fresh();
        Session.logIn(false);
        // One base intent is copied for each open, so the extra put for the second order never
        // lands on the first intent.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.aldetra.captaindokanjomla", ReceiptActivity.class.getName());
        ReceiptActivity receipt = open(new Intent(intent).putExtra("com.aldetra.captaindokanjomla.ORDER_ID", "1002"));
        // Tax is 15% of 71.5 = 10.725, shown as 10.73; total 71.5 + 10.0 + 10.73 - 5.0 = 87.23;
        // the order has no notes, hence the trailing "||".
        assertEquals("71.5|10.0|10.73|5.0|87.23||", shown(receipt));

        receipt = open(new Intent(intent).putExtra("com.aldetra.captaindokanjomla.ORDER_ID", "999"));
        assertEquals("الطلب غير موجود", ShadowToast.getTextOfLatestToast());
        // An unknown order leaves the bill layout invisible; only the message is shown.
        assertEquals(View.INVISIBLE, receipt.findViewById(R.id.linearLayout_order_information).getVisibility());
    }

    @Test
    public void aRequestOfAClosedScreenIsCancelledAndShowsNothing() throws Exception {
        ShopApiServer api = ShopApi.fresh();
        Session.logIn(false);
        api.setUnreachable("team/getReceipt", true);
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.aldetra.captaindokanjomla", ReceiptActivity.class.getName())
                .putExtra("com.aldetra.captaindokanjomla.ORDER_ID", "1001");
        synchronized (api) { // the replacement fails the call only once the screen is closed
            ActivityController<ReceiptActivity> screen = Robolectric.buildActivity(ReceiptActivity.class, intent).setup();
            screen.get().findViewById(R.id.imageView_back_navigation).performClick();
            screen.pause().stop().destroy();
        }
        // Once the lock is released the call can fail; the sleep gives that failure time to arrive
        // and idle runs whatever it posted to the main thread, so a missing toast means the result
        // was dropped rather than not yet delivered.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
