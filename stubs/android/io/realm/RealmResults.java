// A small in-memory stand-in for Realm 0.8x (io.realm.RealmResults).
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects that a RealmQuery found, in table order.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Removes every object of these results from the Realm, so it needs a write transaction.
     */
    @Override
    public void clear() {
        realm.checkIfValid();
        for (Row row : rows) {
            row.getTable().remove(row.getIndex());
        }
        rows.clear();
    }
}
