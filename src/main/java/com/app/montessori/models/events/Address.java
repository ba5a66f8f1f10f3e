package com.app.montessori.models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A postal address with its map position, as events, contacts and profiles carry it.
 */
public class Address implements Serializable {

    @SerializedName("address_line_1")
    @Expose
    private String addressLine1;

    @SerializedName("address_line_2")
    @Expose
    private String addressLine2;

    @SerializedName("city_name")
    @Expose
    private String cityName;

    @SerializedName("state_name")
    @Expose
    private String stateName;

    /**
     * Boxed, so it stays null when the key is missing; the profile shows no address then.
     */
    @SerializedName("zip_code")
    @Expose
    private Integer zipCode;

    /**
     * Coordinates are kept as text and passed as they are to the map URLs.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public Integer getZipCode() {
        return zipCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
