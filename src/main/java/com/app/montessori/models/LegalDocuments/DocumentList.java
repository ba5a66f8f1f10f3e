package com.app.montessori.models.LegalDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper whose JSON key "data" holds the legal documents listed under settings.
 */
public class DocumentList implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<DocumentData> data = new ArrayList<>();

    public ArrayList<DocumentData> getData() {
        return data;
    }
}
