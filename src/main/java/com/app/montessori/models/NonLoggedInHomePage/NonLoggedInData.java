package com.app.montessori.models.NonLoggedInHomePage;

import com.app.montessori.models.events.Event;
import com.app.montessori.models.locations.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" object of the public home response: banners, programs, upcoming events, about us,
 * contact and locations. It is also stored as JSON under SIDEBARHASHMAPNONLOGEDIN.
 */
public class NonLoggedInData implements Serializable {

    /**
     * The lists and the nested sections start pre-built, so a missing key leaves an empty list or
     * an empty section; an explicit JSON null still replaces them with null.
     */
    @SerializedName("banners")
    @Expose
    private ArrayList<Banners> banners = new ArrayList<>();

    @SerializedName("program_home")
    @Expose
    private ProgramHome programHome = new ProgramHome();

    @SerializedName("upcoming_events")
    @Expose
    private ArrayList<Event> upcomingEvents = new ArrayList<>();

    @SerializedName("about_us_home")
    @Expose
    private AboutUsHome aboutUsHome = new AboutUsHome();

    /**
     * Null when the key is missing; the contact card is then left as it was.
     */
    @SerializedName("contact")
    @Expose
    private Contactbject contact;

    @SerializedName("locations")
    @Expose
    private ArrayList<Location> locations = new ArrayList<>();

    public ArrayList<Banners> getBanners() {
        return banners;
    }

    public ProgramHome getProgramHome() {
        return programHome;
    }

    public ArrayList<Event> getUpcomingEvents() {
        return upcomingEvents;
    }

    public AboutUsHome getAboutUsHome() {
        return aboutUsHome;
    }

    public Contactbject getContact() {
        return contact;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }
}
