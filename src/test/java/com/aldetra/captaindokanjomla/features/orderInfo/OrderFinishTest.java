/*
 * Robolectric tests for the end of an order's life on the details screen: a preparer finishing
 * order 1002 with an invoice amount and photos, a card payment being switched to cash, an envoy
 * delivering order 1003 with cash, and the customer-door photo. A fake camera app is registered so
 * that capture intents resolve, and takePhoto or takeNoPhoto then answers the request the activity
 * left pending. The static helpers share state: open stores the activity controller in a static
 * field and invoiceDialog stores the screen it opened, so later calls such as
 * controller.recreate() and takePhoto(screen) act on whichever screen was opened last. Each test
 * checks the result in the API replacement's state through order(api, id).
 */
package com.aldetra.captaindokanjomla.features.orderInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.orderInfo.view.OrderInfoActivity;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import shopapi.ShopApiServer;

/** Finishing an order with its invoice, converting it to cash, delivering it and its door photo. */
@RunWith(RobolectricTestRunner.class)
public class OrderFinishTest {

    private ShopApiServer api;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh API replacement, so order statuses and uploads changed by
        // one test do not carry over into the next.
        api = ShopApi.fresh();
        Application app = ApplicationProvider.getApplicationContext();
        // Registers a camera activity with a default-category filter for ACTION_IMAGE_CAPTURE, so
        // the app's capture intent resolves to it instead of finding no handler.
        ShadowPackageManager apps = shadowOf(app.getPackageManager());
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        apps.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(camera, capture);
        // The camera permission is granted here, so taking a photo never goes through a permission
        // prompt in these tests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps its roots across tests, though each test has its own files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so access must be forced, and get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Static, so the static helpers can share it; every call to open replaces it, and recreate()
     * then rebuilds the screen opened most recently.
     */
    private static ActivityController<OrderInfoActivity> controller;

