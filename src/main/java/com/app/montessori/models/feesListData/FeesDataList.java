package com.app.montessori.models.feesListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tuition fees response of one child, under "data".
 */
public class FeesDataList implements Serializable {

    /**
     * Null when the key is missing.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
