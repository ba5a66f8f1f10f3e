package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A teacher of a classroom. It travels as the "data" extra to TeacherDetailActivity.
 */
public class Teacher implements Serializable {

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    /**
     * File name of the photo, appended to the upload folder URL.
     */
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * For example "Directress"; null when the teacher holds no position.
     */
    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("classroom_name")
    @Expose
    private String classroom_name;

    @SerializedName("program_name")
    @Expose
    private String program_name;

    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("email")
    @Expose
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImage() {
        return image;
    }

    public String getPosition() {
        return position;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public String getProgram_name() {
        return program_name;
    }

    public String getAbout() {
        return about;
    }

    public String getEmail() {
        return email;
    }
}
