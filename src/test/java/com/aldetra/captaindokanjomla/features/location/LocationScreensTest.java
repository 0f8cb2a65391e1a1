/*
 * Exercises the delivery map, the order map, the need-location dialog and the address service
 * against the API replacement and Robolectric's shadows. setUp starts each test with fine-location
 * permission, location and GPS on, and a maps app that handles geo links. mapOf logs in, opens the
 * order's details and captures the map intent the details screen would start, so each map screen
 * is built with the app's own extras. Tests then take away permission or location, simulate fixes,
 * and drive the payment dialogs, checking the order's state on the server afterwards.
 */
package com.aldetra.captaindokanjomla.features.location;

import static com.aldetra.captaindokanjomla.features.orderInfo.OrderFinishTest.leftFor;
import static com.aldetra.captaindokanjomla.features.orderInfo.OrderFinishTest.open;
import static com.aldetra.captaindokanjomla.features.orderInfo.OrderFinishTest.order;
import static com.aldetra.captaindokanjomla.features.orderInfo.OrderFinishTest.takeNoPhoto;
import static com.aldetra.captaindokanjomla.features.orderInfo.OrderFinishTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.data.gson.GetOrderInfoRequestResult;
import com.aldetra.captaindokanjomla.data.service.FetchAddressIntentService;
import com.aldetra.captaindokanjomla.data.service.MyResultIntentReceiver;
import com.aldetra.captaindokanjomla.features.location.view.DeliveryLocationActivity;
import com.aldetra.captaindokanjomla.features.location.view.UserLocationActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.orderInfo.OrderFinishTest;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.parceler.Parcels;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopapi.ShopApiServer;

