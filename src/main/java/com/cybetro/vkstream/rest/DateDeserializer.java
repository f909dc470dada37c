/*
 * Turns a JSON string into a Date by trying a fixed list of patterns in order and returning the
 * first one that parses.
 */
package com.cybetro.vkstream.rest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {
    private static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd",
    };

    public DateDeserializer() {
    }

    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The full date-time pattern comes before the date-only one because SimpleDateFormat.parse
        // accepts a matching prefix; the other way round, a timestamp would parse as its date and
        // lose the time. The kk field reads hours 1 to 24.
        for (String format : DATE_FORMATS) {
            try {
                return (new SimpleDateFormat(format, Locale.getDefault())).parse(json.getAsString());
            } catch (ParseException e) {
                // try the next format
            }
        }

        // Reached only when every pattern failed; the message lists the accepted patterns.
        throw new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported formats: " + Arrays.toString(DATE_FORMATS));
    }
}
