/*
 * Realm-stored attachment whose type string says whether link or photo applies. isLink and isPhoto
 * put the literal first, so a null type gives false instead of throwing.
 */
package com.cybetro.vkstream.data.models.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Attach extends RealmObject {
    @SerializedName("type")
    public String type;
    public String guid;

    @SerializedName("link")
    public Link link;

    @SerializedName("photo")
    public Photo photo;

    public Attach() {}

    public boolean isLink() {
        return "link".equals(type);
    }

    public boolean isPhoto() {
        return "photo".equals(type);
    }

    public Photo realmGet$photo() {
        return photo;
    }

    public Link realmGet$link() {
        return link;
    }
}
