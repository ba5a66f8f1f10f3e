// A small in-memory stand-in for Realm 0.8x (io.realm.internal.ImplicitTransaction): here it is
// the in-memory store of one Realm file itself, its tables kept in a map by name.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tables of one Realm file. It is read-only until promoteToWrite() and read-only again after
 * commitAndContinueAsRead(); Table and Row refuse changes while it is read-only.
 */
public class ImplicitTransaction {

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private boolean inWriteTransaction;

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Returns the table by name. A missing table is created, which only a write transaction may do.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            checkIfInWriteTransaction();
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public void promoteToWrite() {
        if (inWriteTransaction) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        inWriteTransaction = true;
    }

    /**
     * The changes are already in the tables, so committing only ends the write transaction.
     */
    public void commitAndContinueAsRead() {
        if (!inWriteTransaction) {
            throw new IllegalStateException("Changes cannot be committed without a write transaction.");
        }
        inWriteTransaction = false;
    }

    public boolean isInWriteTransaction() {
        return inWriteTransaction;
    }

    void checkIfInWriteTransaction() {
        if (!inWriteTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
