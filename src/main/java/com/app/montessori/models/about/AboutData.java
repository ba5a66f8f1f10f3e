/*
 * Carries one about-section entry that Gson fills from JSON: ids, title, excerpt, description,
 * sort order, a cover photo value and a fee-schedule flag. Each getter and setter reads or writes
 * one field directly, and the class implements Serializable so instances can go through Java
 * serialization.
 */
package com.app.montessori.models.about;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AboutData implements Serializable {

    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("about_detail_id")
    @Expose
    private int aboutDetailId;

    /**
     * A boxed Integer, so unlike the int id above it stays null when the key is missing.
     */
    @SerializedName("fee_schedule_id")
    @Expose
    private Integer fee_schedule_id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("sort_order")
    @Expose
    private int sortOrder;

    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;

    /**
     * The initializer runs in the implicit no-arg constructor, so an object parsed from JSON
     * without this key still reports false.
     */
    @SerializedName("is_fee_schedule")
    @Expose
    private boolean is_fee_schedule = false;

    /**
     * Reads is_fee_schedule under a different name; setFees writes that same field.
     */
    public boolean isFees() {
        return is_fee_schedule;
    }

    public void setFees(boolean fees) {
        is_fee_schedule = fees;
    }

    public Integer getFee_schedule_id() {
        return fee_schedule_id;
    }

    public void setFee_schedule_id(Integer fee_schedule_id) {
        this.fee_schedule_id = fee_schedule_id;
    }

    public int getAboutDetailId() {
        return aboutDetailId;
    }

    public void setAboutDetailId(int aboutDetailId) {
        this.aboutDetailId = aboutDetailId;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

}
