// A small in-memory stand-in for Realm 0.8x (io.realm.RealmSchema): the column indices of each
// model class of one Realm.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ColumnInfo that validateTable built for each model class.
 */
public class RealmSchema {

    private final Map<Class<? extends RealmObject>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmObject>, ColumnInfo>();

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        return columnInfos.get(clazz);
    }

    void setColumnInfo(Class<? extends RealmObject> clazz, ColumnInfo columnInfo) {
        columnInfos.put(clazz, columnInfo);
    }
}
