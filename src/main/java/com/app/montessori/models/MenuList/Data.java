/*
 * Gson-mapped app configuration payload: an app version list, three feature flags (QR code
 * attendance, the tuition pay-now button, multi-location) and lists of sidebar entries and home
 * features. The flags are primitives and the lists start empty, so a sparse response still gives
 * false flags and iterable lists.
 */
package com.app.montessori.models.MenuList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Data implements Serializable {

    /**
     * Fixed serialVersionUID, so instances serialized with this class layout still deserialize
     * after compatible changes; changing it breaks reading older serialized copies.
     */
    private static final long serialVersionUID = -5022114305879583612L;

    /**
     * Starts empty so iteration is safe when the key is absent; a JSON null still replaces it with
     * null.
     */
    @Expose
    @SerializedName("app_version")
    private List<AppVersion> appVersion = new ArrayList<AppVersion>();
    /**
     * Primitive, so a missing or null value leaves false and QR attendance reads as off.
     */
    @Expose
    @SerializedName("is_qr_code_used_for_attendance")
    private boolean is_qr_code_used_for_attendance;
    @Expose
    @SerializedName("is_tuition_fees_pay_now_button_enabled")
    private boolean is_tuition_fees_pay_now_button_enabled;
    /**
     * Unlike its neighbours, this field uses a camel-case Java name mapped to the snake-case key;
     * the getter below is isIsMultiLocationEnabled.
     */
    @SerializedName("is_multi_location_enabled")
    @Expose
    private boolean isMultiLocationEnabled;
    @Expose
    @SerializedName("sidebar")
    private List<Sidebar> sidebar = new ArrayList<>();

    /**
     * Read from the home_features key; the getter has no matching setter, but Gson fills the field
     * directly by reflection.
     */
    @Expose
    @SerializedName("home_features")
    private List<HomeData> homeData = new ArrayList<>();

    public boolean isIs_qr_code_used_for_attendance() {
        return is_qr_code_used_for_attendance;
    }

    public void setIs_qr_code_used_for_attendance(boolean is_qr_code_used_for_attendance) {
        this.is_qr_code_used_for_attendance = is_qr_code_used_for_attendance;
    }

    public boolean is_tuition_fees_pay_now_button_enabled() {
        return is_tuition_fees_pay_now_button_enabled;
    }

    public void setIs_tuition_fees_pay_now_button_enabled(boolean is_tuition_fees_pay_now_button_enabled) {
        this.is_tuition_fees_pay_now_button_enabled = is_tuition_fees_pay_now_button_enabled;
    }

    /**
     * Returns false unless the response set the flag to true.
     */
    public boolean isIsMultiLocationEnabled() {
        return isMultiLocationEnabled;
    }

    /**
     *
     * @param isMultiLocationEnabled
     * The is_multi_location_enabled
     */
    public void setIsMultiLocationEnabled(boolean isMultiLocationEnabled) {

        this.isMultiLocationEnabled = isMultiLocationEnabled;
    }

    /**
     *
     * @return
     * The sidebar
     */
    public List<Sidebar> getSidebar() {
        return sidebar;
    }

    /**
     *
     * @param sidebar
     * The sidebar
     */
    public void setSidebar(List<Sidebar> sidebar) {

        this.sidebar = sidebar;
    }

    /**
     *
     * @return
     * The appVersion
     */
    public List<AppVersion> getAppVersion() {
        return appVersion;
    }

    /**
     *
     * @param appVersion
     * The app_version
     */
    public void setAppVersion(List<AppVersion> appVersion) {

        this.appVersion = appVersion;
    }


    /**
     *
     * @return
     * The homeData
     */
    public List<HomeData> getHomeData() {
        // Returns the live list, not a copy, so callers that modify it change this object's state.
        return homeData;
    }
}
