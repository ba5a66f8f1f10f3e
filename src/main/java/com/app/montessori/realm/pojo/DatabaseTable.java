package com.app.montessori.realm.pojo;

import io.realm.RealmObject;

/**
 * One cached server response: the raw JSON text under a key from RealmUtils. key is the primary
 * key (required, indexed); JsonData may be null. DatabaseTableRealmProxy overrides the getters and
 * setters for objects stored in Realm.
 */
public class DatabaseTable extends RealmObject {

    private String key;
    private String JsonData;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getJsonData() {
        return JsonData;
    }

    public void setJsonData(String jsonData) {
        JsonData = jsonData;
    }
}
