// A small in-memory stand-in for Realm 0.8x (io.realm.internal.Row): a row of a Table, holding
// its values itself.
package io.realm.internal;

import java.util.List;

/**
 * One row of a Table. A proxy object reads and writes its fields through its Row. A removed row is
 * detached, and any access to it then fails.
 */
public class Row {

    private final Table table;
    private final List<Object> values;
    private boolean attached = true;

    Row(Table table, List<Object> values) {
        this.table = table;
        this.values = values;
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row's current position in its table, or -1 once it was removed.
     */
    public long getIndex() {
        return table.getRowIndex(this);
    }

    public boolean isAttached() {
        return attached;
    }

    public String getString(long columnIndex) {
        checkIfAttached();
        return (String) values.get((int) columnIndex);
    }

    public void setString(long columnIndex, String value) {
        if (value == null) {
            setNull(columnIndex);
            return;
        }
        checkIfAttached();
        table.checkImmutable();
        table.checkStringValueIsLegal(columnIndex, this, value);
        values.set((int) columnIndex, value);
    }

    public void setNull(long columnIndex) {
        checkIfAttached();
        table.checkImmutable();
        if (!table.isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Field '" + table.getColumnName(columnIndex) + "' is required and cannot be null.");
        }
        values.set((int) columnIndex, null);
    }

    void addColumnValue(Object value) {
        values.add(value);
    }

    void detach() {
        attached = false;
    }

    private void checkIfAttached() {
        if (!attached) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
    }
}
