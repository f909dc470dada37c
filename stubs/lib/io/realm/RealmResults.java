// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: the rows a query found, taken
// when the query ran (not a live view). Not Realm's code.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
