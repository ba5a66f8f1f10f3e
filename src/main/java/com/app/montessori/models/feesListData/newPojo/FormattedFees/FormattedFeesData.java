/*
 * Holds one program section as mutable state: the setters fill the program's id, name and extra
 * info, and its category rows are kept in one list. The id and extra info have no getters, so only
 * reflection, as Gson uses, reads them back.
 */
package com.app.montessori.models.feesListData.newPojo.FormattedFees;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One section of the fee schedule: a program with its categories. The admission screen builds it
 * from the FeesData entries of one program.
 */
public class FormattedFeesData {

    @SerializedName("program_id")
    @Expose
    private int programId;

    @SerializedName("program_name")
    @Expose
    private String programName;

    @SerializedName("additional_info")
    @Expose
    private String additionalInfo;

    @SerializedName("category_list")
    @Expose
    private ArrayList<CategoryList> categoryList = new ArrayList<>();

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Returns the field itself, not a copy, so rows added to it belong to this section.
     */
    public ArrayList<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }
}
