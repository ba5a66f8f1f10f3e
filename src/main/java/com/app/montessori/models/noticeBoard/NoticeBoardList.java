package com.app.montessori.models.noticeBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper whose JSON key "data" holds one page of notice board messages.
 */
public class NoticeBoardList implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<NoticeBoard> data = new ArrayList<>();

    public ArrayList<NoticeBoard> getData() {
        return data;
    }
}
