/*
 * Holds one gallery image entry that Gson fills from the JSON keys "image_id" and
 * "is_cover_photo", plus a caption; each getter and setter reads or writes one field directly.
 */
package com.app.montessori.models.PhotoviewListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImagesGallary implements Serializable{

    @SerializedName("image_id")
    @Expose
    private String image_id;

    private String caption;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /**
     * A primitive, so it reads false when the key is absent from the JSON.
     */
    @SerializedName("is_cover_photo")
    @Expose
    private boolean is_cover_photo;

    public boolean is_cover_photo() {
        return is_cover_photo;
    }

    public void setIs_cover_photo(boolean is_cover_photo) {
        this.is_cover_photo = is_cover_photo;
    }
}
