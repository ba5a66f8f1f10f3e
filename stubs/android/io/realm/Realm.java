// A small in-memory stand-in for Realm 0.8x (io.realm.Realm): each Realm file is kept in memory,
// as an ImplicitTransaction holding its tables, for as long as the process lives.
package io.realm;

import com.app.montessori.realm.pojo.DatabaseTable;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * A Realm over one file. Every Realm of the same path shares the same in-memory tables, so a
 * commit is seen at once by all of them. A Realm may only be used on the thread that opened it.
 * <p>
 * A real Realm reaches each model class's proxy through a generated mediator. This app has a
 * single model class, DatabaseTable, so its proxy, DatabaseTableRealmProxy, is wired in here by
 * hand (checkClass, get, openStore and the constructor).
 */
public final class Realm {

    private static RealmConfiguration defaultConfiguration;

    // The tables of each Realm file by path, and the schema version each file was made with.
    private static final Map<String, ImplicitTransaction> stores = new HashMap<String, ImplicitTransaction>();
    private static final Map<String, Long> schemaVersions = new HashMap<String, Long>();

    // getDefaultInstance hands out one Realm per file on each thread.
    private static final ThreadLocal<Map<String, Realm>> realmsCache = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    private final RealmConfiguration configuration;
    private final long threadId;
    private final ImplicitTransaction transaction;
    final RealmSchema schema = new RealmSchema();

    /**
     * Opens the file's tables and checks them against DatabaseTable. A mismatch (or another
     * schema version) throws RealmMigrationNeededException, unless the configuration asks to
     * delete the file then: its tables are then made anew, empty.
     */
    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
        ImplicitTransaction transaction;
        ColumnInfo columnInfo;
        synchronized (stores) {
            try {
                transaction = openStore(configuration);
                columnInfo = DatabaseTableRealmProxy.validateTable(transaction);
            } catch (RealmMigrationNeededException e) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw e;
                }
                stores.remove(configuration.getPath());
                transaction = openStore(configuration);
                columnInfo = DatabaseTableRealmProxy.validateTable(transaction);
            }
        }
        this.transaction = transaction;
        schema.setColumnInfo(DatabaseTable.class, columnInfo);
    }

    /**
     * A file opened for the first time gets the table of every model class.
     */
    private static ImplicitTransaction openStore(RealmConfiguration configuration) {
        String path = configuration.getPath();
        ImplicitTransaction transaction = stores.get(path);
        if (transaction == null) {
            transaction = new ImplicitTransaction(path);
            transaction.promoteToWrite();
            DatabaseTableRealmProxy.initTable(transaction);
            transaction.commitAndContinueAsRead();
            stores.put(path, transaction);
            schemaVersions.put(path, configuration.getSchemaVersion());
        } else if (schemaVersions.get(path) != configuration.getSchemaVersion()) {
            throw new RealmMigrationNeededException(path, "Realm on disk need to migrate from v"
                    + schemaVersions.get(path) + " to v" + configuration.getSchemaVersion());
        }
        return transaction;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        Map<String, Realm> realms = realmsCache.get();
        Realm realm = realms.get(defaultConfiguration.getPath());
        if (realm == null) {
            realm = new Realm(defaultConfiguration);
            realms.put(defaultConfiguration.getPath(), realm);
        }
        return realm;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public void checkIfValid() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /**
     * Every Realm of a file shares its tables, so this one already sees the latest commit.
     */
    public void refresh() {
        checkIfValid();
    }

    public void beginTransaction() {
        checkIfValid();
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        transaction.commitAndContinueAsRead();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Adds an object with every field at its default value; inside a transaction only.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        Table table = getTable(clazz);
        long rowIndex = table.addEmptyRow();
        return get(clazz, table.getUncheckedRow(rowIndex));
    }

    /**
     * Adds an object whose primary key is already set; the value must not be taken yet.
     */
    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        Table table = getTable(clazz);
        long rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue);
        return get(clazz, table.getUncheckedRow(rowIndex));
    }

    /**
     * Writes a plain object into the Realm: the row with the same primary key is updated, or a
     * new row is added. Returns the Realm's object, while the given one stays plain.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<E> clazz = (Class<E>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());
        checkClass(clazz);
        if (!getTable(clazz).hasPrimaryKey()) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
        Map<RealmObject, RealmObjectProxy> cache = new HashMap<RealmObject, RealmObjectProxy>();
        return clazz.cast(DatabaseTableRealmProxy.copyOrUpdate(this, (DatabaseTable) object, true, cache));
    }

    /**
     * Removes every object of the class; inside a transaction only.
     */
    public void clear(Class<? extends RealmObject> clazz) {
        checkIfValid();
        getTable(clazz).clear();
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        checkClass(clazz);
        return transaction.getTable(DatabaseTableRealmProxy.getTableName());
    }

    /**
     * The proxy of the class bound to the given row.
     */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        checkClass(clazz);
        E object = clazz.cast(new DatabaseTableRealmProxy(schema.getColumnInfo(clazz)));
        object.realm = this;
        object.row = row;
        return object;
    }

    private static void checkClass(Class<?> clazz) {
        if (clazz != DatabaseTable.class) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
    }
}
