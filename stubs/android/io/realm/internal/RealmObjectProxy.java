// A small in-memory stand-in for Realm 0.8x (io.realm.internal.RealmObjectProxy).
package io.realm.internal;

/**
 * Marks the generated proxy classes (such as DatabaseTableRealmProxy) whose fields live in a
 * Table row.
 */
public interface RealmObjectProxy {
}
