/*
 * Checks how the Gson from GsonFactory.realm reads Photo.createdAt. Both a date-time string and a
 * date-only string must parse, in local time as GregorianCalendar builds it. Any other layout must
 * fail.
 */
package com.cybetro.vkstream.rest;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.data.models.db.Photo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.junit.Test;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class DateDeserializerTest extends AppTest {

    private final Gson gson = GsonFactory.realm();

    @Test
    public void bothFormatsParseAndTheTimeIsKept() {
        Photo withTime = gson.fromJson("{\"id\":1,\"createdAt\":\"2017-01-02 10:00:00\"}", Photo.class);
        // Month 0 is January in GregorianCalendar.
        assertEquals(new GregorianCalendar(2017, 0, 2, 10, 0, 0).getTime(), withTime.createdAt);

        Photo dateOnly = gson.fromJson("{\"id\":2,\"createdAt\":\"2017-01-02\"}", Photo.class);
        // A date-only value becomes midnight of that day.
        assertEquals(new GregorianCalendar(2017, 0, 2).getTime(), dateOnly.createdAt);
    }

    @Test
    public void anUnparseableDateThrows() {
        // A day/month/year string matches neither format, so parsing throws instead of yielding
        // null.
        assertThrows(JsonParseException.class,
                () -> gson.fromJson("{\"id\":3,\"createdAt\":\"02/01/2017\"}", Photo.class));
    }
}
