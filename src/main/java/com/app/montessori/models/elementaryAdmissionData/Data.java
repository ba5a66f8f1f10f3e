/*
 * Holds the Gson-mapped contents of a JSON object whose "primaryData" array is read into a list of
 * primaryFeeData entries, with getter and setter for that list.
 */
package com.app.montessori.models.elementaryAdmissionData;

import com.app.montessori.models.primaryAdmissionData.primaryFeeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {
    @SerializedName("primaryData")
    @Expose
    private ArrayList<primaryFeeData> primaryFeeDatas = null;

    public ArrayList<primaryFeeData> getPrimaryFeeDatas() {
        return primaryFeeDatas;
    }

    public void setPrimaryFeeDatas(ArrayList<primaryFeeData> primaryFeeDatas) {
        this.primaryFeeDatas = primaryFeeDatas;
    }
}
