package com.app.montessori.models.PhotoviewListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One photo album with its images, as the album screen shows it. Its JSON is cached per album.
 */
public class Data implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Kept as the server's text and formatted with Util.getDate.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("image_count")
    @Expose
    private int imageCount;

    /**
     * Starts empty, so an album without images gives an empty list.
     */
    @SerializedName("images_gallary")
    @Expose
    private ArrayList<ImagesGallary> imagesGallary = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getImageCount() {
        return imageCount;
    }

    public ArrayList<ImagesGallary> getImagesGallary() {
        return imagesGallary;
    }
}
