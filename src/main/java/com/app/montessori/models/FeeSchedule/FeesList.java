/*
 * Gson-mapped fee schedule entry: one fee with its name, amount, due date, admission value,
 * program category and program id, all read and written through plain getters and setters.
 */
package com.app.montessori.models.FeeSchedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeesList implements Serializable
{

    /**
     * Declared as double, so a JSON integer such as 12 arrives as 12.0; convert before using it as
     * an integer key or comparing it with int ids.
     */
    @SerializedName("id")
    @Expose
    private double id;

    /**
     * Declared as int, so a missing key leaves 0 and a fractional JSON number such as 1.5 makes
     * Gson fail the whole parse.
     */
    @SerializedName("program_category")
    @Expose
    private int programCategory;

    @SerializedName("program_id")
    @Expose
    private double programId;

    @SerializedName("admission")
    @Expose
    private double admission;

    /**
     * Kept as the raw string with no date parsing, so its format is whatever the server sends.
     */
    @SerializedName("due_date")
    @Expose
    private String dueDate;

    /**
     * Unlike admission, the amount stays a string, so callers must parse it before arithmetic; a
     * non-numeric value only fails at that point.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("name")
    @Expose
    private String name;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public int getProgramCategory() {
        return programCategory;
    }

    public void setProgramCategory(int programCategory) {
        this.programCategory = programCategory;
    }

    public double getProgramId() {
        return programId;
    }

    public void setProgramId(double programId) {
        this.programId = programId;
    }

    public double getAdmission() {
        return admission;
    }

    public void setAdmission(double admission) {
        this.admission = admission;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
