/*
 * Drives the envoy picker through Robolectric with a logged-in session and the server from
 * ShopApi.fresh. It checks that Send refuses until a delegate is chosen, both before and after the
 * list loads, and that checking one row unchecks the other. It also checks that tapping reconnect
 * on the no-network dialog loads the same two delegates. Both tests wait for the order-information
 * layout to become visible before reading the rows.
 */
package com.aldetra.captaindokanjomla.features.selectEnvoy;

import static com.aldetra.captaindokanjomla.features.main.Session.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.main.Session;
import com.aldetra.captaindokanjomla.features.selectEnvoy.view.SelectEnvoyActivity;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** The envoy picker: the delegates, one choice at a time, Send, and its reconnect. */
@RunWith(RobolectricTestRunner.class)
public class SelectEnvoyActivityTest {

    /**
     * Blocks through ShopApi.await until the order-information layout is visible, which the tests
     * use as the sign that the delegates are loaded.
     */
    private static void awaitList(SelectEnvoyActivity picker) throws Exception {
        ShopApi.await(() -> picker.findViewById(R.id.linearLayout_order_information).getVisibility() == View.VISIBLE);
    }

    /**
     * The checkbox inside the envoy row at the given position, found through Session.row.
     */
    private static CheckBox box(SelectEnvoyActivity picker, int position) {
        return row(picker, R.id.recyclerView_envoy, position).findViewById(R.id.checkBox_select_envoy);
    }

    @Test
    public void delegatesAreListedOneIsChosenAndSendNeedsAChoice() throws Exception {
        ShopApiServer api = ShopApi.fresh();
        Session.logIn(false);
        SelectEnvoyActivity picker;
        // The first Send tap is made while the api object's monitor is still held, and it must
        // already give the select-envoy toast.
        synchronized (api) { // the list comes only after a first tap on send
            picker = Robolectric.buildActivity(SelectEnvoyActivity.class).setup().get();
            picker.findViewById(R.id.button_send).performClick();
        }
        assertEquals(picker.getString(R.string.msg_select_envoy), ShadowToast.getTextOfLatestToast());
        awaitList(picker);
        // Exactly two delegates, Khaled in row 0 and Yousef in row 1.
        assertEquals(2, Session.count(picker, R.id.recyclerView_envoy));
        assertEquals("Khaled Envoy", ((TextView) row(picker, R.id.recyclerView_envoy, 0).findViewById(R.id.textView_name)).getText().toString());
        assertEquals("Yousef Envoy", ((TextView) row(picker, R.id.recyclerView_envoy, 1).findViewById(R.id.textView_name)).getText().toString());

        // With the list shown but no row checked, Send still refuses with the same toast.
        picker.findViewById(R.id.button_send).performClick();
        assertEquals(picker.getString(R.string.msg_select_envoy), ShadowToast.getTextOfLatestToast());

        // Checking row 1 after row 0 must leave only row 1 checked, so only one choice is allowed
        // at a time.
        box(picker, 0).performClick();
        box(picker, 1).performClick();
        assertFalse(box(picker, 0).isChecked());
        assertTrue(box(picker, 1).isChecked());
        // Clears the earlier select-envoy toasts, so a null latest toast proves that this tap
        // raised none.
        ShadowToast.reset();
        picker.findViewById(R.id.button_send).performClick();
        assertNull(ShadowToast.getLatestToast());
        // With a choice made, Send neither warns nor closes the picker.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void reconnectAfterNoNetworkLoadsTheDelegates() throws Exception {
        ShopApi.fresh();
        Session.logIn(false);
        // The network is off while the picker starts, so it shows the NoNetworkFragment dialog. It
        // is switched back on before the reconnect tap so that the tap can load the list.
        Session.network(false);
        SelectEnvoyActivity picker = Robolectric.buildActivity(SelectEnvoyActivity.class).setup().get();
        Session.network(true);
        Session.dialog(picker, NoNetworkFragment.class).getDialog().findViewById(R.id.button_reconnect).performClick();
        awaitList(picker);
        assertEquals(2, Session.count(picker, R.id.recyclerView_envoy));
    }
}
