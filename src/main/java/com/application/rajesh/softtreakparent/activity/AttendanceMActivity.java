/*
 * Downloads every attendance record of the signed-in hostel in one background request and sorts
 * the records by mode into three static lists that the tab pages read. onCreate builds the tabs
 * and pager, clears the lists, then calls downloadAttendance, which reads the stored hostel id and
 * starts HitServerDownloadAttendance. The task fetches on a worker thread, then on the main thread
 * parses through parseAttendance and refills the lists. AttendanceSingleActivity and
 * HostelerOutActivity also call parseAttendance, so a change to its parsing reaches all three
 * screens.
 */
package com.application.rajesh.softtreakparent.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.adapter.PageAdapterAttendaceM;
import com.application.rajesh.softtreakparent.fragment.HostelOutAttendanceMFragment;
import com.application.rajesh.softtreakparent.fragment.InAttendanceMFragment;
import com.application.rajesh.softtreakparent.fragment.OutAttendanceMFragment;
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
 * The hostel's attendance by mode: IN, DINNING and NIGHT tabs.
 */
public class AttendanceMActivity extends AppCompatActivity implements InAttendanceMFragment.OnListFragmentInteractionListener,
        OutAttendanceMFragment.OnListFragmentInteractionListener, HostelOutAttendanceMFragment.OnListFragmentInteractionListener {

    private Context mContext;
    private View mAttendaceFormView;
    private View mProgressView;

    /**
     * Class-wide, so they outlive this instance; null means not yet downloaded, and each is
     * replaced by a fresh list after a successful parse.
     */
    public static List<AttendanceDataModel> ITEMS_IN_ATTANDANCE;
    public static List<AttendanceDataModel> ITEMS_MESS_ATTANDANCE;
    public static List<AttendanceDataModel> ITEMS_NIGHT_ATTANDANCE;

    private String TAG = AttendanceMActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mAttendaceFormView = findViewById(R.id.attendance_form);
        mProgressView = findViewById(R.id.loading_progress_attend);

        // Reset on each creation so records left by an earlier instance are not shown while the
        // new download runs.
        ITEMS_IN_ATTANDANCE = null;
        ITEMS_MESS_ATTANDANCE = null;
        ITEMS_NIGHT_ATTANDANCE = null;

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("IN"));
        tabLayout.addTab(tabLayout.newTab().setText("DINNING"));
        tabLayout.addTab(tabLayout.newTab().setText("NIGHT"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PageAdapterAttendaceM(getSupportFragmentManager(), tabLayout.getTabCount()));
        // The two listeners sync both ways: swiping moves the selected tab, and tapping a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        downloadAttendance();
    }

    private void downloadAttendance() {
        String HostelID = Utils.getPassCodeDataPref(Constants.HOSTEL_ID, mContext);
        // An empty stored hostel id ends here with an error dialog and no request; otherwise the
        // form stays hidden behind the progress view until onPostExecute restores it.
        if (HostelID.isEmpty()) {
            Utils.showErrorDialog("Hostel ID not found.", mContext);
            return;
        }
        showProgress(true);
        new HitServerDownloadAttendance().execute(HostelID);
    }

    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mAttendaceFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the attendance service's answer: an array whose first element holds one-record
     * arrays. No answer gives no records.
     */
    static List<AttendanceDataModel> parseAttendance(String response) throws JSONException {
        List<AttendanceDataModel> items = new ArrayList<AttendanceDataModel>();
        // A null response, which doInBackground returns on any failure, yields an empty list
        // rather than an exception.
        if (response == null) {
            return items;
        }
        // Only the outer array's first element is read, and each of its entries is itself an array
        // whose first object is one record. Example: [[[{...}],[{...}]]] gives two records. Text
        // that is not a JSON array throws JSONException to the caller.
        JSONArray jArray = (new JSONArray(response)).getJSONArray(0);
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jsonObject = jArray.getJSONArray(i).getJSONObject(0);
            // A missing key throws JSONException, so one bad record fails the whole parse; the
            // last constructor argument is always null here.
            items.add(new AttendanceDataModel(jsonObject.getString("student_name"), jsonObject.getString("room_no"),
                    jsonObject.getString("date"), jsonObject.getString("time"), jsonObject.getString("attandence_mode"), null));
        }
        return items;
    }

    /**
     * Required by all three fragment listener interfaces; interactions reported through it are
     * ignored.
     */
    @Override
    public void onListFragmentInteraction(AttendanceDataModel item) {

    }

    private class HitServerDownloadAttendance extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // The hostel id is URL-encoded so characters such as & or spaces stay inside the
                // query value; any exception is printed and becomes a null result.
                String URL = "http://attendance-server.example/fill_attendance.php?hostel_id=" + URLEncoder.encode(params[0], "utf-8");
                return new HttpHandler().makeServiceCall(mContext, URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Progress is hidden first so the form comes back even when parsing fails.
            showProgress(false);
            try {
                List<AttendanceDataModel> items = parseAttendance(response);
                // Assigned only after parsing succeeds; on JSONException the lists keep their
                // previous values.
                ITEMS_IN_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                ITEMS_MESS_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                ITEMS_NIGHT_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                for (AttendanceDataModel item : items) {
                    // Case is ignored, so "in" and "IN" both match; records with any other mode,
                    // such as OUT, are dropped.
                    if (item.getAttandence_mode().equalsIgnoreCase("IN")) {
                        ITEMS_IN_ATTANDANCE.add(item);
                    } else if (item.getAttandence_mode().equalsIgnoreCase("DINNING")) {
                        ITEMS_MESS_ATTANDANCE.add(item);
                    } else if (item.getAttandence_mode().equalsIgnoreCase("NIGHT")) {
                        ITEMS_NIGHT_ATTANDANCE.add(item);
                    }
                }
                // This counts all parsed records, not the three lists, so records that all carry
                // other modes leave every tab empty without the dialog.
                if (items.isEmpty()) {
                    Utils.showErrorDialog("No Attendance data found.", mContext);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
