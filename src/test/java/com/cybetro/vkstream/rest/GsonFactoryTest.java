/*
 * Checks the Gson that GsonFactory.realm builds, used as Retrofit uses it. It must read lenient
 * JSON, build RealmString lists from plain arrays, and write only model fields under the server's
 * JSON names.
 */
package com.cybetro.vkstream.rest;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.data.models.db.RealmString;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.data.models.db.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;

import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GsonFactoryTest extends AppTest {

    private final Gson gson = GsonFactory.realm();

    @Test
    public void readsLenientJsonTheWayRetrofitDoes() throws Exception {
        // GsonConverterFactory reads through gson.newJsonReader, which is strict unless setLenient
        Rule rule = gson.getAdapter(Rule.class).read(gson.newJsonReader(new StringReader("{tag:t1, value:'a<b'}")));
        // The JSON key tag lands in the guid field.
        assertEquals("t1", rule.guid);
        assertEquals("a<b", rule.value);
    }

    @Test
    public void realmStringListIsReadFromAPlainStringArray() {
        RealmList<RealmString> list = gson.fromJson("[\"cats\",\"dogs\"]",
                new TypeToken<RealmList<RealmString>>() {}.getType());
        // Each array string becomes one RealmString wrapper, kept in order.
        assertEquals(2, list.size());
        assertEquals("cats", list.get(0).value);
        assertEquals("dogs", list.get(1).value);
    }

    @Test
    public void writesOnlyModelFieldsWithoutHtmlEscaping() {
        Stream stream = new Stream();
        stream.name = "s";
        stream.rules.add(new Rule("t1", "a<b"));

        String json = gson.toJson(stream);
        // The JSON itself is the failure message. A default Gson would write < as an escaped
        // unicode sequence.
        assertTrue(json, json.contains("\"value\":\"a<b\""));

        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        // Exactly these five keys are written: Stream's guid keeps its own name, while a Rule's
        // guid goes out as tag.
        assertEquals(new HashSet<>(Arrays.asList("guid", "rules", "isReady", "name", "color")), object.keySet());
        JsonObject rule = object.getAsJsonArray("rules").get(0).getAsJsonObject();
        assertEquals(new HashSet<>(Arrays.asList("tag", "value")), rule.keySet());
        assertEquals("t1", rule.get("tag").getAsString());
    }
}
