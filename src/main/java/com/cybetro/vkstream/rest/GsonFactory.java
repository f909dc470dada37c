/*
 * Builds the Gson instance used for API responses. Dates go through DateDeserializer, parsing is
 * lenient, and HTML characters are left unescaped. Fields declared on RealmObject or RealmList
 * themselves are skipped, and a JSON array of strings becomes a RealmList of RealmString. A new
 * Gson is built on each call.
 */
package com.cybetro.vkstream.rest;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.cybetro.vkstream.data.models.db.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class GsonFactory {

    public static Gson realm() {
        // The anonymous TypeToken subclass keeps the full generic type, so the adapter below
        // applies to RealmList<RealmString> and not to lists of other element types.
        Type realmListType = new TypeToken<RealmList<RealmString>>() {
        }.getType();

        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .setLenient()
                .disableHtmlEscaping()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Only fields whose declaring class is RealmObject or RealmList are
                        // skipped, so the model classes' own fields are still mapped.
                        boolean realmObject = f.getDeclaringClass().equals(RealmObject.class);
                        boolean realmList = f.getDeclaringClass().equals(RealmList.class);
                        return realmObject || realmList;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .registerTypeAdapter(realmListType, new TypeAdapter<RealmList<RealmString>>() {
                    @Override
                    public void write(JsonWriter out, RealmList<RealmString> value) {
                    }

                    @Override
                    public RealmList<RealmString> read(JsonReader in) throws IOException {
                        // Wraps each array element in a RealmString; a number element is read as
                        // its text, an object or nested array makes nextString throw, and an empty
                        // array yields an empty list.
                        RealmList<RealmString> list = new RealmList<>();

                        in.beginArray();
                        while (in.hasNext())
                            list.add(new RealmString(in.nextString()));
                        in.endArray();

                        return list;
                    }
                })
                .create();
    }
}
