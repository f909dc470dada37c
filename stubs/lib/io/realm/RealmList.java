// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: a model's list field, here a
// plain ArrayList that adds no fields (Gson builds it through the no-arg constructor). Not Realm's
// code.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
