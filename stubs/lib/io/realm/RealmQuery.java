// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: equality queries over one
// model's rows in the small working object store. Not Realm's code.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions are collected and run against the store when a find or count method is called.
 * Fields are named by their Java field name.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqualTo(fieldName, value);
    }

    /**
     * The first matching row in insertion order, or null.
     */
    public E findFirst() {
        List<E> rows = RealmStore.select(clazz, this::matches, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(RealmStore.select(clazz, this::matches, null));
    }

    /**
     * Ascending by the field, nulls first; rows with equal values keep their insertion order.
     */
    public RealmResults<E> findAllSorted(String fieldName) {
        final Field field = RealmStore.field(clazz, fieldName);
        Comparator<E> order = new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return compareValues(RealmStore.read(field, a), RealmStore.read(field, b));
            }
        };
        return new RealmResults<>(RealmStore.select(clazz, this::matches, order));
    }

    public long count() {
        return RealmStore.select(clazz, this::matches, null).size();
    }

    private RealmQuery<E> addEqualTo(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    private boolean matches(E row) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.read(fields.get(i), row);
            Object expected = values.get(i);
            if (actual instanceof Number && expected instanceof Number) {
                if (compareNumbers((Number) actual, (Number) expected) != 0)
                    return false;
            } else if (actual == null ? expected != null : !actual.equals(expected)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null)
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        if (a instanceof Number && b instanceof Number)
            return compareNumbers((Number) a, (Number) b);
        return ((Comparable<Object>) a).compareTo(b);
    }

    /**
     * Whole numbers compare as long, so an int field matches an Integer or Long of the same value.
     */
    private static int compareNumbers(Number a, Number b) {
        if (isWhole(a) && isWhole(b))
            return Long.compare(a.longValue(), b.longValue());
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    private static boolean isWhole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
