/*
 * Realm-stored link attachment filled by Gson. The JSON keys image_src and image_big land in image
 * and imageLarge, and each realmGet$ accessor returns its field unchanged.
 */
package com.cybetro.vkstream.data.models.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Link extends RealmObject {

    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("image_src")
    public String image;
    @SerializedName("image_big")
    public String imageLarge;
    public Link() {
    }

    public String realmGet$url() {
        return url;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$imageLarge() {
        return imageLarge;
    }
}
