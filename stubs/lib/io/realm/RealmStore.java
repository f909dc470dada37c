// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: the one shared object store
// behind every Realm instance, kept in memory and saved as JSON to <filesDir>/default.realm.
// Not Realm's code.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables are lists of rows per model class. The rows are the managed objects handed to the app.
 * Every method locks the class, so all threads share one consistent store.
 */
final class RealmStore {

    private static final String FILE_NAME = "default.realm";

    // Nulls are written so a copy or a reloaded row keeps null fields null instead of getting the
    // values the model's constructor sets. Dates are epoch millis, independent of locale.
    private static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .create();

    private static File file;
    private static Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    private RealmStore() {
    }

    /**
     * Replaces the whole store with the contents of <filesDir>/default.realm, or with an empty store
     * when that file is missing or unreadable. Rows of the previous store stop being managed.
     */
    static synchronized void open(File filesDir) {
        for (List<RealmObject> rows : tables.values())
            for (RealmObject row : rows)
                row.managed = false;
        tables = new LinkedHashMap<>();
        file = new File(filesDir, FILE_NAME);
        if (!file.isFile())
            return;

        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            Map<Class<?>, List<RealmObject>> loaded = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                Class<? extends RealmObject> clazz = Class.forName(entry.getKey()).asSubclass(RealmObject.class);
                List<RealmObject> rows = new ArrayList<>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    RealmObject row = GSON.fromJson(element, clazz);
                    row.managed = true;
                    rows.add(row);
                }
                loaded.put(clazz, rows);
            }
            tables = loaded;
        } catch (Exception e) {
            // Unreadable or from other models: start empty, as deleteRealmIfMigrationNeeded does.
        }
    }

    static synchronized boolean isOpen() {
        return file != null;
    }

    /**
     * Stores a deep copy of an unmanaged object and returns the managed row. With a @PrimaryKey,
     * a row with the same key is updated in place (so earlier references to it see the new values);
     * otherwise the copy is appended. A managed object is already a row and is returned as is.
     */
    @SuppressWarnings("unchecked")
    static synchronized <E extends RealmObject> E upsert(E object) {
        if (object.managed)
            return object;

        E row = copy(object);
        List<RealmObject> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = read(key, row);
            for (RealmObject existing : table) {
                Object existingId = read(key, existing);
                if (id == null ? existingId == null : id.equals(existingId)) {
                    copyFields(row, existing);
                    return (E) existing;
                }
            }
        }
        row.managed = true;
        table.add(row);
        return row;
    }

    /**
     * Removes this very row (by identity: the models' equals compare only some fields).
     */
    static synchronized void remove(RealmObject row) {
        List<RealmObject> table = tables.get(row.getClass());
        if (table != null) {
            for (Iterator<RealmObject> iterator = table.iterator(); iterator.hasNext(); ) {
                if (iterator.next() == row) {
                    iterator.remove();
                    break;
                }
            }
        }
        row.managed = false;
    }

    static synchronized void clear(Class<?> clazz) {
        List<RealmObject> table = tables.remove(clazz);
        if (table != null)
            for (RealmObject row : table)
                row.managed = false;
    }

    /**
     * The managed rows of a class that pass the filter, in table order or sorted by order if given.
     */
    @SuppressWarnings("unchecked")
    static synchronized <E extends RealmObject> List<E> select(Class<E> clazz, Predicate<? super E> filter,
                                                               Comparator<? super E> order) {
        List<E> result = new ArrayList<>();
        List<RealmObject> table = tables.get(clazz);
        if (table != null)
            for (RealmObject row : table)
                if (filter.test((E) row))
                    result.add((E) row);
        if (order != null)
            result.sort(order);
        return result;
    }

    /**
     * A detached deep copy (a Gson round trip; the managed flag is transient so it is not copied).
     */
    @SuppressWarnings("unchecked")
    static synchronized <E extends RealmObject> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object, object.getClass()), object.getClass());
    }

    static synchronized void save() {
        if (file != null)
            write(file);
    }

    static synchronized void write(File target) {
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : entry.getValue())
                rows.add(GSON.toJsonTree(row, row.getClass()));
            root.add(entry.getKey().getName(), rows);
        }

        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null)
            parent.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(target), StandardCharsets.UTF_8)) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + target, e);
        }
    }

    /**
     * The field with this Java name, searched from the class up through its superclasses.
     */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName());
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        for (Class<?> c = to.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers))
                    continue;
                f.setAccessible(true);
                try {
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static class DateAdapter extends TypeAdapter<Date> {

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null)
                out.nullValue();
            else
                out.value(value.getTime());
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new Date(in.nextLong());
        }
    }
}
