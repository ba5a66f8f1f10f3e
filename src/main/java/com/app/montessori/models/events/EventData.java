/*
 * Wraps one batch of events from a JSON response together with paging hints: a flag saying whether
 * more events exist and a string under "nextEventAvailable". Fields are package-private, so
 * classes in this package can read them directly as well as through the accessors.
 */
package com.app.montessori.models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EventData implements Serializable {
    @SerializedName("events")
    @Expose
    ArrayList<Event> events = new ArrayList<>();

    public boolean isHasMoreEvents() {
        return hasMoreEvents;
    }

    public void setHasMoreEvents(boolean hasMoreEvents) {
        this.hasMoreEvents = hasMoreEvents;
    }

    public String getNextEventAvailable() {
        return nextEventAvailable;
    }

    public void setNextEventAvailable(String nextEventAvailable) {
        this.nextEventAvailable = nextEventAvailable;
    }

    @SerializedName("hasMoreEvents")
    @Expose
    boolean hasMoreEvents;

    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    @SerializedName("nextEventAvailable")
    @Expose
    String nextEventAvailable;

}
