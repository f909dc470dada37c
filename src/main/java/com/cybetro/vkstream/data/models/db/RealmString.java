/*
 * Wraps one string in a Realm object; the no-argument constructor leaves value null.
 */
package com.cybetro.vkstream.data.models.db;

import io.realm.RealmObject;

public class RealmString extends RealmObject {
    public String value;

    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }
}
