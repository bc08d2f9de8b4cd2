/*
 * Loads the current hostel's students from two server endpoints on a background task and shows
 * them under two tabs, active and deactivated. onCreate resets the two public static result lists,
 * starts the download, and then builds a TabLayout and ViewPager whose pages come from
 * PageAdapterStudent. downloadStudentAttandance reads the stored student and hostel IDs, checks
 * connectivity and the IDs, shows a progress view and runs HitServerDownloadAttendance. That task
 * fills the active list first and the deactivated list second, and records a success flag for
 * each. onPostExecute hides the progress view and chooses a toast from those flags.
 */
package com.application.rajesh.softtreakparent.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.application.rajesh.softtreakparent.adapter.PageAdapterStudent;
import com.application.rajesh.softtreakparent.fragment.EnrolledStudentActiveFragment;
import com.application.rajesh.softtreakparent.fragment.EnrolledStudentDeActiveFragment;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.model.Student;
import com.application.rajesh.softtreakparent.networkHandler.HttpHandler;
import com.application.rajesh.softtreakparent.utility.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnrolledStudentActivity extends AppCompatActivity implements EnrolledStudentActiveFragment.OnListFragmentInteractionListener
        , EnrolledStudentDeActiveFragment.OnListFragmentInteractionListener {

    /**
     * Both are read from preferences on each download. HostelID goes into both request URLs.
     * StudID is checked for emptiness only for a parent login, and is stored in the task but not
     * placed in either URL.
     */
    private String StudID = null, HostelID = null;
    private View mAttendaceFormView;
    private View mProgressView;
    /**
     * Reference to the running download task, set back to null when the task finishes or is
     * cancelled.
     */
    private HitServerDownloadAttendance mAuthTask = null;
    private Context mContext;

    /**
     * Success flags written by the background task and read in onPostExecute. Each starts false,
     * so a pass that returns before setting its flag is reported as an error.
     */
    private boolean isActiveComplete = false;
    private boolean isDeActiveComplete = false;
    /**
     * Result lists shared through static fields. They stay null until the task builds them, and
     * onCreate sets them back to null so data from an earlier visit is not shown.
     */
    public static List<Student> ITEMS_STUDENT_ACTIVE = null;
    public static List<Student> ITEMS_STUDENT_DEACTIVE = null;
    /**
     * isWhoLogin holds the "whoLogin" intent extra, for example "hostel" when opened from the
     * hostel-owner dashboard.
     */
    private String TAG = AttendanceActivity.class.getSimpleName(),isWhoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrolled_student);

        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mAttendaceFormView = findViewById(R.id.attendance_form);
        mProgressView = findViewById(R.id.loading_progress_attend);

        try {
            isWhoLogin = null;
            // getStringExtra returns null when the extra is absent. The value is compared later in
            // downloadStudentAttandance.
            isWhoLogin = getIntent().getStringExtra("whoLogin");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ITEMS_STUDENT_ACTIVE = null;
        ITEMS_STUDENT_DEACTIVE = null;

        // The download starts before the tabs are built. Its results arrive later, on the UI
        // thread, in onPostExecute.
        downloadStudentAttandance();

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("ACTIVE STUDENT"));
        tabLayout.addTab(tabLayout.newTab().setText("DEACTIVE STUDENT"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab count, here two, so tab positions 0 and 1 match pager
        // pages 0 and 1.
        final PageAdapterStudent adapter = new PageAdapterStudent(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Together with the tab listener below this syncs both ways: swiping changes the selected
        // tab, and tapping a tab moves the pager to the same position.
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
     * Checks preconditions in order: connectivity, then the student ID (only for a parent login),
     * then the hostel ID. It stops at the first failure with a toast or dialog, before any
     * progress view is shown. Only when all checks pass is a new task created and started.
     */
    private void downloadStudentAttandance() {

        StudID = Utils.getPassCodeDataPref(Constants.STUDENT_ID, mContext);
        HostelID = Utils.getPassCodeDataPref(Constants.HOSTEL_ID, mContext);

        if (!isConnectingToInternet()) {
            ShowToast("No Internet Connection, Please connect to internet.");
            return;
        }

        // The student ID is required only when whoLogin equals "parent", ignoring case. A "hostel"
        // login from the dashboard skips this check and needs only the hostel ID.
        if (isWhoLogin.equalsIgnoreCase("parent") && StudID.isEmpty()) {
            showErrorDialog("Error!!", "Student ID not found.", mContext);
            return;
        }
        if (HostelID.isEmpty()) {
            showErrorDialog("Error!!", "Hostel ID not found.", mContext);
            return;
        }
        // The progress view is shown before execute so it covers the whole request. onPostExecute
        // or onCancelled hides it again.
        showProgress(true);
        mAuthTask = new HitServerDownloadAttendance(StudID, HostelID);
        mAuthTask.execute((Void) null);

    }

    /**
     * Cross-fades between the form and the progress view. On API 13 and above it sets the final
     * visibility at once, animates alpha to 0 or 1, and sets the visibility again when each
     * animation ends. Older devices only toggle visibility.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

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
     * Builds a dialog that cannot be cancelled by back or outside taps. Its only button, OK, has
     * an empty handler and simply dismisses it.
     */
    private void showErrorDialog(String title, String Message, Context c) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(c);
        dialog.setTitle(title);
        dialog.setIcon(c.getResources().getDrawable(R.drawable.btn_attend));
        dialog.setMessage(Message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    /**
     * Posts the toast to the UI thread, so it can be called from doInBackground as well as from UI
     * callbacks.
     */
    private void ShowToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network counts as offline.
     */
    private boolean isConnectingToInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Runs two requests one after the other in doInBackground, active then deactivated, and parses
     * each into a new list. Results reach the activity through the outer static lists and flags,
     * not through the Void result.
     */
    public class HitServerDownloadAttendance extends AsyncTask<Void, Void, Void> {

        private final String mStudentID;
        private final String mHostelId;
        private String URL;

        HitServerDownloadAttendance(String studentid, String hostelid) {
            mStudentID = studentid;
            mHostelId = hostelid;
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Connectivity is checked again because it can change between scheduling and running.
            // On failure both flags stay false, so onPostExecute reports the deactivated error.
            if (!isConnectingToInternet()) {
                try {
                    ShowToast("No Internet Connection, Please connect to internet.");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            try {

                URL = "http://hostel-service.example/fill_users.php?hostel_id=";
                // The hostel ID is URL-encoded as UTF-8 before it is appended as the query value,
                // so characters such as spaces or ampersands cannot break the query string.
                URL = URL + URLEncoder.encode(mHostelId, "utf-8");

                if (!Utils.isURLValid(URL)) {
                    ShowToast("Invalid URL \\ Host.");
                    return null;
                }

                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(mContext, URL);

                Log.e(TAG, "Response from url: " + jsonStr);
                if (jsonStr != null) {
                    try {

                        // A new list is assigned before parsing starts. If parsing fails partway
                        // through, the list keeps the students read up to that point.
                        ITEMS_STUDENT_ACTIVE = new ArrayList<Student>();
                        ITEMS_STUDENT_ACTIVE.clear();

                        JSONObject ROOT = new JSONObject(jsonStr);


                        // The response must be an object with a "posts" array. Each element holds
                        // a "post" string that is itself JSON text and is parsed a second time
                        // below.
                        JSONArray stringArray = ROOT.getJSONArray("posts");

                        // An empty array counts as success for the active pass. The loop below
                        // then simply adds nothing.
                        if (stringArray.length() == 0) {
                            Log.e(TAG, "Couldn't get json from server.");
                            try {
                                isActiveComplete = true;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        for (int i = 0; i < stringArray.length(); i++) {
                            Student mstudent = new Student();

                            // For example, an element whose "post" value is the text of an object
                            // with student_name and the other keys is parsed into a new
                            // JSONObject. A missing key makes getString throw JSONException, which
                            // marks the whole active pass as failed.
                            String TEMP = stringArray.getJSONObject(i).getString("post");

                            ROOT = new JSONObject(TEMP);

                            String student_name = ROOT.getString("student_name");
                            String father_mobile_no = ROOT.getString("father_mobile_no");
                            String room_no = ROOT.getString("room_no");
                            String bio_id = ROOT.getString("bio_id");
                            String manual_student_id = ROOT.getString("manual_student_id");
                            String hostel_id = ROOT.getString("hostel_id");
                            String active_status = ROOT.getString("active_status");

                            mstudent.setStudent_name(student_name);
                            mstudent.setStudent_f_mobile_number(father_mobile_no);
                            mstudent.setStudent_hostel_room_no(room_no);
                            mstudent.setStudent_bio_id(bio_id);
                            mstudent.setStudent_hostel_id(hostel_id);
                            mstudent.setStudent_active_status(active_status);
                            mstudent.setStudent_manual_id(manual_student_id);

                            ITEMS_STUDENT_ACTIVE.add(mstudent);
                        }

                        isActiveComplete = true;

                    } catch (final JSONException e) {
                        Log.e(TAG, "Json parsing error: " + e.getMessage());
                        try {
                            isActiveComplete = false;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Log.e(TAG, "Couldn't get json from server.");
                        isActiveComplete = false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                // Failures in the active pass that are not JSON errors, such as from encoding or
                // the HTTP call, are only printed. isActiveComplete is left unchanged and
                // execution goes on to the deactivated pass.
                ex.printStackTrace();
            }

            // The deactivated pass has the same shape as the active pass but uses its own
            // endpoint. Here most failures return right away instead of falling through.
            try {
                URL = "http://hostel-service.example/fill_deactive_students.php?hostel_id=";
                URL = URL + URLEncoder.encode(mHostelId, "utf-8");

                if (!Utils.isURLValid(URL)) {
                    try {
                        ShowToast("Invalid URL \\ Host.");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }

                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(mContext, URL);

                Log.e(TAG, "Response from url: " + jsonStr);
                if (jsonStr != null) {
                    try {

                        ITEMS_STUDENT_DEACTIVE = new ArrayList<Student>();
                        ITEMS_STUDENT_DEACTIVE.clear();

                        JSONObject ROOT = new JSONObject(jsonStr);


                        JSONArray stringArray = ROOT.getJSONArray("posts");

                        // Unlike the active pass, an empty list here counts as success but also
                        // shows a toast and returns at once.
                        if (stringArray.length() == 0) {
                            try {
                                Log.e(TAG, "Couldn't get json from server.");
                                isDeActiveComplete = true;
                                ShowToast("No De-active Student data found.");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return null;
                        }

                        for (int i = 0; i < stringArray.length(); i++) {
                            Student mstudent = new Student();

                            String TEMP = stringArray.getJSONObject(i).getString("post");

                            ROOT = new JSONObject(TEMP);

                            String student_name = ROOT.getString("student_name");
                            String father_mobile_no = ROOT.getString("father_mobile_no");
                            String room_no = ROOT.getString("room_no");
                            String bio_id = ROOT.getString("bio_id");
                            String hostel_id = ROOT.getString("hostel_id");
                            String active_status = ROOT.getString("active_status");
                            String manual_student_id = ROOT.getString("manual_student_id");

                            mstudent.setStudent_name(student_name);
                            mstudent.setStudent_f_mobile_number(father_mobile_no);
                            mstudent.setStudent_hostel_room_no(room_no);
                            mstudent.setStudent_bio_id(bio_id);
                            mstudent.setStudent_hostel_id(hostel_id);
                            mstudent.setStudent_active_status(active_status);
                            mstudent.setStudent_manual_id(manual_student_id);

                            ITEMS_STUDENT_DEACTIVE.add(mstudent);
                        }

                        isDeActiveComplete = true;

                    } catch (final JSONException e) {
                        try {
                            Log.e(TAG, "Json parsing error: " + e.getMessage());
                            isDeActiveComplete = false;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return null;
                    }
                } else {
                    Log.e(TAG, "Couldn't get json from server.");
                    try {
                        // This branch hides the progress view itself on the UI thread.
                        // onPostExecute hides it again afterwards.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "No de-active student data found.", Toast.LENGTH_SHORT).show();
                                showProgress(false);
                            }
                        });
                        isDeActiveComplete = false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Something went wrong...", Toast.LENGTH_LONG).show();
                        }
                    });
                    isDeActiveComplete = false;
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void success) {
            mAuthTask = null;
            showProgress(false);

            if (isActiveComplete && isDeActiveComplete) {
                ShowToast("Student download complete ");
            } else if (!isDeActiveComplete) {
                ShowToast("Some error while downloading de-active student ");
            } else if (!isActiveComplete) {
                ShowToast("Some error while downloading active student ");
            } else {
                ShowToast("Some went wrong please try again...");
            }

            super.onPostExecute(success);
        }

        @Override
        protected void onCancelled() {
            // On cancel no toast is shown. Only the task reference and the progress view are
            // reset.
            mAuthTask = null;
            showProgress(false);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Required by the listener interfaces of both fragments. A tap on a student does nothing here.
     */
    @Override
    public void onListFragmentInteraction(Student item) {

    }
}
