package com.app.montessori.models.photoAlbumListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One album of the photo gallery. It travels as the "data" extra to the album screen, which shows
 * it while the album's images load.
 */
public class AlbumDetail implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Kept as the server's text and formatted with Util.getDate.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;

    @SerializedName("image_count")
    @Expose
    private int image_count;

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getImage_count() {
        return image_count;
    }
}
