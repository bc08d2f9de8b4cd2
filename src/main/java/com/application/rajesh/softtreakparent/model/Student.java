/*
 * Mutable holder for one student's details as strings: name, hostel and room, several identifiers,
 * student_f_mobile_number and an active status. Three constructors fill different subsets of the
 * fields, and setters change single fields afterwards. Nothing is validated, so any field may be
 * null or empty.
 */
package com.application.rajesh.softtreakparent.model;

public class Student {

    private String student_name;
    private String student_hostel_id;
    private String student_hostel_room_no;
    private String student_bio_id;
    private String student_manual_id;
    private String student_f_mobile_number;
    private String student_ID_number;
    /**
     * Starts with an uppercase S unlike the other fields. Its getter and setter still use the
     * lowercase spelling.
     */
    private String Student_active_status;

    public Student() {
    }

    /**
     * Sets only student_bio_id; every other field stays null.
     */
    public Student(String student_bio_id) {
        this.student_bio_id = student_bio_id;
    }

    /**
     * Parameter order differs from field order: hostel id comes first and the name fourth.
     * student_f_mobile_number is not a parameter, so it stays null until
     * setStudent_f_mobile_number is called.
     */
    public Student(String student_hostel_id, String hostel_room_no, String bio_id, String s_name, String manual_id, String ID_number, String student_aciive_status) {

        this.student_name = s_name;
        this.student_hostel_id = student_hostel_id;
        this.student_hostel_room_no = hostel_room_no;
        this.student_bio_id = bio_id;
        this.student_manual_id = manual_id;
        this.student_ID_number = ID_number;
        this.Student_active_status = student_aciive_status;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_bio_id() {
        return student_bio_id;
    }

    public void setStudent_bio_id(String student_bio_id) {
        this.student_bio_id = student_bio_id;
    }

    public String getStudent_hostel_id() {
        return student_hostel_id;
    }

    public void setStudent_hostel_id(String student_hostel_id) {
        this.student_hostel_id = student_hostel_id;
    }

    public String getStudent_hostel_room_no() {
        return student_hostel_room_no;
    }

    public void setStudent_hostel_room_no(String student_hostel_room_no) {
        this.student_hostel_room_no = student_hostel_room_no;
    }

    public String getStudent_manual_id() {
        return student_manual_id;
    }

    public void setStudent_manual_id(String student_manual_id) {
        this.student_manual_id = student_manual_id;
    }

    public String getStudent_f_mobile_number() {
        return student_f_mobile_number;
    }

    public void setStudent_f_mobile_number(String student_f_mobile_number) {
        this.student_f_mobile_number = student_f_mobile_number;
    }

    public String getStudent_ID_number() {
        return student_ID_number;
    }

    public void setStudent_ID_number(String student_ID_number) {
        this.student_ID_number = student_ID_number;
    }

    public String getStudent_active_status() {
        return Student_active_status;
    }

    public void setStudent_active_status(String student_active_status) {
        // No this prefix is needed, because the field's capital S keeps the parameter from
        // shadowing it.
        Student_active_status = student_active_status;
    }
}
