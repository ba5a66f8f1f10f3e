package com.app.montessori.models.photoAlbumListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the photo gallery's albums; its JSON is also cached for the gallery screen.
 */
public class AlbumListing implements Serializable {

    @SerializedName("album_details")
    @Expose
    private ArrayList<AlbumDetail> albumDetails = new ArrayList<>();

    public ArrayList<AlbumDetail> getAlbumDetails() {
        return albumDetails;
    }
}
