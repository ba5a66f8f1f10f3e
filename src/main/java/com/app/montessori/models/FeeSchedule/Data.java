/*
 * Gson container for a fee schedule response, holding a program list and a fee list as two
 * separate lists; nothing here links entries of one to the other.
 */
package com.app.montessori.models.FeeSchedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Data implements Serializable
{

    /**
     * Defaults to an empty list, so callers can iterate when the key is absent; an explicit JSON
     * null still sets it to null.
     */
    @SerializedName("program_list")
    @Expose
    private ArrayList<FeeProgramList> programList = new ArrayList<>();
    @SerializedName("fee_list")
    @Expose
    private ArrayList<FeesList> feesList = new ArrayList<>();

    public ArrayList<FeeProgramList> getProgramList() {
        return programList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setProgramList(ArrayList<FeeProgramList> programList) {
        this.programList = programList;
    }

    public ArrayList<FeesList> getFeesList() {
        return feesList;
    }

    public void setFeesList(ArrayList<FeesList> feesList) {
        this.feesList = feesList;
    }
}
