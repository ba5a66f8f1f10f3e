/*
 * Gson model for one notice board message about a student from a teacher. It holds the note text,
 * the send time, the teacher's id, name and image reference, and an isNew flag. It is also
 * Java-serializable with a fixed serialVersionUID.
 */
package com.app.montessori.models.noticeBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeBoard implements Serializable {

    /**
     * Java serialization compares this value when reading instances back. Changing it makes data
     * written under the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1259769187257533417L;
    @SerializedName("notice_board_id")
    @Expose
    private int noticeBoardId;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Kept as the raw string from the response. No date parsing happens here, so any formatting is
     * left to callers.
     */
    @SerializedName("sent_at")
    @Expose
    private String sentAt;
    @SerializedName("teacher_id")
    @Expose
    private int teacherId;
    @SerializedName("teacher_first_name")
    @Expose
    private String teacherFirstName;
    @SerializedName("teacher_last_name")
    @Expose
    private String teacherLastName;
    @SerializedName("student_id")
    @Expose
    private int studentId;

    /**
     * Starts false and stays false when the response lacks "isNew". Code can change it after
     * parsing through setNew.
     */
    @SerializedName("isNew")
    @Expose
    private boolean isNew = false;

    /**
     * Gson reads either "Image_id" or "teacher_image" into this field. If both appear, the one
     * read last wins, and serializing writes only "Image_id".
     */
    @SerializedName(value = "Image_id", alternate = {"teacher_image"})
    @Expose
    private String imageId;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getNoticeBoardId() {
        return noticeBoardId;
    }

    public void setNoticeBoardId(int noticeBoardId) {
        this.noticeBoardId = noticeBoardId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSentAt() {
        return sentAt;
    }

    public void setSentAt(String sentAt) {
        this.sentAt = sentAt;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    public void setTeacherFirstName(String teacherFirstName) {
        this.teacherFirstName = teacherFirstName;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public void setTeacherLastName(String teacherLastName) {
        this.teacherLastName = teacherLastName;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }


    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
