/*
 * Gson-mapped tuition fee status: amount, due date, the amount after the due date, penalty, an
 * amount-due flag and the last transaction's time and status. Every value except the flag stays a
 * raw string, so no numbers or dates are parsed here.
 */
package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TutionFeesData implements Serializable {

    @Expose
    @SerializedName("transaction_time")
    private String transaction_time;

    @Expose
    @SerializedName("transaction_status")
    private String transaction_status;

    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * Primitive boolean: if the key is absent or its JSON value is null, Gson leaves it false, so
     * such a response reads as nothing due.
     */
    @Expose
    @SerializedName("is_amount_due")
    private boolean is_amount_due;

    @Expose
    @SerializedName("due_date")
    private String due_date;

    /**
     * A separate string from amount and penalty; no arithmetic ties the three together here, so
     * callers must not assume amount plus penalty equals it.
     */
    @Expose
    @SerializedName("amount_after_due_date")
    private String amount_after_due_date;

    @Expose
    @SerializedName("penalty")
    private String penalty;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransaction_time() {
        return transaction_time;
    }

    public void setTransaction_time(String transaction_time) {
        this.transaction_time = transaction_time;
    }

    public String getTransaction_status() {
        return transaction_status;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Plain accessor for the flag; it is named without a get or is prefix.
     */
    public boolean is_amount_due() {
        return is_amount_due;
    }

    public void setIs_amount_due(boolean is_amount_due) {
        this.is_amount_due = is_amount_due;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getAmount_after_due_date() {
        return amount_after_due_date;
    }

    public void setAmount_after_due_date(String amount_after_due_date) {
        this.amount_after_due_date = amount_after_due_date;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }
}
