/*
 * Gson model for one fax entry in a Location's "fax_contact" array, holding its id, its number and
 * whether it is the primary entry.
 */
package com.app.montessori.models.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaxContact implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Stored as a long, so the JSON value must be a number. There is no setter, so the value comes
     * from deserialization.
     */
    @SerializedName("fax")
    @Expose
    private long fax;

    @SerializedName("is_primary")
    @Expose
    private boolean isPrimary;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getFax() {
        return fax;
    }

    public boolean isIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

}
