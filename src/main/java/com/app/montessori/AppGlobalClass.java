/*
 * Prepares app-wide services when the process starts, before any screen opens. It registers the
 * Answers and Crashlytics kits (Crashlytics with debugging off), starts a background task and also
 * makes a direct call that both set up multidex and the default font, and makes a Realm
 * configuration the default for later database opens. The `context` field is set before either
 * `initLibraries()` call, because that method reads it.
 */
package com.app.montessori;

import android.content.Context;
import android.os.AsyncTask;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Runs initLibraries() on a background thread while onCreate also calls it directly on the main
 * thread, so everything in initLibraries() must tolerate running twice, possibly at the same time.
 */
public class AppGlobalClass extends MultiDexApplication {
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Answers());
        // Assigned before the task is started on the next line, so the background run of
        // `initLibraries()` never sees a null context.
        context = this;
        new AsyncProcess().execute();
        initLibraries();
        Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(false)
                .build();
        Fabric.with(fabric);
        // With `schemaVersion` fixed at 0 and `deleteRealmIfMigrationNeeded()`, a change to the
        // Realm model classes wipes the local "default.realm" file instead of migrating it, so
        // stored data is lost on such an upgrade.
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .name("default.realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    public void initLibraries() {

        MultiDex.install(context);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/MyriadPro-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public class AsyncProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            initLibraries();
            return null;
        }
    }
}
