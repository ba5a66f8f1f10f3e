/*
 * Gson model whose "data" JSON array becomes a list of FeesData. The list starts empty, so a
 * response without that key still gives an empty list, but passing null to the setter makes the
 * getter return null.
 */
package com.app.montessori.models.feesListData.newPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeesListData implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<FeesData> feesDataArrayList = new ArrayList<>();

    public ArrayList<FeesData> getFeesDataArrayList() {
        return feesDataArrayList;
    }

    public void setFeesDataArrayList(ArrayList<FeesData> feesDataArrayList) {
        this.feesDataArrayList = feesDataArrayList;
    }
}
