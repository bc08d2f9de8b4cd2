/*
 * Downloads and lists one student's attendance, taking the student id and active flag from the
 * launching intent. onCreate sets the title and list, then downloadStudentAttendance checks the
 * stored hostel id and starts HitServerDownloadAttendance with both ids. The result is parsed by
 * AttendanceMActivity.parseAttendance and bound straight to the RecyclerView, with this activity
 * as the row listener.
 */
package com.application.rajesh.softtreakparent.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.adapter.MyAllAttendanceRecyclerViewAdapter;
import com.application.rajesh.softtreakparent.fragment.AllAttendanceFragment;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.model.AttendanceDataModel;
import com.application.rajesh.softtreakparent.networkHandler.HttpHandler;
import com.application.rajesh.softtreakparent.utility.Utils;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

/**
 * One enrolled student's attendance, opened from a row of the enrolled-student lists.
 */
public class AttendanceSingleActivity extends AppCompatActivity implements AllAttendanceFragment.OnListFragmentInteractionListener {

    private Context mContext;
    private RecyclerView mAttendanceListView;
    private View mProgressView;
    /**
     * Student id from the "student_id" extra; used in the title and as the first request
     * parameter.
     */
    private String StudID;

    private String TAG = AttendanceSingleActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_single);

        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        StudID = getIntent().getStringExtra("student_id");
        String status = getIntent().getStringExtra("status_active");
        // Only the status "1", in any case, picks the active text; any other value, including a
        // missing extra, picks the deactive text. Example: id S12 with status 1 gives "S12 - "
        // followed by the active string.
        setTitle(StudID + " - " + getString("1".equalsIgnoreCase(status) ? R.string.active : R.string.deactive));

        mAttendanceListView = (RecyclerView) findViewById(R.id.attendance_form);
        mAttendanceListView.setLayoutManager(new LinearLayoutManager(mContext));
        mProgressView = findViewById(R.id.loading_progress_attend);

        downloadStudentAttendance();
    }

    private void downloadStudentAttendance() {
        String HostelID = Utils.getPassCodeDataPref(Constants.HOSTEL_ID, mContext);
        if (HostelID.isEmpty()) {
            Utils.showErrorDialog("Hostel ID not found.", mContext);
            return;
        }
        showProgress(true);
        // Argument order matters: doInBackground reads the student id as params[0] and the hostel
        // id as params[1].
        new HitServerDownloadAttendance().execute(StudID, HostelID);
    }

    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mAttendanceListView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onListFragmentInteraction(AttendanceDataModel item) {

    }

    private class HitServerDownloadAttendance extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Both ids are URL-encoded; a missing student id makes the encoding throw inside
                // the try, so the task returns null and the screen ends on the no-data dialog.
                String URL = "http://attendance-server.example/fill_student_attendance.php" +
                        "?student_id=" + URLEncoder.encode(params[0], "utf-8") +
                        "&hostel_id=" + URLEncoder.encode(params[1], "utf-8");
                return new HttpHandler().makeServiceCall(mContext, URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            showProgress(false);
            try {
                // A null response parses to an empty list, which raises the dialog below and still
                // sets an empty adapter.
                List<AttendanceDataModel> items = AttendanceMActivity.parseAttendance(response);
                if (items.isEmpty()) {
                    Utils.showErrorDialog("No Attendance data found.", mContext);
                }
                // The adapter is replaced on each result; on JSONException none is set, so the
                // list stays blank.
                mAttendanceListView.setAdapter(new MyAllAttendanceRecyclerViewAdapter(items, AttendanceSingleActivity.this));
            } catch (JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
