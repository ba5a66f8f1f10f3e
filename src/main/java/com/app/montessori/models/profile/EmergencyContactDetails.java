/*
 * Plain holder for one emergency contact of a child: the name, the relationship and two phone
 * numbers. With no Gson annotations, JSON keys map to the field names as written, such as
 * "primary_number" and "relationship_text". Any missing key leaves that field null.
 */
package com.app.montessori.models.profile;

import java.io.Serializable;

public class EmergencyContactDetails implements Serializable {

    private String first_name ;
    private String last_name;
    /**
     * Phone numbers are Strings here, so leading zeros and a plus sign survive, unlike
     * FaxContact's long fax field.
     */
    private String primary_number;
    private String relationship_text;
    private String secondary_number;

    public String getSecondary_number() {
        return secondary_number;
    }

    public void setSecondary_number(String secondary_number) {
        this.secondary_number = secondary_number;
    }

    public String getRelationship_text() {
        return relationship_text;
    }

    public void setRelationship_text(String relationship_text) {
        this.relationship_text = relationship_text;
    }

    public String getPrimary_number() {
        return primary_number;
    }

    public void setPrimary_number(String primary_number) {
        this.primary_number = primary_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

}
