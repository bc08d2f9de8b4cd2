/*
 * Downloads the hostel's attendance with the same request and parser as AttendanceMActivity, but
 * keeps only OUT records, in a static list read by the single tab page. onCreate resets the list,
 * builds one tab and the pager, and starts the download through downloadAttendance; the task's
 * onPostExecute then fills the list.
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
import com.application.rajesh.softtreakparent.adapter.PageAdapterHOutAttendace;
import com.application.rajesh.softtreakparent.fragment.AllAttendanceHOUTFragment;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;
import com.application.rajesh.softtreakparent.networkHandler.HttpHandler;
import com.application.rajesh.softtreakparent.utility.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The hostel's OUT records: who has gone out.
 */
public class HostelerOutActivity extends AppCompatActivity implements AllAttendanceHOUTFragment.OnListFragmentInteractionListener {

    private Context mContext;
    private View mAttendaceFormView;
    private View mProgressView;

    /**
     * Class-wide and read by AllAttendanceHOUTFragment when its view is built; null means not
     * downloaded yet.
     */
    public static List<AttendanceDataModel> ITEMS_OUT_ATTANDANCE;

    private String TAG = HostelerOutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with AttendanceMActivity; only one tab is added here.
        setContentView(R.layout.activity_attendance);

        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mAttendaceFormView = findViewById(R.id.attendance_form);
        mProgressView = findViewById(R.id.loading_progress_attend);

        // Reset so an OUT list from an earlier instance is not shown while this download runs.
        ITEMS_OUT_ATTANDANCE = null;

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("HOSTELERS OUT"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PageAdapterHOutAttendace(getSupportFragmentManager(), tabLayout.getTabCount()));

        downloadAttendance();
    }

    private void downloadAttendance() {
        String HostelID = Utils.getPassCodeDataPref(Constants.HOSTEL_ID, mContext);
        // An empty hostel id ends with an error dialog and no request.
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

    @Override
    public void onListFragmentInteraction(AttendanceDataModel item) {

    }

    private class HitServerDownloadAttendance extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Same request as AttendanceMActivity; failures are printed and become a null
                // result, which parses to no records.
                String URL = "http://attendance-server.example/fill_attendance.php?hostel_id=" + URLEncoder.encode(params[0], "utf-8");
                return new HttpHandler().makeServiceCall(mContext, URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Progress is hidden before parsing so the form reappears even when parsing fails.
            showProgress(false);
            try {
                List<AttendanceDataModel> items = AttendanceMActivity.parseAttendance(response);
                // Assigned only after parsing succeeds; on JSONException the list keeps its
                // earlier value.
                ITEMS_OUT_ATTANDANCE = new ArrayList<AttendanceDataModel>();
                for (AttendanceDataModel item : items) {
                    // Case is ignored, so "out" matches; IN, DINNING, NIGHT and any other modes
                    // are skipped.
                    if (item.getAttandence_mode().equalsIgnoreCase("OUT")) {
                        ITEMS_OUT_ATTANDANCE.add(item);
                    }
                }
                // Counts all records, so a hostel whose records hold no OUT entries gets an empty
                // tab without the dialog.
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
