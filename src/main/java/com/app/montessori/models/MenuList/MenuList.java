package com.app.montessori.models.MenuList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The settings response, kept as JSON under MENUSCREENDATA and read back wherever the menus, the
 * home cards or the feature flags are needed.
 */
public class MenuList implements Serializable {

    /**
     * Null when the key is missing.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
