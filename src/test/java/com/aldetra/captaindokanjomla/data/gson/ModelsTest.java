/*
 * Parses JSON answers with Gson into the app's models and sends each model through throughIntent
 * before checking it. Each assertion therefore covers both the Gson field names and a Parceler
 * round trip through a real Parcel, as between screens. The samples cover null values, absent
 * fields, JSON keys that differ from the getter names, nested lists and one object listed twice.
 */
package com.aldetra.captaindokanjomla.data.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/** API answers become models, and models cross screens through Parcels as the screens hand them. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Shaped like the order-info answer: "long" is read by getLongt, to_use_points_amount is an
     * explicit null, and items is a nested list with a barcode.
     */
    private static final String ORDER_INFO = "{\"status\":{\"success\":true,\"messageCode\":0},"
            + "\"result\":{\"id\":7,\"user\":\"Sara\",\"lat\":\"24.7\",\"long\":\"46.6\",\"price\":30.5,"
            + "\"status\":2,\"to_use_points_amount\":null,\"items\":[{\"itemId\":3,\"itemName\":\"Milk\","
            + "\"itemCount\":2,\"unitId\":1,\"price\":4.25,\"isReady\":1,\"barcode\":\"628\"}]}}";

    /**
     * The result type is unchecked; the caller's assignment fixes T, so a wrong type fails only at
     * that assignment.
     */
    private static <T> T throughIntent(Object model) {
        Intent intent = new Intent().putExtra("model", Parcels.wrap(model));
        Parcel parcel = Parcel.obtain();
        // Writing the whole Intent and re-creating it forces real marshalling, rather than handing
        // back the same object from a Bundle.
        intent.writeToParcel(parcel, 0);
        // The Parcel is rewound to position 0 after writing; otherwise reading would start at the
        // end and find nothing.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The test's class loader lets the extras find the app's Parcelable wrapper classes when
        // the Bundle is unpacked.
        received.setExtrasClassLoader(ModelsTest.class.getClassLoader());
        return Parcels.unwrap(received.getParcelableExtra("model"));
    }

    @Test
    public void orderInfoAnswerCrossesToTheDeliveryScreen() {
        GetOrderInfoRequest answer = new Gson().fromJson(ORDER_INFO, GetOrderInfoRequest.class);
        GetOrderInfoRequestResult order = throughIntent(answer.getGetOrderInfoRequestResult());

        assertEquals(7, order.getId());
        // The JSON key "long" is read through getLongt, so a mismatch in the field name would show
        // up here as null.
        assertEquals("46.6", order.getLongt());
        assertEquals(30.5, order.getPrice(), 0);
        // An explicit JSON null must come back as null, so this field is a boxed type, not a
        // primitive.
        assertNull(order.getToUsePointAmount());
        GetOrderInfoRequestResultItems item = order.getGetOrderInfoRequestResultItemsArrayList().get(0);
        assertEquals("Milk", item.getItemName());
        assertEquals(2, item.getItemCount());
        assertEquals("628", item.getBarCode());
    }

    @Test
    public void readyOrdersListKeepsOrderAndSharedInstances() {
        ArrayList<GetReadyOrderRequestResult> ready = new Gson().fromJson(
                "[{\"id\":1,\"lat\":\"24.1\",\"long\":\"46.1\"},{\"lat\":\"24.2\",\"long\":\"46.2\"}]",
                new TypeToken<ArrayList<GetReadyOrderRequestResult>>() { }.getType());
        ArrayList<GetReadyOrderRequestResult> received = throughIntent(ready);

        // Two entries come back in the order they were written.
        assertEquals(2, received.size());
        assertEquals(Integer.valueOf(1), received.get(0).getId());
        // The second entry has no "id" key, so getId returns null, not 0.
        assertNull(received.get(1).getId());
        assertEquals("46.2", received.get(1).getLongit());

        // The same object is listed twice to check that Parceler keeps shared references.
        GetReadyOrderRequest twice = new GetReadyOrderRequest();
        twice.getReadyOrderRequestResultArrayList = new ArrayList<>();
        twice.getReadyOrderRequestResultArrayList.add(ready.get(0));
        twice.getReadyOrderRequestResultArrayList.add(ready.get(0));
        GetReadyOrderRequest back = throughIntent(twice);
        // Both slots unwrap to one object, so the identity survived the Parcel.
        assertSame(back.getReadyOrderRequestResultArrayList.get(0), back.getReadyOrderRequestResultArrayList.get(1));
    }

    @Test
    public void loginAndDelegatesAnswersReadTheirResults() {
        LoginRequest login = throughIntent(new Gson().fromJson(
                "{\"status\":{\"success\":false,\"otherTxt\":\"Wrong password\"},\"result\":{\"token\":\"t1\",\"type\":5}}",
                LoginRequest.class));
        // success false is kept together with the server's otherTxt message, so a failed login can
        // still show its reason.
        assertFalse(login.getStatus().isSuccess());
        assertEquals("Wrong password", login.getStatus().getOtherTxt());
        assertEquals("t1", login.getLoginRequestResult().getToken());
        // Type 5 is the value ShopApi.logIn reads as an envoy login.
        assertEquals(5, login.getLoginRequestResult().getType());

        GetDelegatesRequest delegates = throughIntent(new Gson().fromJson(
                "{\"status\":{\"success\":true},\"result\":[{\"id\":9,\"name\":\"Omar\"}]}", GetDelegatesRequest.class));
        // The id is compared as a long, matching the getter's type.
        assertEquals(9L, delegates.getGetDelegatesRequestResultArrayList().get(0).getId());
        assertEquals("Omar", delegates.getGetDelegatesRequestResultArrayList().get(0).getName());
    }
}
