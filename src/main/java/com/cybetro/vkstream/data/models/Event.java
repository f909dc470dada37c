/*
 * Holds one streamed event that Gson reads from JSON, with nested post-id and author objects, type
 * checks on the raw event_type string, and a Date built from the creation time. The class and both
 * nested classes implement Serializable, so the whole object can be serialized.
 */
package com.cybetro.vkstream.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Event implements Serializable {
    @SerializedName("event_id")
    public EventId eventId;

    @SerializedName("event_url")
    public String eventUrl;

    @SerializedName("tags")
    public List<String> tags = null;

    @SerializedName("event_type")
    public String eventType;

    @SerializedName("author")
    public Author author;

    @SerializedName("creation_time")
    public long creationTime;

    public Date getDate(){
        // creationTime counts seconds, and multiplying by 1000L gives the milliseconds Date
        // expects, so 60 becomes 60000 ms after the epoch.
        return new Date(creationTime*1000L);
    }

    public boolean isShare() {
        return "share".equals(eventType);
    }

    public boolean isPost() {
        return "post".equals(eventType);
    }

    public static class EventId implements Serializable{
        @SerializedName("post_id")
        public int postId;
    }

    public static class Author implements Serializable{
        @SerializedName("id")
        public int id;
    }
}
