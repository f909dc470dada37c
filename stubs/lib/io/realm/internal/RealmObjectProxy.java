// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: the interface Realm's managed
// proxies implement. Nothing in the stand-in store implements it. Not Realm's code.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
