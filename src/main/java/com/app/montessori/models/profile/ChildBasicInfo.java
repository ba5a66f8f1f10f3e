/*
 * Gson model for one child's profile inside GetProfileData's "childrens" array. It holds the child
 * id, the location, basic and academic details, doctor details, emergency contacts and parents.
 * Nested objects and lists start non-null, so a response that omits one of those keys still gives
 * callers an empty object or list instead of null; location_name is the only field left null when
 * absent. Getters return the stored objects, so edits made through them change this profile.
 */
package com.app.montessori.models.profile;

import com.app.montessori.models.LoggedInHomepageData.ChildInfo;
import com.app.montessori.models.academicDetails.AcademicDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildBasicInfo implements Serializable {

    @SerializedName("children_id")
    @Expose
    private int childrenId;

    /**
     * Created through ChildInfo's no-argument constructor, and Gson keeps that object when
     * "basic_details" is missing. An explicit JSON null replaces it with null.
     */
    @SerializedName("basic_details")
    @Expose
    private ChildInfo basicDetails = new ChildInfo();
    @SerializedName("academic_details")
    @Expose
    private AcademicDetails academicDetails = new AcademicDetails();

    /**
     * The elements carry no Gson annotations, so their JSON keys must match
     * EmergencyContactDetails' field names exactly.
     */
    @SerializedName("emergency_contact_details")
    @Expose
    private ArrayList<EmergencyContactDetails> emergencyContactDetails = new ArrayList<>();

    @SerializedName("doctor_details")
    @Expose
    private DoctorDetails doctorDetails = new DoctorDetails();

    /**
     * Each ParentList holds its own contact list and a boxed isPrimary that may be null.
     */
    @SerializedName("parents")
    @Expose
    private ArrayList<ParentList> parents = new ArrayList<>();

    /**
     * Defaults to 0 when "location_id" is absent, so a real 0 cannot be told apart from a missing
     * value.
     */
    @SerializedName("location_id")
    @Expose
    private int location_id;

    @SerializedName("location_name")
    @Expose
    private String location_name;

    public ArrayList<EmergencyContactDetails> getEmergencyContactDetails() {
        return emergencyContactDetails;
    }

    public void setEmergencyContactDetails(ArrayList<EmergencyContactDetails> emergencyContactDetails) {
        this.emergencyContactDetails = emergencyContactDetails;
    }

    public ArrayList<ParentList> getParents() {
        return parents;
    }

    public void setParents(ArrayList<ParentList> parents) {
        this.parents = parents;
    }

    public DoctorDetails getDoctorDetails() {
        return doctorDetails;
    }

    public void setDoctorDetails(DoctorDetails doctorDetails) {
        this.doctorDetails = doctorDetails;
    }

    public int getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(int childrenId) {
        this.childrenId = childrenId;
    }

    public ChildInfo getBasicDetails() {
        return basicDetails;
    }

    public void setBasicDetails(ChildInfo basicDetails) {
        this.basicDetails = basicDetails;
    }

    public AcademicDetails getAcademicDetails() {
        return academicDetails;
    }

    public void setAcademicDetails(AcademicDetails academicDetails) {
        this.academicDetails = academicDetails;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
}
