package com.app.montessori.models.MenuList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One card of a home page. name picks the card, display_name is its title.
 */
public class HomeData implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    /**
     * Cards are shown in ascending sort order.
     */
    @SerializedName("sort_order")
    @Expose
    private int sortOrder;

    /**
     * Who sees the card: 1 logged-in users, 2 everyone else, 3 both.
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
