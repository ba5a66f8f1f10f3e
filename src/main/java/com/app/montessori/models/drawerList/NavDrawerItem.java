package com.app.montessori.models.drawerList;

/**
 * One row of the navigation drawer list; the adapter styles the row by its title.
 */
public class NavDrawerItem {

    private String title;

    public String getTitle() {
        return title;
    }
}
