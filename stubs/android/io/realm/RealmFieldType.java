// A small in-memory stand-in for Realm 0.8x (io.realm.RealmFieldType): only the column type that
// this app's model (DatabaseTable) uses.
package io.realm;

/**
 * The type of a column in a Table.
 */
public enum RealmFieldType {
    STRING
}
