/*
 * Maps one fee-list entry from JSON through Gson: a header and month label, a numeric id, total
 * and balance amounts as doubles, and a paid flag. It is Serializable so entries can be passed
 * along whole, and offers only accessors.
 */
package com.app.montessori.models.feesListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeesList implements Serializable {

    /**
     * The JSON key is spelled "balaceamount" and must match the server exactly; renaming the Java
     * field is harmless, but changing the string stops the value from loading. The same applies to
     * "totalAmopunt" below.
     */
    @SerializedName("balaceamount")
    @Expose
    private double balaceamount;
    @SerializedName("isPaid")
    @Expose
    private Boolean isPaid;
    @SerializedName("id")
    @Expose
    private double id;

    @SerializedName("monthDate")
    @Expose
    private String monthDate;

    @SerializedName("headerName")
    @Expose
    private String headerName;

    @SerializedName("totalAmopunt")
    @Expose
    private double totalAmopunt;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public String getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public double getBalaceamount() {
        return balaceamount;
    }

    public void setBalaceamount(double balaceamount) {
        this.balaceamount = balaceamount;
    }

    public Boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public double getTotalAmopunt() {
        return totalAmopunt;
    }

    public void setTotalAmopunt(double totalAmopunt) {
        this.totalAmopunt = totalAmopunt;
    }
}
