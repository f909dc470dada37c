/*
 * Realm-stored filter rule keyed by guid, which Gson reads from the JSON tag key, with the rule
 * text in value. The two-argument constructor trims both strings, so guids that differ only in
 * surrounding spaces map to the same key.
 */
package com.cybetro.vkstream.data.models.db;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Rule extends RealmObject implements RealmLifecycle {

    @PrimaryKey
    @SerializedName("tag")
    public String guid;
    @SerializedName("value")
    public String value;

    public Rule() {
    }

    public Rule(String guid, String value) {
        // Both arguments must be non-null, because trim is called on each.
        this.guid = guid.trim();
        this.value = value.trim();
    }

    public void save(){
        RealmAction.save(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Rule rule = (Rule) o;
        // Equality and hashing use guid and value together, so two rules with one guid but
        // different values are unequal.
        if (guid != null ? !guid.equals(rule.guid) : rule.guid != null) return false;
        return value != null ? value.equals(rule.value) : rule.value == null;
    }

    @Override
    public int hashCode() {
        int result = guid != null ? guid.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public String realmGet$guid() {
        return guid;
    }

    public String realmGet$value() {
        return value;
    }
}
