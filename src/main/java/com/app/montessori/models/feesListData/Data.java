/*
 * Holds one fee record: amount, due flag, student and tuition-fee ids, transaction time and
 * status, update time, due date, post-due amount and penalty. Every value is stored as given with
 * no arithmetic or checks. All String fields start as empty strings, so getters return "" rather
 * than null until a setter or deserializer assigns a value. With no @SerializedName annotations,
 * any name-based JSON mapping must use the field names as written, in snake_case.
 */
package com.app.montessori.models.feesListData;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * Amounts are kept as strings, so any numeric use requires parsing by the caller; "" means no
     * value was set.
     */
    private String amount="";

    private boolean is_amount_due;

    private int student_id;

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
     * Returns 0 when no value was assigned; the explicit initializer below matches Java's default
     * for int.
     */
    public int getStudent_tuition_fees_id() {
        return student_tuition_fees_id;
    }

    public void setStudent_tuition_fees_id(int student_tuition_fees_id) {
        this.student_tuition_fees_id = student_tuition_fees_id;
    }

    private String transaction_time="";

    private String transaction_status="";

    private String updated_at="";

    private int student_tuition_fees_id=0;

    /**
     * Named after the field rather than with a get/is prefix on a camelCase name, so tools that
     * derive property names from accessor names may not match it to is_amount_due.
     */
    public boolean is_amount_due() {
        return is_amount_due;
    }

    public void setIs_amount_due(boolean is_amount_due) {
        this.is_amount_due = is_amount_due;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    private String due_date="";
    private String amount_after_due_date="";
    private String penalty="";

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
