// A small in-memory stand-in for Realm 0.8x (io.realm.internal.Table): columns, rows, search
// indexes and a primary key, all kept in memory.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A table of one model class ("class_" + its name). Any change to it needs the write transaction
 * of its ImplicitTransaction.
 */
public class Table {

    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private final ImplicitTransaction transaction;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private long primaryKeyColumnIndex = NO_PRIMARY_KEY;
    private final List<Row> rows = new ArrayList<Row>();

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds a column at the end; rows already in the table get its default value ("" when the
     * column is required, null otherwise).
     */
    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        checkImmutable();
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        for (Row row : rows) {
            row.addColumnValue(isNullable ? null : "");
        }
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public void addSearchIndex(long columnIndex) {
        checkImmutable();
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        checkImmutable();
        long columnIndex = getColumnIndex(columnName);
        if (columnIndex == NO_MATCH) {
            throw new IllegalArgumentException("Field name '" + columnName + "' does not exist.");
        }
        primaryKeyColumnIndex = columnIndex;
    }

    public long getPrimaryKey() {
        return primaryKeyColumnIndex;
    }

    public boolean hasPrimaryKey() {
        return primaryKeyColumnIndex != NO_PRIMARY_KEY;
    }

    public long size() {
        return rows.size();
    }

    /**
     * Adds a row with every column at its default value. With a primary key, the default ("")
     * must not be taken yet.
     */
    public long addEmptyRow() {
        checkImmutable();
        if (hasPrimaryKey()) {
            checkStringValueIsLegal(primaryKeyColumnIndex, null, "");
        }
        List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < columnNames.size(); i++) {
            values.add(columnNullable.get(i) ? null : "");
        }
        rows.add(new Row(this, values));
        return rows.size() - 1;
    }

    /**
     * Adds a row whose primary key is the given value, which must not be null nor taken already.
     */
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        checkImmutable();
        if (!hasPrimaryKey()) {
            throw new IllegalStateException(name + " has no primary key defined.");
        }
        if (primaryKeyValue == null) {
            throw new IllegalArgumentException("Primary key value must not be null.");
        }
        String value = primaryKeyValue.toString();
        checkStringValueIsLegal(primaryKeyColumnIndex, null, value);
        long rowIndex = addEmptyRow();
        rows.get((int) rowIndex).setString(primaryKeyColumnIndex, value);
        return rowIndex;
    }

    /**
     * Row bound to the given position, with no check of the index beyond the list's own.
     */
    public Row getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    public long findFirstString(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i).getString(columnIndex))) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * Removes the row; rows after it move up by one, and objects bound to it become invalid.
     */
    public void remove(long rowIndex) {
        checkImmutable();
        rows.remove((int) rowIndex).detach();
    }

    public void clear() {
        checkImmutable();
        for (Row row : rows) {
            row.detach();
        }
        rows.clear();
    }

    long getRowIndex(Row row) {
        return rows.indexOf(row);
    }

    void checkImmutable() {
        transaction.checkIfInWriteTransaction();
    }

    /**
     * A primary key value may belong to one row only.
     */
    void checkStringValueIsLegal(long columnIndex, Row rowToUpdate, String value) {
        if (columnIndex == primaryKeyColumnIndex) {
            long rowIndex = findFirstString(columnIndex, value);
            if (rowIndex != NO_MATCH && rows.get((int) rowIndex) != rowToUpdate) {
                throw new IllegalArgumentException("Primary key value already exists: " + value + " .");
            }
        }
    }
}
