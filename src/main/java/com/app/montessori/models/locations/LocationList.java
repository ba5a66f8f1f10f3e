package com.app.montessori.models.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The locations response: an overview of the school's locations and the list itself, under "data".
 * Its JSON is cached for the locations screen.
 */
public class LocationList implements Serializable {

    /**
     * Starts pre-built, so a response without "data" gives an empty overview and no locations.
     */
    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public Data getData() {
        return data;
    }
}