/** The delivery map, the order's map, the need-location dialog and the address service. */
@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {

    /**
     * Extra key under which the map intent carries the order; the cash test unwraps and rewraps
     * the order under it.
     */
    private static final String ORDER_INFO = "com.aldetra.captaindokanjomla.EXTRA_ORDER_INFO";
    private ShopApiServer api;
    private Application app;
    private ShadowLocationManager location;

    @Before
    public void setUp() throws Exception {
        // OrderFinishTest's own preparation runs first, so state it sets up is in place before
        // this class's.
        new OrderFinishTest().setUp();
        api = ShopApi.fresh();
        app = ApplicationProvider.getApplicationContext();
        // Granted by default; the tests that need the permission dialog deny it after mapOf.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location = shadowOf(app.getSystemService(LocationManager.class));
        // Location and the GPS provider are both on, so the screens find location available unless
        // a test turns it off.
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Registering a maps activity with a geo VIEW filter lets geo intents resolve to that
        // package, as bothMapsOpenTheOrderInTheMapsApp checks.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
    }

    /**
     * Feeds a GPS fix to the shadow location manager, stamped with the current time.
     */
    private void at(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        location.simulateLocation(here);
    }

    /** The map screen the order's location row opens, for the envoy or the preparer. */
    private Intent mapOf(int orderId, boolean envoy) throws Exception {
        // The login decides whether the details screen acts for an envoy or a preparer, and so
        // which map it opens.
        ShopApi.logIn(envoy);
        FragmentActivity details = open(orderId);
        details.findViewById(R.id.relativeLayout_order_location).performClick();
        // The shadow returns the intent the click started rather than launching it, so the caller
        // can build the map screen itself.
        return shadowOf(details).getNextStartedActivity();
    }

    private static GoogleMap map(FragmentActivity activity) {
        // A one-element array lets the callback store the map, since a lambda cannot assign a
        // local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers the map through a posted callback, so the looper must be idled
        // before map[0] is read; without it the result is null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static AlertDialog needLocation() {
        // Idling first lets a dialog the screen queued actually show before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutPermissionOrLocationTheDialogLeadsToSettingsAndThenTheScreenBuilds() throws Exception {
        Intent intent = mapOf(1003, true);
        // Denied only after mapOf, so the details screen opens normally and only the map screen
        // finds the permission missing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DeliveryLocationActivity activity = Robolectric.buildActivity(DeliveryLocationActivity.class, intent).setup().get();
        AlertDialog dialog = needLocation();
        assertEquals(activity.getString(R.string.text_enable_location_permission), text(dialog, R.id.textView_title));
        // The map screen asked for the permission with request code 1001, which the tests reuse
        // when they feed back a result.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        dialog.findViewById(R.id.button_go_settings).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The delivered button is absent, so the screen's content is not built while the
        // permission is missing.
        assertNull(activity.findViewById(R.id.button_delivered));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the grant in place and reported through the result callback, the same dialog button
        // builds the screen and closes the dialog instead of opening settings.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        dialog.findViewById(R.id.button_go_settings).performClick();
        assertNotNull(activity.findViewById(R.id.button_delivered));
        assertTrue(!dialog.isShowing());

        // The second half uses the preparer's order map with permission granted but location off,
        // so the dialog asks for GPS instead.
        location.setLocationEnabled(false);
        ActivityController<UserLocationActivity> off = Robolectric.buildActivity(UserLocationActivity.class,
                mapOf(1002, false)).setup();
        dialog = needLocation();
        assertEquals(off.get().getString(R.string.text_enable_gps), text(dialog, R.id.textView_title));
        dialog.findViewById(R.id.button_go_settings).performClick();
        // Location settings are opened for a result, unlike the app-details settings, which are
        // opened with a plain start.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(off.get()).getNextStartedActivityForResult().intent.getAction());
        location.setLocationEnabled(true);
        // pause and resume stand in for coming back from settings; with location on again, the
        // screen builds and the dialog closes.
        off.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(off.get().findViewById(R.id.relativeLayout_order_info));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aGrantMadeInTheAppsSettingsGoesOnWhenTheUserComesBack() throws Exception {
        Intent intent = mapOf(1003, true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<DeliveryLocationActivity> screen = Robolectric.buildActivity(DeliveryLocationActivity.class, intent).setup();
        DeliveryLocationActivity activity = screen.get();
        AlertDialog dialog = needLocation();
        // A denied result keeps the dialog, and its button leads to the app's settings page.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        dialog.findViewById(R.id.button_go_settings).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location.setLocationEnabled(false);
        // On return the permission is granted but location is off, so the same dialog switches its
        // title to the GPS request.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.text_enable_gps), text(dialog, R.id.textView_title));
        dialog.findViewById(R.id.button_go_settings).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        location.setLocationEnabled(true);
        // A second return with location on builds the screen and closes the dialog.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.button_delivered));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void withLocationOffTheDeliveryMapBuildsWhenTheUserComesBackWithItOn() throws Exception {
        // A fix is simulated first, so a route can be asked for once the screen builds.
        at(24.7, 46.6);
        Intent intent = mapOf(1003, true);
        location.setLocationEnabled(false);
        ActivityController<DeliveryLocationActivity> screen = Robolectric.buildActivity(DeliveryLocationActivity.class, intent).setup();
        AlertDialog dialog = needLocation();
        location.setLocationEnabled(true);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        GoogleMap map = map(screen.get());
        // The route comes from the server asynchronously, so the test waits for a polyline instead
        // of asserting at once.
        ShopApi.await(() -> map.getPolylines().size() > 0);
    }

    @Test
    public void theRouteFromTheEnvoyToTheOrderIsDrawn() throws Exception {
        // The envoy's position is 24.7, 46.6 and the order is at 24.7136, 46.6753, so the route
        // runs between these two points.
        at(24.7, 46.6);
        DeliveryLocationActivity activity = Robolectric.buildActivity(DeliveryLocationActivity.class,
                mapOf(1003, true)).setup().get();
        GoogleMap map = map(activity);
        ShopApi.await(() -> map.getPolylines().size() == 1);
        // The directions path must have been called on the API replacement.
        assertNotNull(api.lastHeaders("/maps/api/directions/json"));
        List<Marker> markers = map.getMarkers();
        // Marker 0 is the envoy at the fix, drawn with a bitmap icon; marker 1 is the order point.
        assertEquals(new LatLng(24.7, 46.6), markers.get(0).getPosition());
        assertNotNull(markers.get(0).getIcon().getBitmap());
        assertEquals(new LatLng(24.7136, 46.6753), markers.get(1).getPosition());
        assertEquals("Prince Sultan Street, Riyadh", markers.get(1).getTitle());
        // The snippet pattern allows 10 to 19 minutes and a distance of 7.0 to 7.9 km.
        assertTrue(markers.get(1).getSnippet(), markers.get(1).getSnippet().matches("Time :1\\d mins Distance :7\\.\\d km"));
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        // The route starts at the envoy's latitude and ends at the order's longitude, within 1e-5
        // degrees.
        assertEquals(24.7, route.get(0).latitude, 1e-5);
        assertEquals(46.6753, route.get(route.size() - 1).longitude, 1e-5);
        // The camera centers on the envoy, not on the order.
        assertEquals(new LatLng(24.7, 46.6), map.getCameraPosition().target);
    }

    @Test
    public void withNoRouteTheOrderIsShownInstead() throws Exception {
        Intent intent = mapOf(1003, true);
        // The first pass has no fix at all; the second gives a latitude of 91, outside -90 to 90.
        for (boolean fix : new boolean[]{false, true}) {
            if (fix) {
                at(91, 46.6);
            }
            // The toast is reset on each pass, so the wait below sees only this pass's toast.
            ShadowToast.reset();
            DeliveryLocationActivity activity = Robolectric.buildActivity(DeliveryLocationActivity.class, intent).setup().get();
            GoogleMap map = map(activity);
            ShopApi.await(() -> ShadowToast.getLatestToast() != null);
            // In both passes no route is drawn, so the screen shows the no-direction toast.
            assertEquals(activity.getString(R.string.text_msg_no_direction), ShadowToast.getTextOfLatestToast());
            Marker order = map.getMarkers().get(0);
            assertEquals(new LatLng(24.7136, 46.6753), order.getPosition());
            // Only the order's marker is drawn, with the location_user icon, and the camera
            // centers on it.
            assertEquals(R.drawable.location_user, order.getIcon().getResourceId());
            assertEquals(order.getPosition(), map.getCameraPosition().target);
            // The server is not reset between passes: with no fix, no directions request is made;
            // with the out-of-range fix, a request is sent but yields no route.
            assertEquals(fix, api.lastHeaders("/maps/api/directions/json") != null);
        }
    }

    /**
     * Clicking delivered opens the dialog for the order's way of payment, which the caller then
     * fetches as the latest alert dialog.
     */
    private DeliveryLocationActivity deliveryMap(Intent intent) throws Exception {
        DeliveryLocationActivity activity = Robolectric.buildActivity(DeliveryLocationActivity.class, intent).setup().get();
        activity.findViewById(R.id.button_delivered).performClick();
        return activity;
    }

    @Test
    public void aCardOrderIsDeliveredWithItsReceiptPhoto() throws Exception {
        // OrderFinishTest.finished runs first, before order 1002's delivery map opens.
        OrderFinishTest.finished();
        DeliveryLocationActivity activity = deliveryMap(mapOf(1002, true));
        AlertDialog receipt = ShadowAlertDialog.getLatestAlertDialog();
        // The preview card shows a taken photo; it is tracked across the delete and the retake
        // below.
        View card = receipt.findViewById(R.id.cardView_preview_invoice);
        receipt.findViewById(R.id.linearLayout_camera).performClick();
        takePhoto(activity);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        // Tapping the preview opens a dialog whose delete button removes the photo and hides the
        // card.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_delete).performClick();
        assertEquals(View.GONE, card.getVisibility());
        receipt.findViewById(R.id.button_confirm).performClick();
        // Confirming without a photo is refused with a toast, and nothing is sent to deliverOrder.
        assertEquals(activity.getString(R.string.text_msg_attach_photo), ShadowToast.getTextOfLatestToast());
        assertNull(api.lastHeaders("team/deliverOrder"));

        receipt.findViewById(R.id.linearLayout_camera).performClick();
        takePhoto(activity);
        receipt.findViewById(R.id.button_confirm).performClick();
        assertEquals(MainActivity.class.getName(), leftFor(activity).getComponent().getClassName());
        // After a confirm with a photo, the server stores the order with status 6 and a receipt of
        // non-zero size.
        assertEquals(6, order(api, 1002).get("status").getAsInt());
        assertTrue(order(api, 1002).getAsJsonObject("madaReceipt").get("size").getAsInt() > 0);
    }

    @Test
    public void aDoorPhotoTheCameraDidNotSaveIsReportedAndNotSent() throws Exception {
        DeliveryLocationActivity activity = Robolectric.buildActivity(DeliveryLocationActivity.class, mapOf(1003, true)).setup().get();
        activity.findViewById(R.id.textView_add_customer_door).performClick();
        // The camera returns without a saved file, so the screen reports it and sends no door
        // photo.
        takeNoPhoto(activity);
        assertEquals(activity.getString(R.string.msg_cant_load_image_please_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(api.lastHeaders("team/customerDoor"));
    }

    @Test
    public void cashTakesAnAmountAndOtherWaysAConfirmation() throws Exception {
        DeliveryLocationActivity activity = deliveryMap(mapOf(1003, true));
        AlertDialog cash = ShadowAlertDialog.getLatestAlertDialog();
        EditText amount = cash.findViewById(R.id.editText_cash_amount);
        // A non-numeric amount such as "x" is refused with a toast and the dialog stays open.
        amount.setText("x");
        cash.findViewById(R.id.button_confirm).performClick();
        assertEquals(activity.getString(R.string.text_msg_enter_valid_amount), ShadowToast.getTextOfLatestToast());
        amount.setText("75");
        cash.findViewById(R.id.button_confirm).performClick();
        assertEquals(MainActivity.class.getName(), leftFor(activity).getComponent().getClassName());
        // 75 is accepted, the screen goes back to MainActivity, and the server stores it as
        // cashAmount.
        assertEquals(75, order(api, 1003).get("cashAmount").getAsDouble(), 0);

        // No order of the data is paid another way: the same order, as if paid with a wallet.
        api = ShopApi.fresh();
        Intent intent = mapOf(1003, true);
        // The order is unwrapped from the map intent, changed to payment way "stc", and wrapped
        // back under the same key, so the screen reads the changed order.
        GetOrderInfoRequestResult info = Parcels.unwrap(intent.getParcelableExtra(ORDER_INFO));
        info.setPaymentWayType("stc");
        activity = deliveryMap(intent.putExtra(ORDER_INFO, Parcels.wrap(info)));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // For this way of payment the dialog only asks for confirmation, with the deliver-order
        // title.
        assertEquals(activity.getString(R.string.text_deliver_order), text(confirm, R.id.textView_dialog_main_title));
        confirm.findViewById(R.id.button_confirm).performClick();
        assertEquals(MainActivity.class.getName(), leftFor(activity).getComponent().getClassName());
        assertEquals(6, order(api, 1003).get("status").getAsInt());
        // The order reaches status 6 with neither a cash amount nor a receipt stored.
        assertTrue(!order(api, 1003).has("cashAmount") && !order(api, 1003).has("madaReceipt"));
    }

    @Test
    public void bothMapsOpenTheOrderInTheMapsApp() throws Exception {
        FragmentActivity delivery = Robolectric.buildActivity(DeliveryLocationActivity.class, mapOf(1003, true)).setup().get();
        FragmentActivity user = Robolectric.buildActivity(UserLocationActivity.class, mapOf(1003, false)).setup().get();
        // Both screens' order-info rows send the same geo intent, whoever is logged in.
        for (FragmentActivity activity : new FragmentActivity[]{delivery, user}) {
            activity.findViewById(R.id.relativeLayout_order_info).performClick();
            Intent geo = shadowOf(activity).getNextStartedActivity();
            // The order's coordinates appear both as the geo point and as the query.
            assertEquals("geo:24.7136,46.6753?q=24.7136,46.6753", geo.getDataString());
            // The intent names the maps package, which setUp made resolvable.
            assertEquals("com.google.android.apps.maps", geo.getPackage());
        }
    }

    @Test
    public void theOrderMapMarksTheOrderPoint() throws Exception {
        UserLocationActivity activity = Robolectric.buildActivity(UserLocationActivity.class, mapOf(1002, false)).setup().get();
        // The order map shows the order's address text for order 1002.
        assertEquals("Tahlia Street, Jeddah", ((TextView) activity.findViewById(R.id.textView_order_location)).getText().toString());
        GoogleMap map = map(activity);
        Marker order = map.getMarkers().get(0);
        assertEquals(new LatLng(21.5433, 39.1728), order.getPosition());
        assertEquals(R.drawable.location_user, order.getIcon().getResourceId());
        // The camera sits on the order's marker at zoom 13.
        assertEquals(13, map.getCameraPosition().zoom, 0);
        assertEquals(order.getPosition(), map.getCameraPosition().target);
    }

    @Test
    public void theAddressServiceHandsBackTheTextOfAPoint() throws Exception {
        Bundle[] answer = new Bundle[1];
        int[] code = new int[1];
        // The receiver posts its results through a main-looper handler, so ShopApi.await's idling
        // delivers them.
        MyResultIntentReceiver receiver = new MyResultIntentReceiver(new Handler(Looper.getMainLooper()));
        receiver.setReceiver((resultCode, data) -> {
            code[0] = resultCode;
            answer[0] = data;
        });
        Intent intent = new Intent(app, FetchAddressIntentService.class)
                .putExtra("com.aldetra.captaindokanjomla.RECEIVER", receiver)
                .putExtra("com.aldetra.captaindokanjomla.EXTRA_LOCATION_DATA_EXTRA", new LatLng(24.7136, 46.6753));
        // The service must be declared so that an intent naming it resolves.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().startCommand(0, 1);
        ShopApi.await(() -> answer[0] != null);
        // Result code 1 comes with the text under the result key.
        assertEquals(1, code[0]);
        // The text handed back equals AppSharedMethods.formatCoordinates of the same point.
        assertEquals(AppSharedMethods.formatCoordinates(24.7136, 46.6753), answer[0].getString("com.aldetra.captaindokanjomla.EXTRA_RESULT_DATA_KEY"));
    }
}
