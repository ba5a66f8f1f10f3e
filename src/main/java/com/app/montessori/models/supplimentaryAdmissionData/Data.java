/*
 * Gson model holding a list of primaryFeeData entries, read and replaced through a plain getter
 * and setter.
 */
package com.app.montessori.models.supplimentaryAdmissionData;

import com.app.montessori.models.primaryAdmissionData.primaryFeeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    /**
     * Stays null until Gson finds the primaryData key or the setter runs.
     */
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
