package com.app.montessori.models.MenuList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The latest version of the app on one platform, for example name "android" and app_version
 * "1.5". An installed version below it prompts an update.
 */
public class AppVersion implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Kept as text and compared as a double, so it must parse as a number.
     */
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public String getName() {
        return name;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
