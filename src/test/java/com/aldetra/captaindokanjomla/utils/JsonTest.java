/*
 * Exercises the Json helpers on the Status model. A serialized Status is valid JSON and parses
 * back field by field, and a JSON array parses into a list through a TypeToken. Malformed text
 * gives false or null rather than an exception.
 */
package com.aldetra.captaindokanjomla.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldetra.captaindokanjomla.data.gson.Status;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;

/** The Json helpers serialize, parse and validate, and a malformed body gives null. */
public class JsonTest {

    @Test
    public void roundTripsAndValidates() throws Exception {
        Status status = new Status();
        status.setOtherTxt("done");
        // A negative code checks that the sign survives the round trip.
        status.setMessageCode(-2);
        String json = Json.serialize(status);

        assertTrue(Json.isValid(json));
        Status back = Json.deSerialize(json, Status.class);
        assertEquals("done", back.getOtherTxt());
        assertEquals(-2, back.getMessageCode());
        // The anonymous TypeToken subclass keeps List<Status> at run time. The array holds the
        // same object twice, so the list has two elements.
        List<Status> list = Json.deSerializeList("[" + json + "," + json + "]", new TypeToken<List<Status>>() { }.getType());
        assertEquals(2, list.size());
    }

    @Test
    public void malformedBodyIsInvalidAndGivesNull() throws Exception {
        assertFalse(Json.isValid("{\"success\":"));
        assertNull(Json.deSerialize("not json", Status.class));
        assertNull(Json.deSerializeList("[1,", new TypeToken<List<Status>>() { }.getType()));
    }
}
