/*
 * Binds the DatabaseTable model to a Realm table named class_DatabaseTable with two string
 * columns: "key", which is non-null, indexed and the primary key, and "JsonData", which may be
 * null. Accessors read and write the inherited row directly, using column indexes that
 * DatabaseTableColumnInfo resolves once. initTable creates the schema and validateTable checks an
 * existing one against it, so the two must agree. Static helpers build managed objects from a
 * JSONObject, a JsonReader or a standalone object, and createDetachedCopy goes the other way.
 * Equality and hashing follow the row's identity, not its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.app.montessori.realm.pojo.DatabaseTable;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseTableRealmProxy extends com.app.montessori.realm.pojo.DatabaseTable
    implements RealmObjectProxy {

    /**
     * Resolves each column index by name once, so accessors use stored numbers instead of looking
     * names up on every call.
     */
    static final class DatabaseTableColumnInfo extends ColumnInfo {

        public final long keyIndex;
        public final long JsonDataIndex;

        DatabaseTableColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.keyIndex = getValidColumnIndex(path, table, "DatabaseTable", "key");
            indicesMap.put("key", this.keyIndex);
            this.JsonDataIndex = getValidColumnIndex(path, table, "DatabaseTable", "JsonData");
            indicesMap.put("JsonData", this.JsonDataIndex);

            setIndicesMap(indicesMap);
        }

    }
    private final DatabaseTableColumnInfo columnInfo;

    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("key");
        fieldNames.add("JsonData");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The ColumnInfo passed in must be a DatabaseTableColumnInfo, or the cast throws
     * ClassCastException.
     */
    DatabaseTableRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DatabaseTableColumnInfo) columnInfo;
    }

    @Override
    public String getKey() {
        realm.checkIfValid();
        // Values are read from the stored row on each call rather than kept in fields of this
        // object.
        return row.getString(columnInfo.keyIndex);
    }

    @Override
    public void setKey(String value) {
        realm.checkIfValid();
        // Null is not allowed for primary keys.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field key to null.");
        }
        row.setString(columnInfo.keyIndex, value);
    }

    @Override
    public String getJsonData() {
        realm.checkIfValid();
        return row.getString(columnInfo.JsonDataIndex);
    }

    @Override
    public void setJsonData(String value) {
        realm.checkIfValid();
        // Unlike key, JsonData accepts null and stores it as a null cell.
        if (value == null) {
            row.setNull(columnInfo.JsonDataIndex);
            return;
        }
        row.setString(columnInfo.JsonDataIndex, value);
    }

    /**
     * Builds the table only when it is absent and otherwise returns the existing one untouched,
     * leaving any schema mismatch for validateTable to reject.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DatabaseTable")) {
            Table table = transaction.getTable("class_DatabaseTable");
            table.addColumn(RealmFieldType.STRING, "key", false);
            table.addColumn(RealmFieldType.STRING, "JsonData", true);
            // validateTable demands both the search index and the primary key on key, so removing
            // either step makes a newly created table fail validation.
            table.addSearchIndex(table.getColumnIndex("key"));
            table.setPrimaryKey("key");
            return table;
        }
        return transaction.getTable("class_DatabaseTable");
    }

    /**
     * Each mismatch throws RealmMigrationNeededException with the file path. The checks run in
     * this order: the table exists, it has exactly 2 columns, then key's type, nullability,
     * primary key and index, then JsonData's type and nullability.
     */
    public static DatabaseTableColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DatabaseTable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The DatabaseTable class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DatabaseTable");
        // Any extra column fails here; for example, 3 columns gives "expected 2 but was 3".
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final DatabaseTableColumnInfo columnInfo = new DatabaseTableColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("key")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("key") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'key' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.keyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'key' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'key' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("key")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'key' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("key"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'key' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("JsonData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'JsonData' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("JsonData") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'JsonData' in existing Realm file.");
        }
        // JsonData must be nullable while key must not be, so either setting reversed counts as a
        // mismatch.
        if (!table.isColumnNullable(columnInfo.JsonDataIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'JsonData' is required. Either set @Required to field 'JsonData' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_DatabaseTable";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, a stored row whose key equals the JSON key is wrapped and then
     * overwritten. Otherwise, or when no row matches, a new row is created.
     */
    public static DatabaseTable createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DatabaseTable obj = null;
        if (update) {
            Table table = realm.getTable(DatabaseTable.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is also true for an absent key, so a missing key skips the lookup
            // and leaves rowIndex at -1.
            if (!json.isNull("key")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
            }
            if (rowIndex != -1L) {
                obj = new DatabaseTableRealmProxy(realm.schema.getColumnInfo(DatabaseTable.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = realm.createObject(DatabaseTable.class, null);
                } else {
                    obj = realm.createObject(DatabaseTable.class, json.getString("key"));
                }
            } else {
                obj = realm.createObject(DatabaseTable.class);
            }
        }
        // The key is written again even on the update path, where it already equals the value that
        // was looked up.
        if (json.has("key")) {
            if (json.isNull("key")) {
                // key cannot hold null, so a JSON null key ends in IllegalArgumentException.
                obj.setKey(null);
            } else {
                obj.setKey(json.getString("key"));
            }
        }
        // A field absent from the JSON keeps its stored value on update, while an explicit null
        // clears it.
        if (json.has("JsonData")) {
            if (json.isNull("JsonData")) {
                obj.setJsonData(null);
            } else {
                obj.setJsonData(json.getString("JsonData"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new row without looking for an existing key, and fills fields in the order
     * their names appear in the stream.
     */
    public static DatabaseTable createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DatabaseTable obj = realm.createObject(DatabaseTable.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setKey(null);
                } else {
                    obj.setKey(reader.nextString());
                }
            } else if (name.equals("JsonData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setJsonData(null);
                } else {
                    obj.setJsonData(reader.nextString());
                }
            } else {
                // Unknown properties are skipped so that extra JSON fields do not break reading.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static DatabaseTable copyOrUpdate(Realm realm, DatabaseTable object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same file path is returned as it is,
        // without copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DatabaseTable realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DatabaseTable.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            String value = object.getKey();
            // On the update path a null key is rejected before any lookup.
            if (value == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex != -1L) {
                realmObject = new DatabaseTableRealmProxy(realm.schema.getColumnInfo(DatabaseTable.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No stored row has this key, so the method falls back to inserting a new row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's key and then copies both fields; the update flag is not
     * read here.
     */
    public static DatabaseTable copy(Realm realm, DatabaseTable newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        DatabaseTable realmObject = realm.createObject(DatabaseTable.class, newObject.getKey());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setKey(newObject.getKey());
        realmObject.setJsonData(newObject.getJsonData());
        return realmObject;
    }

    /**
     * Returns null when realmObject is null or currentDepth is greater than maxDepth. The cache
     * keeps one standalone copy for each managed object, together with the shallowest depth at
     * which it was made. For example, a copy made at depth 2 is returned unchanged for a request
     * at depth 3. A request at depth 1 refills that copy's fields and lowers its minDepth to 1.
     */
    public static DatabaseTable createDetachedCopy(DatabaseTable realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        DatabaseTable standaloneObject;
        // Check if the object is already in the cache.
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<DatabaseTable> cachedObject = (CacheData) cache.get(realmObject);
            if (cachedObject != null) {
                // Object already copied at this depth or a shallower one.
                if (currentDepth >= cachedObject.minDepth) {
                    standaloneObject = cachedObject.object;
                    return standaloneObject;
                }
                standaloneObject = cachedObject.object; // Reuse the same object.
                cachedObject.minDepth = currentDepth; // Lower the minimum depth
            } else {
                standaloneObject = new DatabaseTable();
                cache.put(realmObject, new CacheData(currentDepth, standaloneObject));
            }

            // Deep copy
            standaloneObject.setKey(realmObject.getKey());
            standaloneObject.setJsonData(realmObject.getJsonData());
        } else {
            standaloneObject = null;
        }
        return standaloneObject;
    }

    /**
     * Only JsonData is copied, because the row was found by its key, so the key already matches.
     */
    static DatabaseTable update(Realm realm, DatabaseTable realmObject, DatabaseTable newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setJsonData(newObject.getJsonData());
        return realmObject;
    }

    @Override
    public String toString() {

        // An invalid object prints a fixed text instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DatabaseTable = [");
        stringBuilder.append("{key:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{JsonData:");
        stringBuilder.append(getJsonData() != null ? getJsonData() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and row index in the usual 17/31 pattern, so proxies for
     * the same row hash alike, which matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half; for
        // example, index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another DatabaseTableRealmProxy can be equal, so a standalone DatabaseTable never
        // equals a proxy, even with the same key and data.
        if (o == null || getClass() != o.getClass()) return false;

        DatabaseTableRealmProxy aDatabaseTable = (DatabaseTableRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDatabaseTable.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDatabaseTable.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they share the file, the table and the row index.
        if (row.getIndex() != aDatabaseTable.row.getIndex()) return false;

        return true;
    }

}
