/*
 * Gson wrapper that reads the nested event object under the event key.
 */
package com.cybetro.vkstream.data.models;

import com.google.gson.annotations.SerializedName;

public class StreamEvent {
    @SerializedName("event")
    public Event event;
}
