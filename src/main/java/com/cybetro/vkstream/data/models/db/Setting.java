/*
 * Stores one app setting per integer id, with separate string, int and boolean slots and a
 * valueType number. The setters return this, so a setting can be built in one chained expression.
 * The static lookups read the stored row by id and fall back to a default given by the caller when
 * no row exists.
 */
package com.cybetro.vkstream.data.models.db;

import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.RealmLifecycle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Setting extends RealmObject implements RealmLifecycle {

    @PrimaryKey
    public int id;

    public int valueType;

    public String valueStr;
    public int valueInt;
    public boolean valueBool;

    public Setting() {
        // id stays -1 until setId assigns one.
        id = -1;
    }

    public Setting setValueInt(int valueInt) {
        this.valueInt = valueInt;
        return this;
    }

    public Setting setValueBool(boolean valueBool) {
        this.valueBool = valueBool;
        return this;
    }

    public Setting setId(int id) {
        this.id = id;
        return this;
    }

    public Setting setValueType(int valueType) {
        this.valueType = valueType;
        return this;
    }

    @Override
    public String toString() {
        // Shows only id and valueType, not the stored values.
        return "Setting{" +
                "id=" + id +
                ", valueType=" + valueType +
                '}';
    }

    public static int getInt(int settingId, int defaultVal) {
        // Finds the first stored Setting with this id. For example, getInt(3, 10) returns 10 when
        // no Setting with id 3 exists; otherwise it returns that row's valueInt, whatever its
        // valueType says.
        Setting setting = RealmHelper.get().where(Setting.class)
                .equalTo("id", settingId)
                .findFirst();

        return (setting != null) ? setting.valueInt : defaultVal;
    }

    public static boolean isBoolean(int settingId, boolean defaultVal) {
        // Same lookup as getInt, but returns valueBool, or defaultVal when the id is absent.
        Setting setting = RealmHelper.get().where(Setting.class)
                .equalTo("id", settingId)
                .findFirst();

        return setting != null ? setting.valueBool : defaultVal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Setting setting = (Setting) o;

        return id == setting.id;

    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, which agrees with equals comparing ids only.
        return id;
    }

    public int realmGet$id() {
        return id;
    }

    public int realmGet$valueType() {
        return valueType;
    }

    public int realmGet$valueInt() {
        return valueInt;
    }

    public void realmSet$valueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public boolean realmGet$valueBool() {
        return valueBool;
    }

    public void realmSet$valueBool(boolean valueBool) {
        this.valueBool = valueBool;
    }

    public String realmGet$valueStr() {
        return valueStr;
    }
}
