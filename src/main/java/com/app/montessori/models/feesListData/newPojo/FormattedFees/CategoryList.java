/*
 * Holds one fee row as mutable state: callers fill it through the setters and read the name, times
 * and installments back through the getters. Unlike FeesData it does not implement Serializable,
 * and the id and additional info have setters but no getters, so only reflection, as Gson uses,
 * reads them back.
 */
package com.app.montessori.models.feesListData.newPojo.FormattedFees;

import com.app.montessori.models.feesListData.newPojo.Installment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One row of a fee schedule section: a program category with its times and installments.
 */
public class CategoryList {

    @SerializedName("program_category_id")
    @Expose
    private int programCategoryId;

    @SerializedName("program_category_name")
    @Expose
    private String programCategoryName;

    @SerializedName("additional_info")
    @Expose
    private String additionalInfo;

    /**
     * Kept as the server's text and formatted with Util.getTime.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    /**
     * Starts empty, so a row whose installments are never set gives an empty list, not null.
     */
    @SerializedName("installments")
    @Expose
    private ArrayList<Installment> installments = new ArrayList<>();

    public void setProgramCategoryId(int programCategoryId) {
        this.programCategoryId = programCategoryId;
    }

    public String getProgramCategoryName() {
        return programCategoryName;
    }

    public void setProgramCategoryName(String programCategoryName) {
        this.programCategoryName = programCategoryName;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<Installment> getInstallments() {
        return installments;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show here; passing null
     * makes getInstallments return null.
     */
    public void setInstallments(ArrayList<Installment> installments) {
        this.installments = installments;
    }
}
