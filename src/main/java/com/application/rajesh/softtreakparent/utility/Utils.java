/*
 * Static helpers: boolean and string values kept in the app's default SharedPreferences, a modal
 * OK dialog, date and time reformatting between fixed patterns, name capitalization and a URL
 * check. Every preference pair reads and writes the same default store, so only the key passed in
 * keeps entries apart. The date helpers build new SimpleDateFormat objects on each call, so no
 * formatter is shared between calls.
 */
package com.application.rajesh.softtreakparent.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Patterns;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * commit() writes synchronously, so a get on the next line already sees the value.
     */
    public static void setLoginPref(String flag, Boolean isLoginFlag, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(flag, isLoginFlag);
        editor.commit();
    }

    public static boolean getLoginPref(String flag, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key reads as false, so nothing has to be written before the first check.
        return pref.getBoolean(flag, false);
    }

    /**
     * Same store and behaviour as setLoginPref; the two differ only in which keys callers pass.
     */
    public static void setPassCodePref(String flag, Boolean is_new_passcode, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(flag, is_new_passcode);
        editor.commit();
    }

    public static boolean getPassCodePref(String flag, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(flag, false);
    }

    public static void setBenIDPref(String flag, String is_new_passcode, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(flag, is_new_passcode);
        editor.commit();
    }

    public static String getBenIDPref(String flag, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key gives an empty string rather than null.
        return pref.getString(flag, "");
    }

    public static String getPassCodeDataPref(String flag, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(flag, "");
    }

    public static void setPassCodeDataPref(String flag, String is_new_passcode, Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(flag, is_new_passcode);
        editor.commit();
    }

    /**
     * The dialog cannot be closed with back or by touching outside it. The OK button closes it,
     * and its listener does nothing else. The context must be able to show a window, such as an
     * Activity.
     */
    public static void showErrorDialog(String message, Context pContext) {


        AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.show();
    }

    public static String parseDate(String inputDate) {

        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Reads year-month-day and writes day-month-year, keeping the hyphens. SimpleDateFormat is
        // lenient by default, so a month of 13 rolls into January of the next year rather than
        // failing.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateFormat = null;
        try {
            dateFormat = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String outputText = outputFormat.format(dateFormat);
        return outputText;
    }

    /**
     * Inverse of parseDate: day-month-year in, year-month-day out, with the same lenient parsing.
     */
    public static String parseDateString(String inputDate) {

        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date dateFormat = null;
        try {
            dateFormat = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String outputText = outputFormat.format(dateFormat);
        return outputText;
    }

    /**
     * Accepts "hh:mm a" first, then "HH:mm"; e.g. "02:30 PM" gives "14:30", and "14:30" fails the
     * first pattern and stays "14:30". A string matching neither throws ParseException from the
     * fallback.
     */
    public static String parseTime12To24(String inputTime) throws ParseException {

        // Date/time pattern of input date
        DateFormat df1;

        // Date/time pattern of desired output date
        DateFormat df = new SimpleDateFormat("HH:mm");

        // Date object
        Date date = null;

        String output = null;

        try {
            // Creating date format
            df1 = new SimpleDateFormat("hh:mm a");

            // Parsing the date
            date = df1.parse(inputTime);

            // Format the date
            output = df.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            // parse(String) needs only a leading match, so any text after the minutes is ignored.
            df1 = new SimpleDateFormat("HH:mm");
            date = df1.parse(inputTime);
            output = df.format(date);
        }

        // Print input and output
        System.out.println(df1.format(date) + " = " + df.format(date));

        return output;
    }

    /**
     * Tries a hyphenated day, abbreviated month and year, then the same with spaces, and writes
     * year-month-day. A month token of Mar comes out as 03. Month abbreviations are read in the
     * device's default locale.
     */
    public static String parseDateFormat(String inputDate) throws ParseException {

        // Date/time pattern of input date
        DateFormat df1;

        // Date/time pattern of desired output date
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        // Date object
        Date date = null;

        String output = null;
        try {
            // Creating date format
            df1 = new SimpleDateFormat("dd-MMM-yyyy");

            // Parsing the date
            date = df1.parse(inputDate);

            // Format the date
            output = df.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            df1 = new SimpleDateFormat("dd MMM yyyy");
            // A failure of this second pattern reaches the caller as ParseException.
            date = df1.parse(inputDate);
            output = df.format(date);
        }

        // Print input and output
        System.out.println(df1.format(date) + " = " + df.format(date));

        return output;
    }

    public static String capitalizeNames(String str) {
        // Trims, then splits on runs of spaces, so repeated spaces between words collapse. Tabs
        // are not split on.
        String[] words = str.trim().split(" +");
        StringBuilder ret = new StringBuilder();
        for (String word : words) {
            // Only the first character is uppercased and the rest are kept as they are, and a
            // space follows every word. For example, "ab  cD" becomes "Ab CD " with a trailing
            // space.
            ret.append(word.substring(0, 1).toUpperCase() + word.substring(1) + " ");
        }
        return ret.toString();
    }

    public static boolean isURLValid(String target) {

        // matches() requires the whole string to be a web URL, so text that has a URL inside other
        // words returns false.
        return Patterns.WEB_URL.matcher(target).matches();
    }
}
