package com.app.montessori.models.locations;

import com.app.montessori.models.BasicDetails.BasicDetailsData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" object of LocationList. Locations must stay Serializable, as each one travels as the
 * "locationDetail" extra.
 */
public class Data implements Serializable {

    /**
     * The overview text and cover photo of the locations page.
     */
    @SerializedName("overview")
    @Expose
    private BasicDetailsData overview = new BasicDetailsData();

    @SerializedName("locations")
    @Expose
    private ArrayList<Location> locations = new ArrayList<>();

    public BasicDetailsData getOverview() {
        return overview;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }
}
