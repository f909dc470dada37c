/*
 * Holds one wall post as a Realm-storable object. Gson maps JSON keys such as owner_id,
 * is_visible, copy_history and attachments onto its fields, and the nested lists hold reposted
 * WallPost entries and Attach records. The realmGet$/realmSet$ pairs implement the proxy interface
 * with plain field access, and equals and hashCode read through them. Two posts match only when
 * both id and guid match.
 */
package com.cybetro.vkstream.data.models.db;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.WallPostRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class WallPost extends RealmObject implements RealmLifecycle, WallPostRealmProxyInterface {
    /**
     * guid has no SerializedName, so Gson's default naming maps it from a JSON key named guid when
     * one is present.
     */
    public String guid;
    @SerializedName("id")
    public int id;
    @SerializedName("text")
    public String text;
    @SerializedName("date")
    public long date;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("is_visible")
    public int visible;
    @SerializedName("copy_history")
    public RealmList<WallPost> copyHistory;
    @SerializedName("attachments")
    public RealmList<Attach> attaches;

    public WallPost() {
        // Managed Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void save() {
        RealmLifecycle.RealmAction.save(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WallPost wallPost = (WallPost) o;

        // Ids are compared first; differing ids end the check without looking at guid.
        if (realmGet$id() != wallPost.realmGet$id()) return false;
        // A null guid equals only another null guid: two posts with id 5 and no guid are equal,
        // while id 5 with no guid and id 5 with guid "a" are not.
        return  (realmGet$guid() != null)
                ? realmGet$guid().equals(wallPost.realmGet$guid()) : wallPost.realmGet$guid() == null;
    }

    @Override
    public int hashCode() {
        // Combines guid and id, the same two fields equals checks, so equal posts hash alike; a
        // null guid adds 0, so a post with id 7 and no guid hashes to 7.
        int result = realmGet$guid() != null ? realmGet$guid().hashCode() : 0;
        result = 31 * result + realmGet$id();
        return result;

    }

    @Override
    public String realmGet$guid() {
        return guid;
    }

    @Override
    public void realmSet$guid(String guid) {
        this.guid = guid;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public int realmGet$visible() {
        return visible;
    }

    @Override
    public void realmSet$visible(int visible) {
        this.visible = visible;
    }

    /**
     * These list accessors take and return a raw RealmList, so callers get unchecked element
     * types.
     */
    @Override
    public RealmList realmGet$copyHistory() {
        return copyHistory;
    }

    @Override
    public void realmSet$copyHistory(RealmList copyHistory) {
        this.copyHistory = copyHistory;
    }

    @Override
    public RealmList realmGet$attaches() {
        return attaches;
    }

    @Override
    public void realmSet$attaches(RealmList attaches) {
        this.attaches = attaches;
    }
}
