// A small in-memory stand-in for Realm 0.8x (io.realm.CacheData).
package io.realm;

/**
 * A detached copy of a Realm object, with the smallest depth at which it was copied.
 */
public class CacheData<E extends RealmObject> {

    public int minDepth;
    public final E object;

    public CacheData(int minDepth, E object) {
        this.minDepth = minDepth;
        this.object = object;
    }
}
