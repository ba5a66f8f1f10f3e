package com.app.montessori.models.photoAlbumListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One album of the photo gallery. It travels as the "data" extra to the album screen, which shows
 * it while the album's images load.
 */
public class AlbumDetail implements Serializable {

    @SerializedName("album_id")
    @Expose
    private int album_id;

    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;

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

    public int getAlbum_id() {
        return album_id;
    }

    public String getCover_photo() {
        return cover_photo;
    }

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
