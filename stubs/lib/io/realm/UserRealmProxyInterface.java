// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: the accessor interface Realm's
// build step would generate for User. Not Realm's code.
package io.realm;

public interface UserRealmProxyInterface {

    int realmGet$id();

    void realmSet$id(int id);

    String realmGet$firstName();

    void realmSet$firstName(String firstName);

    String realmGet$lastName();

    void realmSet$lastName(String lastName);

    String realmGet$screenName();

    void realmSet$screenName(String screenName);

    String realmGet$photoSmall();

    void realmSet$photoSmall(String photoSmall);

    String realmGet$photoMedium();

    void realmSet$photoMedium(String photoMedium);

    String realmGet$photoLarge();

    void realmSet$photoLarge(String photoLarge);
}
