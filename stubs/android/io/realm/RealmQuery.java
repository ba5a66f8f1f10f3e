// A small in-memory stand-in for Realm 0.8x (io.realm.RealmQuery): equality on string fields.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A query over the table of one model class. Field names are turned into columns through the
 * class's ColumnInfo; the rows are matched when count, findFirst or findAll runs.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Map<String, Long> columnIndices;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<String> values = new ArrayList<String>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.columnIndices = realm.schema.getColumnInfo(clazz).getIndicesMap();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Long columnIndex = columnIndices.get(fieldName);
        if (columnIndex == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        columns.add(columnIndex);
        values.add(value);
        return this;
    }

    public long count() {
        return findRows().size();
    }

    /**
     * The first matching object, or null when no row matches.
     */
    public E findFirst() {
        List<Row> rows = findRows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, findRows());
    }

    private List<Row> findRows() {
        realm.checkIfValid();
        List<Row> rows = new ArrayList<Row>();
        for (long i = 0; i < table.size(); i++) {
            Row row = table.getUncheckedRow(i);
            boolean matches = true;
            for (int c = 0; c < columns.size() && matches; c++) {
                String value = values.get(c);
                String stored = row.getString(columns.get(c));
                matches = value == null ? stored == null : value.equals(stored);
            }
            if (matches) {
                rows.add(row);
            }
        }
        return rows;
    }
}
