/*
 * Realm-stored stream: a named, colored list of rules keyed by a random UUID guid. save recomputes
 * isReady from the rule count before persisting, and delete hands the object to RealmAction.
 */
package com.cybetro.vkstream.data.models.db;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Stream extends RealmObject implements RealmLifecycle {
    @PrimaryKey
    public String guid;
    public RealmList<Rule> rules;
    public boolean isReady;
    public String name;
    public int color;

    public Stream() {
        // A new stream starts with an empty rule list, not ready, and with a random color from
        // ColorGenerator's material palette.
        guid = UUID.randomUUID().toString();
        rules = new RealmList<>();
        isReady = false;
        color = ColorGenerator.MATERIAL.getRandomColor();
    }

    public void delete() {
        RealmAction.delete(this);
    }

    public void save() {
        // isReady follows the rule count: zero rules stores false and one or more stores true, so
        // callers do not set it before saving.
        isReady = rules.size() > 0;
        RealmAction.save(this);
    }

    public String realmGet$guid() {
        return guid;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public RealmList<Rule> realmGet$rules() {
        return rules;
    }

    public int realmGet$color() {
        return color;
    }

    public void realmSet$isReady(boolean isReady) {
        this.isReady = isReady;
    }
}
