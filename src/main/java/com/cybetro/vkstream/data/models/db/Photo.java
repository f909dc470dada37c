/*
 * Realm-stored photo keyed by its numeric id. Gson fills several size variants of the image URL,
 * plus album, owner and user ids kept as strings. createdAt and guid carry no SerializedName, so
 * only local code sets them.
 */
package com.cybetro.vkstream.data.models.db;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Photo extends RealmObject implements RealmLifecycle {

    @SerializedName("album_id")
    public String albumId;
    @SerializedName("owner_id")
    public String ownerId;

    @PrimaryKey
    @SerializedName("id")
    public long id;
    public Date createdAt;
    public String guid;

    @SerializedName("photo_1280")
    public String photo1280;
    @SerializedName("photo_807")
    public String photo807;
    @SerializedName("photo_604")
    public String photo604;
    @SerializedName("photo_130")
    public String photo130;
    @SerializedName("photo_75")
    public String photo75;
    @SerializedName("text")
    public String text;
    @SerializedName("user_id")
    public String userId;

    public Photo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Photo photo = (Photo) o;

        // Two photos are equal only when both id and guid agree; two null guids count as equal.
        if (id != photo.id) return false;
        return guid != null ? guid.equals(photo.guid) : photo.guid == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares; a null guid and id 7 give 0*31+7 = 7.
        int result = guid != null ? guid.hashCode() : 0;
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

    public String realmGet$photo604() {
        return photo604;
    }
}
