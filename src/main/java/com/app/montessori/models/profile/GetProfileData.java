/*
 * Gson model for a parent's profile response. It holds the parent id, basic user details, a home
 * address, contact entries and the list of children, each a ChildBasicInfo. The two lists start
 * empty, so missing keys still yield lists. basicDetails and address stay null when absent and
 * need checks before use.
 */
package com.app.montessori.models.profile;

import com.app.montessori.models.events.Address;
import com.app.montessori.models.login.UserData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProfileData implements Serializable {

    @SerializedName("parent_id")
    @Expose
    private int parentId;
    @SerializedName("basic_details")
    @Expose
    private UserData basicDetails;
    /**
     * This Address comes from the events package, not the one Location uses.
     */
    @SerializedName("address")
    @Expose
    private Address address;
    /**
     * Read from the JSON key "childrens", spelled exactly that way.
     */
    @SerializedName("childrens")
    @Expose
    private ArrayList<ChildBasicInfo> childrens = new ArrayList<>();

    @SerializedName("contact")
    @Expose
    private ArrayList<ContactData> contact = new ArrayList<>();

    public ArrayList<ContactData> getContact() {
        return contact;
    }

    public void setContact(ArrayList<ContactData> contact) {
        this.contact = contact;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public UserData getBasicDetails() {
        return basicDetails;
    }

    public void setBasicDetails(UserData basicDetails) {
        this.basicDetails = basicDetails;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ArrayList<ChildBasicInfo> getChildrens() {
        return childrens;
    }

    public void setChildrens(ArrayList<ChildBasicInfo> childrens) {
        this.childrens = childrens;
    }

}
