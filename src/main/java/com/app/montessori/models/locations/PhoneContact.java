package com.app.montessori.models.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone entry of a location.
 */
public class PhoneContact implements Serializable {

    /**
     * A number, like FaxContact's fax, so it reads 0 when the key is absent; callers show it
     * through String.valueOf.
     */
    @SerializedName("number")
    @Expose
    private long number;

    /**
     * A primitive stays false when "is_primary" is missing, so absent and false look the same.
     */
    @SerializedName("is_primary")
    @Expose
    private boolean isPrimary;

    public long getNumber() {
        return number;
    }

    public boolean isIsPrimary() {
        return isPrimary;
    }
}
