package com.app.montessori.models.programs;

import com.app.montessori.models.locations.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One program of the school. A program with a fee schedule is turned into an AdmissionData by a
 * JSON round trip, so the shared fields use AboutData's keys.
 */
public class ProgramsData implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;

    /**
     * The accessor is isFees, as in AboutData. False when the key is absent.
     */
    @SerializedName("is_fee_schedule")
    @Expose
    private boolean is_fee_schedule = false;

    /**
     * Ages are kept as text, for example "2.5", and shown through Util.isRoundFigure. A null start
     * age hides the age line.
     */
    @SerializedName("start_age")
    @Expose
    private String startAge;

    @SerializedName("end_age")
    @Expose
    private String endAge;

    /**
     * The locations that run the program; shown only when multi-location is on.
     */
    @SerializedName("locations")
    @Expose
    private List<Location> locations = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public boolean isFees() {
        return is_fee_schedule;
    }

    public String getStartAge() {
        return startAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
