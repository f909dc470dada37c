// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: the accessor interface Realm's
// build step would generate for WallPost. Not Realm's code.
package io.realm;

public interface WallPostRealmProxyInterface {

    String realmGet$guid();

    void realmSet$guid(String guid);

    int realmGet$id();

    void realmSet$id(int id);

    String realmGet$text();

    void realmSet$text(String text);

    long realmGet$date();

    void realmSet$date(long date);

    String realmGet$ownerId();

    void realmSet$ownerId(String ownerId);

    int realmGet$visible();

    void realmSet$visible(int visible);

    // Raw types, as in the generated interface; the elements are WallPost and Attach.
    RealmList realmGet$copyHistory();

    void realmSet$copyHistory(RealmList copyHistory);

    RealmList realmGet$attaches();

    void realmSet$attaches(RealmList attaches);
}
