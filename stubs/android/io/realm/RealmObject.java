// A small in-memory stand-in for Realm 0.8x (io.realm.RealmObject).
package io.realm;

import io.realm.internal.Row;

/**
 * Base of the model classes. A plain instance (new DatabaseTable()) keeps its own fields; an
 * instance handed out by a Realm is a proxy whose fields are read and written through row.
 */
public abstract class RealmObject {

    protected Row row;
    protected Realm realm;

    /**
     * False for a plain instance, and for a proxy whose row was removed.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
