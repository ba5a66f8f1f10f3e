package com.app.montessori.models.events;

import com.app.montessori.models.locations.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of an event that runs over several days, with its own time, text and venue. Keys follow
 * Event, whose start and end are also read from "start_date" and "end_date".
 */
public class EventMultipleDay implements Serializable {

    /**
     * The id of this day; the detail screen opens on the day whose id matches.
     */
    @SerializedName("event_id")
    @Expose
    private int eventId;

    /**
     * The day's number within the event, shown as "(Day day/total_number_of_days)".
     */
    @SerializedName("day")
    @Expose
    private int day;

    @SerializedName("total_number_of_days")
    @Expose
    private int total_number_of_days;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;

    @SerializedName("start_date")
    @Expose
    private String startTime;

    @SerializedName("end_date")
    @Expose
    private String endTime;

    @SerializedName("is_all_day")
    @Expose
    private boolean isAllDay;

    /**
     * 1 when the day takes place at the school's venues, 2 at the address below.
     */
    @SerializedName("venue_for")
    @Expose
    private int venueFor;

    @SerializedName("venues")
    @Expose
    private List<Location> venues = new ArrayList<Location>();

    @SerializedName("address")
    @Expose
    private Address address = new Address();

    public int getEventId() {
        return eventId;
    }

    public int getDay() {
        return day;
    }

    public int getTotal_number_of_days() {
        return total_number_of_days;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getIsAllDay() {
        return isAllDay;
    }

    public int getVenueFor() {
        return venueFor;
    }

    public List<Location> getVenues() {
        return venues;
    }

    public Address getAddress() {
        return address;
    }
}
