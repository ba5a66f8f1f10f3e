// A small in-memory stand-in for Realm 0.8x (io.realm.exceptions.RealmMigrationNeededException).
package io.realm.exceptions;

/**
 * Thrown when the tables of a Realm do not match the layout that the model classes expect.
 */
public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
