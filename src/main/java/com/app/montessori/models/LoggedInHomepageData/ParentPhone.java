/*
 * Gson-mapped phone record of a parent: number, type label, extension, primary flag, record id,
 * owning parent id and two timestamps. Boxed and Object field types let absent or null JSON values
 * come through as null.
 */
package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentPhone implements Serializable {

    /**
     * Held as a string, so leading zeros, a plus sign or separators pass through unchanged.
     */
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("phone_type_text")
    @Expose
    private String phoneTypeText;
    @SerializedName("phone_extension_number")
    @Expose
    private String phoneExtensionNumber;
    /**
     * Boxed Boolean, so it is null when the key is absent or null; unboxing getIsPrimary()
     * directly in a condition then throws NullPointerException.
     */
    @SerializedName("is_primary")
    @Expose
    private Boolean isPrimary;
    /**
     * Boxed Integer, so a missing id reads as null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a String,
     * Double, map, list or null; callers must check the runtime type before using it.
     */
    @SerializedName("createdAt")
    @Expose
    private Object createdAt;
    @SerializedName("updatedAt")
    @Expose
    private Object updatedAt;
    /**
     * Boxed like id, so a record without a parent reference yields null.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;



    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneTypeText() {
        return phoneTypeText;
    }

    public void setPhoneTypeText(String phoneTypeText) {
        this.phoneTypeText = phoneTypeText;
    }

    public String getPhoneExtensionNumber() {
        return phoneExtensionNumber;
    }

    public void setPhoneExtensionNumber(String phoneExtensionNumber) {
        this.phoneExtensionNumber = phoneExtensionNumber;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
