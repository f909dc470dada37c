/*
 * Persists one signed-in user as a Realm object keyed by userId, with a screen name, a small
 * avatar and an access token. Equality and hashing use userId only, which matches the primary key,
 * and save hands the object to RealmAction.
 */
package com.cybetro.vkstream.data.models.db;

import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Account extends RealmObject implements RealmLifecycle {

    @PrimaryKey
    public long userId;

    public String screenName;
    public String avatarSmall;
    public String accessToken;

    public Account() {
    }

    public void save(){
        RealmAction.save(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Account account = (Account) o;

        return userId == account.userId;

    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits into the lower ones before the int cast; userId 2^32+5 gives
        // (2^32+5)^1 = 2^32+4, which casts to 4.
        return (int) (userId ^ (userId >>> 32));
    }

    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    public String realmGet$accessToken() {
        return accessToken;
    }

    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void realmSet$screenName(String screenName) {
        this.screenName = screenName;
    }

    public void realmSet$avatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }
}
