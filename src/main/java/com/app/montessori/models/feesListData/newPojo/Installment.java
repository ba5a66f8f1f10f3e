package com.app.montessori.models.feesListData.newPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One installment of a fee, for example "Total tuition" of 250 due on a date.
 */
public class Installment implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Kept as text, like the other fee amounts, and shown as "$ " + amount.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("due_date")
    @Expose
    private String dueDate;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }
}
