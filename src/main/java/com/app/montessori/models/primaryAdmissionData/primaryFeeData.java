/*
 * Plain holder for one primary admission fee option. It holds the day type and time, the
 * full-tuition amount and due date, and the amounts and due dates for two and for nine
 * instalments. Every value is a String, so nothing here parses or sums amounts, and dates get no
 * format check.
 */
package com.app.montessori.models.primaryAdmissionData;

public class primaryFeeData {
    private String daytype;
    private String dayTime;

    private String totalTutionDueDate;
    private String twoIstallmentDueDate;
    private String nineInstallmentDueDate;

    private String totalAmount;
    private String twoInstallmentAmount;
    private String nineInstallmentAmount;

    public String getDaytype() {
        return daytype;
    }

    public void setDaytype(String daytype) {
        this.daytype = daytype;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getTotalTutionDueDate() {
        return totalTutionDueDate;
    }

    public void setTotalTutionDueDate(String totalTutionDueDate) {
        this.totalTutionDueDate = totalTutionDueDate;
    }

    public String getTwoIstallmentDueDate() {
        return twoIstallmentDueDate;
    }

    public void setTwoIstallmentDueDate(String twoIstallmentDueDate) {
        this.twoIstallmentDueDate = twoIstallmentDueDate;
    }

    public String getNineInstallmentDueDate() {
        return nineInstallmentDueDate;
    }

    public void setNineInstallmentDueDate(String nineInstallmentDueDate) {
        this.nineInstallmentDueDate = nineInstallmentDueDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTwoInstallmentAmount() {
        return twoInstallmentAmount;
    }

    public void setTwoInstallmentAmount(String twoInstallmentAmount) {
        this.twoInstallmentAmount = twoInstallmentAmount;
    }

    public String getNineInstallmentAmount() {
        return nineInstallmentAmount;
    }

    public void setNineInstallmentAmount(String nineInstallmentAmount) {
        this.nineInstallmentAmount = nineInstallmentAmount;
    }
}
