// A small stand-in for Google Play services' InstanceID (com.google.android.gms.iid.InstanceID):
// tokens are random UUID-based strings kept in the app's preferences, with no service behind them.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Hands out one token per sender and scope, the same one each time, until deleteInstanceID()
 * forgets them all; the next getToken then hands out a new one.
 */
public class InstanceID {

    private static final String PREFS_NAME = "com.google.android.gms.iid.InstanceID";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        String name = "token|" + authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            String token = preferences.getString(name, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(name, token).commit();
            }
            return token;
        }
    }

    public void deleteInstanceID() throws IOException {
        synchronized (InstanceID.class) {
            preferences.edit().clear().commit();
        }
    }
}
