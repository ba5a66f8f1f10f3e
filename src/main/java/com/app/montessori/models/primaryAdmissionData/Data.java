/*
 * Gson wrapper for the "primaryData" array of primary admission fee rows.
 */
package com.app.montessori.models.primaryAdmissionData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    /**
     * Unlike the other list models, this field starts as null. A response without "primaryData"
     * leaves the getter returning null, so callers must check before iterating.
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
