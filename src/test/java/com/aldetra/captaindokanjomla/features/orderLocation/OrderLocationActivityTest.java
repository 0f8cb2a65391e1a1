/*
 * Exercises the ready-orders map under Robolectric. Each test resets the shop API server, logs in,
 * opens the orders screen and taps its location icon. The first test follows the started intent
 * into OrderLocationActivity, waits for the map and its markers, then checks the marker, the
 * camera and the order screen that a marker tap opens. The second makes the ready-orders endpoint
 * unreachable and checks that the tap ends in a toast, a re-enabled icon and no new screen.
 */
package com.aldetra.captaindokanjomla.features.orderLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.main.Session;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.orderInfo.view.OrderInfoActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** The ready orders on the map, from the orders screen's location icon. */
@RunWith(RobolectricTestRunner.class)
public class OrderLocationActivityTest {

    @Test
    public void readyOrdersGetMarkersAndAMarkerOpensItsOrder() throws Exception {
        ShopApi.fresh();
        Application app = ApplicationProvider.getApplicationContext();
        // Fine location is granted and high-accuracy mode is set on the app's context before the
        // icon is tapped, so any location check on the way to the map finds both on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Session.logIn(true);
        MainActivity main = Session.orders();
        main.findViewById(R.id.imageView_order_location).performClick();
        // The map screen is not started at once by the click, so its intent is taken only after
        // one is queued; getNextStartedActivity then consumes it.
        ShopApi.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        OrderLocationActivity screen = Robolectric.buildActivity(OrderLocationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A one-element array lets the getMapAsync lambda hand the map out, since a lambda may
        // only capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waiting on a non-empty marker list, not just a ready map, covers markers that are added
        // only after the ready orders arrive.
        ShopApi.await(() -> map[0] != null && !map[0].getMarkers().isEmpty());

        List<Marker> markers = map[0].getMarkers();
        assertEquals(1, markers.size());
        assertEquals(new LatLng(24.7136, 46.6753), markers.get(0).getPosition());
        // The camera must be centred on the only marker.
        assertEquals(markers.get(0).getPosition(), map[0].getCameraPosition().target);
        map[0].clickMarker(markers.get(0));
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        // The order id travels as an int extra; -1 is only the default for a missing extra and
        // would fail the check.
        assertEquals(1003, order.getIntExtra("com.aldetra.captaindokanjomla.ORDER_ID", -1));
    }

    @Test
    public void unreachableReadyOrdersShowAMessageAndFreeTheIcon() throws Exception {
        ShopApiServer api = ShopApi.fresh();
        Session.logIn(false);
        MainActivity main = Session.orders();
        api.setUnreachable("team/getReadyOrders", true);
        main.findViewById(R.id.imageView_order_location).performClick();
        ShopApi.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(main.findViewById(R.id.imageView_order_location).isEnabled());
        // Null means the failed request started no map screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
