package com.app.montessori.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Basic details of an account: the signed-in user of a login response, or a parent in a profile.
 */
public class UserData implements Serializable {

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("account_id")
    @Expose
    private int account_id;

    /**
     * Only "Parent" may sign in to the app.
     */
    @SerializedName("role")
    @Expose
    private String role;

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * File name of the photo, appended to the upload folder URL.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public int getAccount_id() {
        return account_id;
    }

    public String getRole() {
        return role;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }
}
