/*
 * Mutable holder for one attendance record: a student's name and room, a date, a time, and a mode
 * and a status. All are kept as plain strings with no parsing or checks.
 */
package com.application.rajesh.softtreakparent.model;

public class AttendanceDataModel {

    private String student_name;
    private String room_no;
    private String date;
    private String time;
    private String attandence_mode;
    private String attandence_status;

    /**
     * Leaves every field null until the setters fill it, for code that builds the record step by
     * step.
     */
    public AttendanceDataModel() {
    }

    /**
     * Arguments map one to one onto the fields in declared order. Swapping two strings at a call
     * site still compiles but stores them under the wrong field.
     */
    public AttendanceDataModel(String student_name, String room_no, String date, String time, String attandence_mode, String attandence_status) {
        this.student_name = student_name;
        this.room_no = room_no;
        this.date = date;
        this.time = time;
        this.attandence_mode = attandence_mode;
        this.attandence_status = attandence_status;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAttandence_mode() {
        return attandence_mode;
    }

    public void setAttandence_mode(String attandence_mode) {
        this.attandence_mode = attandence_mode;
    }

    public String getAttandence_status() {
        return attandence_status;
    }

    public void setAttandence_status(String attandence_status) {
        this.attandence_status = attandence_status;
    }
}
