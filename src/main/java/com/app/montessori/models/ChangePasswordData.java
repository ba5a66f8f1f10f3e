package com.app.montessori.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The change-password response. Its "data" flag is true only when the password was changed.
 */
public class ChangePasswordData {

    @SerializedName("data")
    @Expose
    private boolean data;

    public boolean isData() {
        return data;
    }
}
