/*
 * Holds one user profile as a Realm-storable object whose fields Gson fills from JSON keys such as
 * first_name and photo_100. The realmGet$/realmSet$ pairs implement the proxy interface with
 * direct field access. The other methods read through those getters rather than the fields, so any
 * overriding subclass supplies the values. Equality rests on the numeric id alone.
 */
package com.cybetro.vkstream.data.models.db;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class User extends RealmObject implements RealmLifecycle, UserRealmProxyInterface {
  @SerializedName("id") public int id;
  @SerializedName("first_name") public String firstName;
  @SerializedName("last_name") public String lastName;
  @SerializedName("screen_name") public String screenName;
  @SerializedName("photo_50") public String photoSmall;
  @SerializedName("photo_100") public String photoMedium;
  @SerializedName("photo_200") public String photoLarge;

  public User() {
    // Managed Realm proxies need their object context set up on creation
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public void save() {
    RealmLifecycle.RealmAction.save(this);
  }

  /**
   * Joins the first and last name with one space; string concatenation writes a null part as the
   * text null, so a first name Ann with no last name gives "Ann null".
   */
  public String getName(){
    return realmGet$firstName()+ " "+ realmGet$lastName();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass test needs exactly the same runtime class, so an instance of a subclass never
    // equals a plain User, even with the same id.
    if (o == null || getClass() != o.getClass()) return false;

    User user = (User) o;

    // Only the id decides equality; names, screen name and photos may differ.
    return  realmGet$id() == user.realmGet$id();

  }

  @Override
  public int hashCode() {
    return realmGet$id() ^ (realmGet$id() >>> 32);
  }

  /**
   * The accessor pairs below implement UserRealmProxyInterface by reading and writing the public
   * fields directly.
   */
  @Override
  public int realmGet$id() {
    return id;
  }

  @Override
  public void realmSet$id(int id) {
    this.id = id;
  }

  @Override
  public String realmGet$firstName() {
    return firstName;
  }

  @Override
  public void realmSet$firstName(String firstName) {
    this.firstName = firstName;
  }

  @Override
  public String realmGet$lastName() {
    return lastName;
  }

  @Override
  public void realmSet$lastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public String realmGet$screenName() {
    return screenName;
  }

  @Override
  public void realmSet$screenName(String screenName) {
    this.screenName = screenName;
  }

  @Override
  public String realmGet$photoSmall() {
    return photoSmall;
  }

  @Override
  public void realmSet$photoSmall(String photoSmall) {
    this.photoSmall = photoSmall;
  }

  @Override
  public String realmGet$photoMedium() {
    return photoMedium;
  }

  @Override
  public void realmSet$photoMedium(String photoMedium) {
    this.photoMedium = photoMedium;
  }

  @Override
  public String realmGet$photoLarge() {
    return photoLarge;
  }

  @Override
  public void realmSet$photoLarge(String photoLarge) {
    this.photoLarge = photoLarge;
  }
}
