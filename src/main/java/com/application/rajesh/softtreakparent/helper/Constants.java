/*
 * Shared string keys for the default preference store, the Authorization header name, and a header
 * value that stays null until it is assigned. The fields are public and not final, so any class
 * can reassign them at runtime.
 */
package com.application.rajesh.softtreakparent.helper;

public class Constants {

    public static String PASS_CODE_FLAG = "isPasscode";
    /**
     * Holds the same text as PASS_CODE_FLAG, so both names read and write one preference entry.
     */
    public static String LOGIN_STATUS = "isPasscode";
    public static String LOGIN_PREF = "Login_Pref";
    public static String LOGIN_HOSTEL = "Login_hostel_Pref";

    public static String PASSCODE_PREF = "PassCode_Pref";
    public static String PASSCODE_DATA_PREF = "PassCode_Data_Pref";

    public static String PASS_CODE = "passcode";

    //Login USer Details
    public static String STUDENT_ID = "student_id";
    public static String STUDENT_NAME = "student_name";
    public static String MANAGER_ID = "manager_id";
    public static String PARENT_ID = "parent_id";
    public static String USER_PASSWORDS = "user_password";

    //Hostel Details
    public static String HOSTEL_NAME = "hostel_name";
    public static String HOSTEL_ID = "hostel_id";
    public static String HOSTEL_CONTACT = "hostel_contact";
    public static String ROOM_NO = "room_no";
    public static String HOSTEL_LOC = "hostel_loc";

    //Header Details
    public static String HEADER = "Authorization";
    public static String HEADER_VALUE;
}
