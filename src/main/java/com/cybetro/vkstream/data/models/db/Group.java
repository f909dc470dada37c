/*
 * Stores a community as a Realm object keyed by its numeric id. Gson fills the JSON-mapped fields,
 * while accessToken, isSubscribed and isEnabled have no SerializedName and are set only locally.
 * Equality compares id only.
 */
package com.cybetro.vkstream.data.models.db;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Group extends RealmObject implements RealmLifecycle {

    @PrimaryKey
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
    @SerializedName("screen_name")
    public String screenName;
    /**
     * Kept as the raw JSON int, not a boolean.
     */
    @SerializedName("is_closed")
    public int isClosed;
    @SerializedName("status")
    public String status;
    @SerializedName("photo_100")
    public String photo100;
    @SerializedName("photo_200")
    public String photo200;
    public String accessToken;
    public boolean isSubscribed;
    public boolean isEnabled;

    public Group() {
        // New groups start unsubscribed and enabled.
        isSubscribed = false;
        isEnabled = true;
    }

    public void save(){
        RealmAction.save(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        return id == group.id;

    }

    @Override
    public int hashCode() {
        return id ^ (id >>> 32);
    }

}
