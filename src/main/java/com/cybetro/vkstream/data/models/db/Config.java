/*
 * Keeps the app-wide settings record: the current account, a premium flag, the stream key and URL,
 * and an fb token. instance() builds one cached copy on first use, either from the first stored
 * Config or, when none exists, from a new Config that is saved at once. Later edits reach storage
 * only through save or switchAccount.
 */
package com.cybetro.vkstream.data.models.db;

import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Config extends RealmObject implements RealmLifecycle {

    @PrimaryKey
    public String id;

    public Account account;
    public boolean isPremium;

    public String streamKey;
    public String streamingUrl;
    public String fbToken;

    public Config() {
        // Each new Config gets a random UUID id and starts non-premium.
        id = UUID.randomUUID().toString();
        isPremium = false;
    }

    public boolean hasAccount(){
        return account != null;
    }

    private static Config self;
    private static Config createConfig(){
        Config config = RealmHelper.getInstance().getRealm().where(Config.class).findFirst();

        if (config == null) {
            Config newConfig = new Config(); // absolutely new
            newConfig.save();
            return newConfig;
        }
        // copyFromRealm returns a detached copy, so later writes made through other references do
        // not change the cached self.
        return RealmHelper.getInstance().getRealm().copyFromRealm(config); // from exist
    }
    public static Config instance(){
        if (self == null) self = createConfig();
        return self;
    }

    public void save(){
        RealmAction.save(this);
    }

    public void switchAccount(Account account){
        // Replaces the current account and persists the change right away.
        this.account = account;
        save();
    }

    public String realmGet$streamingUrl() {
        return streamingUrl;
    }

    public void realmSet$streamingUrl(String streamingUrl) {
        this.streamingUrl = streamingUrl;
    }

    public String realmGet$streamKey() {
        return streamKey;
    }

    public void realmSet$streamKey(String streamKey) {
        this.streamKey = streamKey;
    }
}