    /** The order's details screen, once the order has loaded. */
    public static OrderInfoActivity open(int orderId) throws Exception {
        // setup() runs the activity through create, start and resume, so the order request is
        // already on its way when loaded starts waiting.
        controller = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), OrderInfoActivity.class)
                        .putExtra("com.aldetra.captaindokanjomla.ORDER_ID", orderId)).setup();
        return loaded(controller.get());
    }

    private static OrderInfoActivity loaded(OrderInfoActivity activity) throws Exception {
        // The details block becoming visible is the sign that the order response has been bound to
        // the views.
        ShopApi.await(() -> activity.findViewById(R.id.linearLayout_order_info_details).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Plays the camera app: writes a picture where the app asked and answers RESULT_OK. */
    public static void takePhoto(Activity activity) throws Exception {
        // Takes the pending camera request off the shadow, so each call consumes one request; a
        // second photo needs a second tap on the camera first.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must match the one the activity checks in its result handler, or the
        // result would be ignored.
        assertEquals(4001, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // Writes real PNG bytes to the output Uri the activity chose, so the file it later
            // reads and uploads is not empty.
            out.write(Files.readAllBytes(Paths.get("stubs/api-server/images/milk.png")));
        }
        // The result intent is null, as with a camera that saves to EXTRA_OUTPUT, so the app has
        // to take the photo from the Uri it supplied.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Idling the main looper runs the work the result posted, such as adding the photo to a
        // list or starting the upload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera comes back without having saved a photo. */
    public static void takeNoPhoto(Activity activity) {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // Deletes the file behind the output Uri while still answering RESULT_OK, which is how a
        // camera that failed to save looks to the app.
        activity.getContentResolver().delete(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of the app the activity started, once it has left for it. */
    public static Intent leftFor(Activity activity) throws Exception {
        // Waits until the activity is finishing, so every activity it started on the way out has
        // been recorded.
        ShopApi.await(activity::isFinishing);
        Intent next = null;
        // Drains all started intents and keeps the last one that names a component, so implicit
        // intents are skipped; with none it returns null. For example, an implicit intent followed
        // by one for MainActivity yields the MainActivity intent.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            next = i.getComponent() != null ? i : next;
        }
        return next;
    }

    /**
     * Fills one field of a dialog, presses its confirm button and runs the posted work, which
     * covers both rejected input, where a toast appears, and accepted input, where a request is
     * sent.
     */
    static void type(AlertDialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order as the replacement keeps it now. */
    public static JsonObject order(ShopApiServer api, int id) {
        // Looks through the orders held in the replacement's current state; get() throws if no
        // order has that id.
        return api.state().getAsJsonArray("orders").asList().stream().map(o -> o.getAsJsonObject())
                .filter(o -> o.get("id").getAsInt() == id).findFirst().get();
    }

    /**
     * Set by invoiceDialog, and used afterwards by finished and the tests as the activity that
     * owns the invoice dialog and the camera request.
     */
    private static OrderInfoActivity screen;

    /** The preparer's invoice dialog for order 1002 (paid by card), once its waiting item is ready. */
    private static AlertDialog invoiceDialog() throws Exception {
        // false logs in as the preparer; the envoy tests pass true.
        ShopApi.logIn(false);
        screen = open(1002);
        TextView send = screen.findViewById(R.id.button_send);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.findViewById(R.id.recyclerView_order_items)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.radioButton_done).performClick();
        // The send button's text turning white marks that all items are ready; clicking earlier
        // only shows the prepare-all-items toast.
        ShopApi.await(() -> send.getCurrentTextColor() == screen.getColor(R.color.colorWhite));
        send.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Order 1002 finished by the preparer with one invoice photo: ready for delivery. */
    public static void finished() throws Exception {
        // Finishes order 1002 with amount 71.5, the same value that
        // finishingSendsTheAmountAndThePhotosLeftAndReturnsToTheList shows is accepted.
        AlertDialog dialog = invoiceDialog();
        dialog.findViewById(R.id.linearLayout_camera).performClick();
        takePhoto(screen);
        type(dialog, R.id.editText_invoice_amount, "71.5");
        leftFor(screen);
    }

    @Test
    public void finishingSendsTheAmountAndThePhotosLeftAndReturnsToTheList() throws Exception {
        AlertDialog dialog = invoiceDialog();
        RecyclerView photos = dialog.findViewById(R.id.recyclerView_invoices);
        // Two photos are taken so that deleting one can be checked; only the one left must reach
        // the server.
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(R.id.linearLayout_camera).performClick();
            takePhoto(screen);
        }
        assertEquals(2, photos.getChildCount());
        // Deletes the first thumbnail; the count drops from 2 to 1.
        photos.getChildAt(0).findViewById(R.id.imageView_delete_invoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photos.getChildCount());

        type(dialog, R.id.editText_invoice_amount, "71.5");
        assertEquals(MainActivity.class.getName(), leftFor(screen).getComponent().getClassName());
        assertEquals("الطلب جاهز للتوصيل", ShadowToast.getTextOfLatestToast());
        JsonObject order = order(api, 1002);
        // After finishing, the order holds status 3, the typed total and one photo; the deleted
        // photo was never sent.
        assertEquals(3, order.get("status").getAsInt());
        assertEquals(71.5, order.get("invoiceTotal").getAsDouble(), 0);
        assertEquals(1, order.getAsJsonArray("invoicePhotos").size());
        JsonObject photo = order.getAsJsonArray("invoicePhotos").get(0).getAsJsonObject();
        // The server's record must have a non-empty size and a name starting with _JPEG_, so a
        // zero-byte upload would fail the test.
        assertTrue(photo.get("size").getAsInt() > 0 && photo.get("name").getAsString().startsWith("_JPEG_"));
    }

    @Test
    public void finishingNeedsReadyItemsANumericAmountAndAPhoto() throws Exception {
        ShopApi.logIn(false);
        screen = open(1002);
        // Before row 1 is marked done the button only shows a toast and opens no dialog, as the
        // null check below confirms.
        screen.findViewById(R.id.button_send).performClick();
        assertEquals(screen.getString(R.string.msg_prepare_all_items), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog dialog = invoiceDialog();
        // Three rejections in turn: an empty amount, a non-number, and a valid amount with no
        // photo attached.
        type(dialog, R.id.editText_invoice_amount, "");
        assertEquals(screen.getString(R.string.text_msg_enter_invoice_amount), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.editText_invoice_amount, "4x8");
        assertEquals(screen.getString(R.string.text_msg_enter_valid_amount), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.editText_invoice_amount, "71.5");
        assertEquals(screen.getString(R.string.text_msg_attach_photo), ShadowToast.getTextOfLatestToast());
        // Null headers for finishOrder mean none of the rejected attempts made a request, and the
        // dialog stays open for another try.
        assertNull(api.lastHeaders("team/finishOrder"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aCardThatWontTakeTheAmountConvertsTheOrderToCash() throws Exception {
        AlertDialog dialog = invoiceDialog();
        dialog.findViewById(R.id.linearLayout_camera).performClick();
        takePhoto(screen);
        // The amount is 80 rather than the 71.5 accepted in the finishing test; here the
        // replacement refuses the card charge and the app answers with a second dialog.
        type(dialog, R.id.editText_invoice_amount, "80");
        // The refusal arrives asynchronously, so the test waits until a dialog other than the
        // invoice dialog is the latest one.
        ShopApi.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog convert = ShadowAlertDialog.getLatestAlertDialog();
        String refusal = "لا يمكن تحصيل هذا المبلغ من البطاقة، حوّل الطلب إلى الدفع عند الاستلام";
        assertEquals(refusal, ((TextView) convert.findViewById(R.id.textView_alert_message)).getText().toString());
        assertEquals("0557654321", ((TextView) convert.findViewById(R.id.textView_order_mobile)).getText().toString());
        // Until the conversion is confirmed the order keeps status 2, so the refused finish
        // changed nothing on the server.
        assertEquals(2, order(api, 1002).get("status").getAsInt());

        // Confirming switches payment to cash and completes the finish with the same amount and
        // photo, all checked below.
        convert.findViewById(R.id.button_confirm).performClick();
        assertEquals(MainActivity.class.getName(), leftFor(screen).getComponent().getClassName());
        JsonObject order = order(api, 1002);
        assertEquals("cash", order.get("paymentWayType").getAsString());
        assertEquals(3, order.get("status").getAsInt());
        assertEquals(80, order.get("invoiceTotal").getAsDouble(), 0);
        assertEquals(1, order.getAsJsonArray("invoicePhotos").size());
    }

    @Test
    public void theEnvoyDeliversWithTheCashTaken() throws Exception {
        // true logs in as the envoy, for whom the send button on order 1003 opens the cash dialog.
        ShopApi.logIn(true);
        OrderInfoActivity activity = open(1003);
        activity.findViewById(R.id.button_send).performClick();
        AlertDialog cash = ShadowAlertDialog.getLatestAlertDialog();
        type(cash, R.id.editText_cash_amount, "");
        assertEquals(activity.getString(R.string.text_msg_enter_invoice_amount), ShadowToast.getTextOfLatestToast());
        // A comma decimal such as 1,5 is rejected like a non-number, and the null check below
        // shows that no deliverOrder request went out.
        type(cash, R.id.editText_cash_amount, "1,5");
        assertEquals(activity.getString(R.string.text_msg_enter_valid_amount), ShadowToast.getTextOfLatestToast());
        assertNull(api.lastHeaders("team/deliverOrder"));

        type(cash, R.id.editText_cash_amount, "120.5");
        assertEquals(MainActivity.class.getName(), leftFor(activity).getComponent().getClassName());
        assertEquals("تم توصيل الطلب", ShadowToast.getTextOfLatestToast());
        // A successful delivery leaves status 6 and the typed cash amount on the order.
        assertEquals(6, order(api, 1003).get("status").getAsInt());
        assertEquals(120.5, order(api, 1003).get("cashAmount").getAsDouble(), 0);
    }

    @Test
    public void theDoorPhotoIsSentAndShown() throws Exception {
        ShopApi.logIn(true);
        OrderInfoActivity activity = open(1003);
        View door = activity.findViewById(R.id.textView_customer_door);
        // The door link stays hidden until the order has a door photo.
        assertEquals(View.GONE, door.getVisibility());
        activity.findViewById(R.id.textView_add_customer_door).performClick();
        takePhoto(activity);
        ShopApi.await(() -> door.getVisibility() == View.VISIBLE);
        assertEquals("تم حفظ صورة باب العميل", ShadowToast.getTextOfLatestToast());
        door.performClick();
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(preview.isShowing());
        // The door preview hides the delete button that the invoice preview offers, so the photo
        // can only be viewed.
        assertEquals(View.GONE, preview.findViewById(R.id.button_delete).getVisibility());
        ShopApi.await(() -> ((ImageView) preview.findViewById(R.id.imageView_preview_invoice)).getDrawable() != null);

        // A second screen reads the order again from the server, which shows that the door photo
        // was stored and not only kept in memory.
        OrderInfoActivity again = open(1003);
        again.findViewById(R.id.textView_customer_door).performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        ShopApi.await(() -> ((ImageView) shown.findViewById(R.id.imageView_preview_invoice)).getDrawable() != null);
        String url = System.getProperty(HappyHomeApp.API_SETTING) + "/images/door-1003.png";
        // Fetches the image from the replacement's own URL and compares it, in Base64, with the
        // upload it recorded, so the bytes served are the bytes sent.
        byte[] served = new URL(url).openStream().readAllBytes();
        assertEquals(api.state().getAsJsonObject("uploads").get("door-1003.png").getAsString(),
                java.util.Base64.getEncoder().encodeToString(served));
    }

    @Test
    public void aPhotoTheCameraDidNotSaveIsReportedAndNeitherSentNorAttached() throws Exception {
        ShopApi.logIn(true);
        OrderInfoActivity activity = open(1003);
        activity.findViewById(R.id.textView_add_customer_door).performClick();
        takeNoPhoto(activity);
        // A missing file gives the can't-load toast and makes no customerDoor request.
        assertEquals(activity.getString(R.string.msg_cant_load_image_please_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(api.lastHeaders("team/customerDoor"));

        // The same missing file on the invoice path must leave the photo list empty, with no blank
        // entry added.
        AlertDialog dialog = invoiceDialog();
        dialog.findViewById(R.id.linearLayout_camera).performClick();
        takeNoPhoto(screen);
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.recyclerView_invoices)).getAdapter().getItemCount());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRebuiltGoesWhereItWasTakenFor() throws Exception {
        ShopApi.logIn(true);
        open(1003).findViewById(R.id.textView_add_customer_door).performClick();
        // Rebuilds the activity while the camera request is pending, as happens when the system
        // recreates it during capture.
        controller.recreate();
        OrderInfoActivity activity = loaded(controller.get());
        // The result is delivered to the rebuilt instance, so the app must recall which purpose
        // the pending photo was for.
        takePhoto(activity);
        ShopApi.await(() -> activity.findViewById(R.id.textView_customer_door).getVisibility() == View.VISIBLE);
        // The order's customerDoor field is set from the door photo, showing the photo went to the
        // door and not to an invoice.
        assertEquals("door-1003", order(api, 1003).get("customerDoor").getAsString());

        // invoiceDialog logs in as the preparer and replaces controller, so the next recreate
        // rebuilds the invoice screen.
        invoiceDialog().findViewById(R.id.linearLayout_camera).performClick();
        controller.recreate();
        takePhoto(loaded(controller.get()));
        // After recreation the photo appears in the latest dialog, the one the rebuilt screen
        // shows, and not in the dialog from before recreation.
        RecyclerView photos = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recyclerView_invoices);
        assertEquals(1, photos.getAdapter().getItemCount());
    }
}
