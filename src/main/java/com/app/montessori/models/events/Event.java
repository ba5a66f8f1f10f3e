/*
 * Models one event as read from JSON through Gson and carried between components by Java
 * serialization. It holds plain values (id, texts, date strings, flags, codes), two Location
 * lists, an address, per-day details and optional recurrence details, exposed only through getters
 * and setters with no logic of their own. The lists, address and day details start as empty
 * objects, and because the class has a no-argument constructor, Gson keeps them when their keys
 * are absent. An explicit JSON null still replaces them with null.
 */
package com.app.montessori.models.events;

import android.support.annotation.Nullable;

import com.app.montessori.models.locations.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an Event fails unless every non-null nested object (Location, Address,
 * EventMultipleDay, RecurrenceDetails) is serializable too.
 */
public class Event implements Serializable {

    @SerializedName("event_id")
    @Expose
    private Integer eventId;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * Filled from the "start_date" key and kept as the raw string the JSON supplies; nothing here
     * parses or validates it, and the same holds for endTime from "end_date".
     */
    @SerializedName("start_date")
    @Expose
    private String startTime;
    @SerializedName("end_date")
    @Expose
    private String endTime;
    @SerializedName("event_for")
    @Expose
    private String eventFor;
    /**
     * A primitive boolean can never be null, so the annotation changes nothing at runtime and an
     * absent "is_all_day" key leaves the value false.
     */
    @SerializedName("is_all_day")
    @Expose
    @Nullable
    private boolean isAllDay;
    @SerializedName("is_different_time_everyday")
    @Expose
    private boolean isDifferentTimeEveryday;
    @SerializedName("venue_for")
    @Expose
    private int venueFor;
    @SerializedName("day")
    @Expose
    private String day;
    /**
     * Both venues and locations hold Location objects but come from separate JSON keys ("venues"
     * and "locations"), so one can be filled while the other stays empty.
     */
    @SerializedName("venues")
    @Expose
    private List<Location> venues = new ArrayList<Location>();
    @SerializedName("locations")
    @Expose
    private List<Location> locations = new ArrayList<Location>();
    @SerializedName("address")
    @Expose
    private Address address = new Address();
    /**
     * "days" gives a list of per-day entries, while "day_details" below gives a single
     * EventMultipleDay; both use the same type but are filled independently.
     */
    @SerializedName("days")
    @Expose
    private List<EventMultipleDay> eventMultipleDay = new ArrayList<EventMultipleDay>();

    @SerializedName("day_details")
    @Expose
    private EventMultipleDay eventDaysDetails = new EventMultipleDay();

    /**
     * Unlike the other nested objects this has no default, so it is null whenever
     * "recurrence_details" is missing and getRecurrenceDetails() must be null-checked.
     */
    @SerializedName("recurrence_details")
    @Expose
    private RecurrenceDetails recurrenceDetails;

    /**
     * Reads the is_event_recurring field declared below; in Java, the field's position after its
     * accessors does not change how the accessors behave.
     */
    public boolean isIs_event_recurring() {
        return is_event_recurring;
    }

    public void setIs_event_recurring(boolean is_event_recurring) {
        this.is_event_recurring = is_event_recurring;
    }

    @SerializedName("is_event_recurring")
    @Expose
    private boolean is_event_recurring;

    public RecurrenceDetails getRecurrenceDetails() {
        return recurrenceDetails;
    }

    public void setRecurrenceDetails(RecurrenceDetails recurrenceDetails) {
        this.recurrenceDetails = recurrenceDetails;
    }

    /**
     * isAllDay() and getIsAllDay() both return the same field, and setAllDay and setIsAllDay both
     * write it, so either pair can be used interchangeably.
     */
    @Nullable
    public boolean isAllDay() {
        return isAllDay;
    }

    public void setAllDay(@Nullable boolean allDay) {
        isAllDay = allDay;
    }

    public boolean isDifferentTimeEveryday() {
        return isDifferentTimeEveryday;
    }

    public void setDifferentTimeEveryday(boolean differentTimeEveryday) {
        isDifferentTimeEveryday = differentTimeEveryday;
    }

    public int getVenueFor() {
        return venueFor;
    }

    public void setVenueFor(int venueFor) {
        this.venueFor = venueFor;
    }

    public List<Location> getVenues() {
        return venues;
    }

    public void setVenues(List<Location> venues) {
        this.venues = venues;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public List<EventMultipleDay> getEventMultipleDay() {
        return eventMultipleDay;
    }

    public void setEventMultipleDay(List<EventMultipleDay> eventMultipleDay) {
        this.eventMultipleDay = eventMultipleDay;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEventFor() {
        return eventFor;
    }

    public void setEventFor(String eventFor) {
        this.eventFor = eventFor;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public boolean getIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(boolean isAllDay) {
        this.isAllDay = isAllDay;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public EventMultipleDay getEventDaysDetails() {
        return eventDaysDetails;
    }

    public void setEventDaysDetails(EventMultipleDay eventDaysDetails) {
        this.eventDaysDetails = eventDaysDetails;
    }
}
