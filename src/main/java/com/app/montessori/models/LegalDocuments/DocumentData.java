package com.app.montessori.models.LegalDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One legal document, such as the privacy policy. The list sends only its id and title; the
 * content comes from the document's own request.
 */
public class DocumentData implements Serializable {

    @SerializedName("legal_document_id")
    @Expose
    private int legalDocumentId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * HTML text, rendered in a WebView.
     */
    @SerializedName("content")
    @Expose
    private String content;

    public int getLegalDocumentId() {
        return legalDocumentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
