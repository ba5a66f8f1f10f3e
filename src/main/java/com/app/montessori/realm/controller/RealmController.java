package com.app.montessori.realm.controller;

import android.app.Activity;
import android.support.v4.app.Fragment;

import io.realm.Realm;

/**
 * Hands the screens the default Realm (set up in AppGlobalClass) of the calling thread.
 */
public class RealmController {

    private final Realm realm;

    private RealmController() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Fragment fragment) {
        return new RealmController();
    }

    public static RealmController with(Activity activity) {
        return new RealmController();
    }

    public Realm getRealm() {
        return realm;
    }

    //Refresh the realm instance
    public void refresh() {
        realm.refresh();
    }
}
