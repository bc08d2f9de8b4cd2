/*
 * Downloads a student's or a whole hostel's attendance records from a web server and shows them in
 * a four-tab pager. onCreate reads the login role from the intent, starts a background download
 * using the student and hostel IDs stored in preferences, and then builds the tabs and pager. The
 * download task fetches a JSON string off the main thread. When it returns, it hides the spinner
 * and parses each record into a combined list plus per-mode lists, which it stores in static
 * fields. A failure at any stage shows a toast or an OK-only dialog instead of data.
 */
package com.application.rajesh.softtreakparent.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.adapter.PageAdapterAttendace;
import com.application.rajesh.softtreakparent.fragment.AllAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.InAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.MessAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.NightAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.OutAttendanceFragment;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;
import com.application.rajesh.softtreakparent.networkHandler.HttpHandler;
import com.application.rajesh.softtreakparent.utility.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single empty onListFragmentInteraction near the end serves all five listener interfaces, so
 * item interactions reported by the list fragments have no effect here.
 */
public class AttendanceActivity extends AppCompatActivity implements AllAttendanceFragment.OnListFragmentInteractionListener,
            InAttendanceFragment.OnListFragmentInteractionListener, OutAttendanceFragment.OnListFragmentInteractionListener,
    MessAttendanceFragment.OnListFragmentInteractionListener, NightAttendanceFragment.OnListFragmentInteractionListener {

    private Context mContext;
    /**
     * Role taken from the "whoLogin" intent extra. "parent" (case ignored) selects a per-student
     * query, and any other value selects the whole-hostel query.
     */
    private String isWhoLogin;
    /**
     * Reloaded from preferences on every download. StudID is blanked for non-parent logins, so
     * only the hostel ID drives their request.
     */
    private String StudID = null, HostelID = null;

    // UI references.
    private View mAttendaceFormView;
    private View mProgressView;
    MediaPlayer mp = null;
    String thanku = "Thanku!";
    String goodbye = "GoodBye!";

    /**
     * These stay null until onPostExecute receives a non-null response. Each such response then
     * replaces them with new lists, even if parsing later stops early.
     */
    public static List<AttendanceDataModel> ITEMS_ALL_ATTANDANCE;
    public static List<AttendanceDataModel> ITEMS_IN_ATTANDANCE;
    public static List<AttendanceDataModel> ITEMS_OUT_ATTANDANCE;
    public static List<AttendanceDataModel> ITEMS_MESS_ATTANDANCE;
    public static List<AttendanceDataModel> ITEMS_NIGHT_ATTANDANCE;

    /**
     * The download in flight, or null when none is running. It is set when a download starts,
     * cleared in onPostExecute or onCancelled, and cancelled on back press.
     */
    private HitServerDownloadAttendance mAuthTask = null;
    private String TAG = AttendanceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Content view and progress spinner toggled while loading
        mAttendaceFormView = findViewById(R.id.attendance_form);
        mProgressView = findViewById(R.id.loading_progress_attend);

        // If the extra is absent, isWhoLogin stays null, because getStringExtra returns null
        // rather than throwing.
        try{
            isWhoLogin = null;
            isWhoLogin = getIntent().getStringExtra("whoLogin");
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The download starts before the lists are nulled. AsyncTask delivers onPostExecute on the
        // main thread, which is only reached after onCreate returns. So the nulling below cannot
        // erase fresh results; it only drops lists left by an earlier instance of this screen.
        downloadStudentAttandance();

        ITEMS_ALL_ATTANDANCE = null;
        ITEMS_IN_ATTANDANCE = null;
        ITEMS_OUT_ATTANDANCE = null;
        ITEMS_MESS_ATTANDANCE = null;
        ITEMS_NIGHT_ATTANDANCE = null;

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        TabLayout.Tab AlltabView = tabLayout.newTab().setText("ALL");
        tabLayout.addTab(AlltabView);

        TabLayout.Tab InoutTabView = tabLayout.newTab().setText("IN/OUT");
        tabLayout.addTab(InoutTabView);

        TabLayout.Tab dinningTabView = tabLayout.newTab().setText("DINNING");
        tabLayout.addTab(dinningTabView);

        TabLayout.Tab nightTabView = tabLayout.newTab().setText("NIGHT");
        tabLayout.addTab(nightTabView);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is told the tab count, 4 here, so the number of pages matches the tabs added
        // above.
        final PageAdapterAttendace adapter = new PageAdapterAttendace
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Together with the tab listener below, this keeps tabs and pages in step in both
        // directions: a swipe selects the matching tab, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Preconditions are checked in order: network first, then the student ID (for parents only),
     * then the hostel ID. The first failure shows a message and returns before the spinner is
     * shown or a task is created.
     */
    private void downloadStudentAttandance(){
        StudID = Utils.getPassCodeDataPref(Constants.STUDENT_ID, mContext);
        HostelID = Utils.getPassCodeDataPref(Constants.HOSTEL_ID, mContext);

        if(!isConnectingToInternet()){
            ShowToast("No Internet Connection, Please connect to internet.");
            return;
        }

        // Example: "Parent" matches and requires a non-empty student ID. "warden" falls through,
        // so StudID becomes "" and only the hostel ID is validated.
        if(isWhoLogin.equalsIgnoreCase("parent")){
            if(StudID.isEmpty()){
                showErrorDialog("Error!!", "Student ID not found.", mContext);
                return;
            }
        }
        else{
            StudID = "";
        }

        if(HostelID.isEmpty()){
            showErrorDialog("Error!!", "Hostel ID not found.", mContext);
            return;
        }


        // Show a progress spinner, and kick off a background task to
        // download the attendance data.
        showProgress(true);
        // A new task object is created for each download, because an AsyncTask instance can be
        // executed only once.
        mAuthTask = new HitServerDownloadAttendance(StudID, HostelID);
        mAuthTask.execute((Void) null);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is applied immediately so the layout updates at once. onAnimationEnd sets
            // it again so the final state matches show after the fade finishes.
            mAttendaceFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            mAttendaceFormView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mAttendaceFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mAttendaceFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap. The OK button's empty
     * handler just lets the default dismissal close it. The context passed in is used, not the
     * field.
     */
    private void showErrorDialog(String title, String msg, Context mContext) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
        builder1.setTitle(title);
        builder1.setIcon(mContext.getResources().getDrawable(R.drawable.btn_attend));
        builder1.setMessage(msg);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder1.show();
    }

    /**
     * Posts through runOnUiThread because doInBackground calls this from a worker thread, and a
     * Toast must be shown from the UI thread.
     */
    private void ShowToast(final String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network gives false.
     */
    private boolean isConnectingToInternet(){
        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * cancel(true) may interrupt the worker thread. A cancelled task reports through onCancelled
     * instead of onPostExecute, so no parsing or dialogs follow. finish() ends the activity
     * whether or not a task existed.
     */
    public void onBackPressed() {
        if (mAuthTask != null) {
            mAuthTask.cancel(true);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onListFragmentInteraction(AttendanceDataModel item) {

    }

    public class HitServerDownloadAttendance extends AsyncTask<Void, Void, String> {

        private String URL;
        private final String mStudentID;
        private final String mHostelId;

        /**
         * The IDs are captured when the task is built, so later changes to StudID or HostelID do
         * not affect this request.
         */
        HitServerDownloadAttendance(String studentId, String hostelId) {
            mStudentID = studentId;
            mHostelId = hostelId;
        }

        /**
         * Runs on a worker thread and re-checks connectivity, since the network may drop after the
         * first check. Every failure path returns null, which onPostExecute treats as "no data".
         */
        @Override
        protected String doInBackground(Void... params) {
            if(!isConnectingToInternet()){
                try{
                    ShowToast("No Internet Connection, Please connect to internet.");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }

            try{
                if(isWhoLogin.equalsIgnoreCase("parent")){
                    // Each ID is URL-encoded as UTF-8 before being appended. For example, a hostel
                    // ID of "H 1" is sent as "H+1", so spaces and '&' cannot break the query
                    // string.
                    URL = "http://attendance-server.example/fill_student_attendance.php" +
                            "?student_id=" + URLEncoder.encode(mStudentID, "utf-8")+
                            "&hostel_id=" + URLEncoder.encode(mHostelId, "utf-8");
                }
                else{
                    URLEncoder.encode(mStudentID, "utf-8");
                    URL = "http://attendance-server.example/fill_attendance.php"+
                            "?hostel_id=" + URLEncoder.encode(mHostelId, "utf-8");
                }

                // A URL rejected by Utils.isURLValid ends the task with a toast and a null result,
                // and no request is made.
                if(!Utils.isURLValid(URL)){
                    ShowToast("Invalid URL \\ Host.");
                    return null;
                }
                else{
                    // Making a request to url and getting response
                    HttpHandler sh = new HttpHandler();
                    String jsonStr = sh.makeServiceCall(mContext, URL);

                    // The raw response body is logged at error level on every successful call.
                    Log.e(TAG, "Response from url: " + jsonStr);

                    return jsonStr;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(final String response) {
            mAuthTask = null;
            showProgress(false);

            if (response != null) {
                try {
                    // New lists are created for every non-null response, so records from a
                    // previous download are never mixed in.
                    ITEMS_IN_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                    ITEMS_OUT_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                    ITEMS_MESS_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                    ITEMS_NIGHT_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                    ITEMS_ALL_ATTANDANCE = new ArrayList<AttendanceDataModel>();

                    ITEMS_IN_ATTANDANCE.clear();
                    ITEMS_OUT_ATTANDANCE.clear();
                    ITEMS_MESS_ATTANDANCE.clear();
                    ITEMS_NIGHT_ATTANDANCE.clear();
                    ITEMS_ALL_ATTANDANCE.clear();

                    // Expects an outer array whose first element is the array of records. A body
                    // that is not a JSON array, or an empty outer array, throws JSONException and
                    // lands in the parse-error branch.
                    JSONArray jArray = (new JSONArray(response)).getJSONArray(0);

                    // An empty record array leaves all five lists empty but non-null and shows the
                    // "No Attendance data found" dialog. Because this already runs on the UI
                    // thread, runOnUiThread executes the dialog code immediately.
                    if(jArray.length() == 0){
                        showProgress(false);
                        try{
                            Log.e(TAG, "Couldn't get json from server.");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog("ALERT!!", "No Attendance data found.", mContext);
                                    showProgress(false);
                                }
                            });
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }

                    for (int i = 0; i < jArray.length(); i++) {
                        AttendanceDataModel inModel = null, outModel = null, nightModel = null, messModel = null, allModel = null;
                        allModel = new AttendanceDataModel();
                        inModel = new AttendanceDataModel();
                        outModel = new AttendanceDataModel();
                        nightModel = new AttendanceDataModel();
                        messModel = new AttendanceDataModel();

                        // Each record is itself an array holding the record object at index 0. For
                        // example, [[[{"student_name":"A",...}]]] yields one record.
                        JSONObject jsonObject = jArray.getJSONArray(i).getJSONObject(0);

                        // getString throws JSONException if any of the five keys is missing.
                        // Records parsed before that point stay in the lists, and the catch below
                        // reports the error.
                        String student_name = jsonObject.getString("student_name");
                        String room_no = jsonObject.getString("room_no");
                        String date = jsonObject.getString("date");
                        String time = jsonObject.getString("time");
                        String attandence_mode = jsonObject.getString("attandence_mode");

                        allModel.setStudent_name(student_name);

                        allModel.setRoom_no(room_no);
                        allModel.setDate(date);
                        allModel.setTime(time);
                        allModel.setAttandence_mode(attandence_mode);

                        // Mode matching ignores case. "IN" and "OUT" both go into the in list,
                        // "DINNING" into the mess list, and "NIGHT" into the night list. Any other
                        // mode, for example "late", appears only in the combined list.
                        if(attandence_mode.equalsIgnoreCase("IN") || attandence_mode.equalsIgnoreCase("OUT")){
                            inModel.setStudent_name(student_name);
                            inModel.setRoom_no(room_no);
                            inModel.setDate(date);
                            inModel.setTime(time);
                            inModel.setAttandence_mode(attandence_mode);

                            ITEMS_IN_ATTANDANCE.add(inModel);
                        }
                        else if(attandence_mode.equalsIgnoreCase("DINNING")){
                            messModel.setStudent_name(student_name);
                            messModel.setRoom_no(room_no);
                            messModel.setDate(date);
                            messModel.setTime(time);
                            messModel.setAttandence_mode(attandence_mode);

                            ITEMS_MESS_ATTANDANCE.add(messModel);
                        }
                        else if(attandence_mode.equalsIgnoreCase("NIGHT")){
                            nightModel.setStudent_name(student_name);
                            nightModel.setRoom_no(room_no);
                            nightModel.setDate(date);
                            nightModel.setTime(time);
                            nightModel.setAttandence_mode(attandence_mode);

                            ITEMS_NIGHT_ATTANDANCE.add(nightModel);
                        }

                        allModel.setStudent_name(student_name);
                        allModel.setRoom_no(room_no);
                        allModel.setDate(date);
                        allModel.setTime(time);
                        allModel.setAttandence_mode(attandence_mode);

                        // Every parsed record is added here regardless of mode, so the combined
                        // list's size equals the number of records read.
                        ITEMS_ALL_ATTANDANCE.add(allModel);
                    }
                } catch (final JSONException e) {
                    try{
                        Log.e(TAG, "Json parsing error: " + e.getMessage());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        "Json parsing error: " + e.getMessage(),
                                        Toast.LENGTH_LONG).show();

                                showProgress(false);
                            }
                        });
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            } else {
                try{
                    Log.e(TAG, "Couldn't get json from server.");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog("ALERT!!", "No Attendance data found.", mContext);
                            showProgress(false);
                        }
                    });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            super.onPostExecute(response);
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            showProgress(false);
        }
    }
}
