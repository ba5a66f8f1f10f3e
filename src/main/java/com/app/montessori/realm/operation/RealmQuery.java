package com.app.montessori.realm.operation;

import com.app.montessori.realm.pojo.DatabaseTable;

import io.realm.Realm;

/**
 * Reads and deletes the cached JSON rows of DatabaseTable. fieldName is the column to match
 * (RealmUtils.key) and value the record's key (one of the RealmUtils names).
 */
public class RealmQuery {

    /**
     * Deletes every cached row, in a transaction of its own.
     */
    public static void clearAllRealm(Realm realm) {
        realm.beginTransaction();
        realm.clear(DatabaseTable.class);
        realm.commitTransaction();
    }

    /**
     * Deletes the rows whose field matches the value, in a transaction of its own.
     */
    public static void deleteValueBykey(Realm realm, String fieldName, String value) {
        realm.beginTransaction();
        realm.where(DatabaseTable.class).equalTo(fieldName, value).findAll().clear();
        realm.commitTransaction();
    }

    /**
     * The JSON stored under the value. The row must exist: callers check the count first.
     */
    public static String getValueByKey(Realm realm, String fieldName, String value) {
        return realm.where(DatabaseTable.class).equalTo(fieldName, value).findFirst().getJsonData();
    }
}
