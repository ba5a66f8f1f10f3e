package com.app.montessori.models.feesListData.newPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One fee entry: a program category of a program with its installments. Entries of the same
 * program are grouped into one section of the fee schedule.
 */
public class FeesData implements Serializable {

    /**
     * A primitive int, since entries are grouped by comparing ids with ==.
     */
    @SerializedName("program_id")
    @Expose
    private int programId;

    @SerializedName("program_name")
    @Expose
    private String programName;

    @SerializedName("additional_info")
    @Expose
    private String additionalInfo;

    @SerializedName("program_category_id")
    @Expose
    private int programCategoryId;

    /**
     * When null or empty, the program name is shown instead.
     */
    @SerializedName("program_category_name")
    @Expose
    private String programCategoryName;

    /**
     * The category times win over the program times when they are non-empty.
     */
    @SerializedName("program_category_start_time")
    @Expose
    private String program_category_start_time;

    @SerializedName("program_category_end_time")
    @Expose
    private String program_category_end_time;

    @SerializedName("program_start_time")
    @Expose
    private String program_start_time;

    @SerializedName("program_end_time")
    @Expose
    private String program_end_time;

    @SerializedName("installments")
    @Expose
    private ArrayList<Installment> installments = new ArrayList<>();

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public int getProgramCategoryId() {
        return programCategoryId;
    }

    public String getProgramCategoryName() {
        return programCategoryName;
    }

    public String getProgram_category_start_time() {
        return program_category_start_time;
    }

    public String getProgram_category_end_time() {
        return program_category_end_time;
    }

    public String getProgram_start_time() {
        return program_start_time;
    }

    public String getProgram_end_time() {
        return program_end_time;
    }

    public ArrayList<Installment> getInstallments() {
        return installments;
    }
}
