package com.app.montessori.models.MenuList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the side menu. name picks the screen it opens, display_name is its label.
 */
public class Sidebar implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    /**
     * Rows are shown in ascending sort order.
     */
    @SerializedName("sort_order")
    @Expose
    private int sortOrder;

    /**
     * Who sees the row: 1 logged-in users, 2 everyone else, 3 both.
     */
    @SerializedName("user")
    @Expose
    private int user;

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getUser() {
        return user;
    }
}
