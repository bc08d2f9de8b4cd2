/*
 * Hostel-owner home screen: it shows hostel details stored in preferences and offers four buttons
 * that open student and attendance screens. onCreate wires the buttons in FindControls and then
 * fills the detail views in setDataPref. Each button starts its screen with the "whoLogin" extra
 * set to "hostel", which EnrolledStudentActivity uses to skip its student-ID check. The menu's
 * logout item resets the stored login data and returns to LoginActivity in a new task.
 */
package com.application.rajesh.softtreakparent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.utility.Utils;

public class HostelOwnerDashboardActivity extends AppCompatActivity {

    private LinearLayout BtnEnrolledStud,BtnAttendStud,BtnAttendStudM,BtnAttendStudHOUT;
    private Context mContext;

    private TextView tv_hostel_id, tv_hostel_name, tv_manger_id, tv_student_h_contact_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel_owner_dashboard);

        mContext = this;
        FindControls();
        setDataPref();
    }

    /**
     * Reads four stored values (hostel ID, hostel name, contact and manager ID) and shows each one
     * in the bold font from the app's assets.
     */
    private void setDataPref() {
        tv_hostel_id = (TextView) findViewById(R.id.tv_hostel_id);
        tv_hostel_name = (TextView) findViewById(R.id.tv_hostel_name);
        tv_manger_id = (TextView) findViewById(R.id.tv_manger_id);
        tv_student_h_contact_content = (TextView) findViewById(R.id.tv_student_h_contact_content);

        String hostel_id = Utils.getPassCodeDataPref(Constants.HOSTEL_ID, mContext);
        String hostel_name = Utils.getPassCodeDataPref(Constants.HOSTEL_NAME, mContext);
        String studentHostelContact = Utils.getPassCodeDataPref(Constants.HOSTEL_CONTACT, mContext);
        String manager_id = Utils.getPassCodeDataPref(Constants.MANAGER_ID, mContext);

        // The font is loaded from assets once here and shared by all four text views.
        Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Font-Bold.ttf");

        tv_hostel_id.setText(hostel_id);
        tv_hostel_id.setTypeface(myTypeface);

        tv_hostel_name.setText(hostel_name);
        tv_hostel_name.setTypeface(myTypeface);

        tv_manger_id.setText(manager_id);
        tv_manger_id.setTypeface(myTypeface);

        tv_student_h_contact_content.setText(studentHostelContact);
        tv_student_h_contact_content.setTypeface(myTypeface);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dash_baord, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings only shows a toast and consumes the click.
            Toast.makeText(mContext, "coming soon..", Toast.LENGTH_SHORT).show();
            return true;
        }

        // After logout starts LoginActivity, control still falls through to the superclass call
        // below.
        if (id == R.id.action_logout) {
            Logout();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the four button layouts and gives each a click listener that opens its own screen.
     * Each view ID must exist in activity_hostel_owner_dashboard, because findViewById returns
     * null for a missing ID and setOnClickListener would then throw.
     */
    private void FindControls() {
        BtnEnrolledStud = (LinearLayout) findViewById(R.id.ll_btn_enrolled_stud);
        BtnAttendStud = (LinearLayout) findViewById(R.id.ll_btn_attendance_stud);
        BtnAttendStudM = (LinearLayout) findViewById(R.id.ll_btn_attendance_stud_m);
        BtnAttendStudHOUT = (LinearLayout) findViewById(R.id.ll_btn_attendance_hostelrs_out);

        BtnEnrolledStud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, EnrolledStudentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The "hostel" value tells EnrolledStudentActivity that its parent-only student-ID
                // check does not apply.
                intent.putExtra("whoLogin", "hostel");
                startActivity(intent);

            }
        });

        BtnAttendStud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AttendanceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("whoLogin", "hostel");
                startActivity(intent);
            }
        });

        BtnAttendStudM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AttendanceMActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("whoLogin", "hostel");
                startActivity(intent);
            }
        });

        BtnAttendStudHOUT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HostelerOutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("whoLogin", "hostel");
                startActivity(intent);
            }
        });
    }

    /**
     * Sets each stored login value, from parent ID through manager ID and passcode data, to an
     * empty string. It sets the passcode flag and both login flags to false, then opens the login
     * screen.
     */
    private void Logout() {

        Utils.setPassCodeDataPref(Constants.PARENT_ID, "", mContext);
        Utils.setPassCodeDataPref(Constants.STUDENT_ID, "", mContext);
        Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "", mContext);
        Utils.setPassCodeDataPref(Constants.ROOM_NO, "", mContext);
        Utils.setPassCodeDataPref(Constants.STUDENT_NAME, "", mContext);
        Utils.setPassCodeDataPref(Constants.HOSTEL_CONTACT, "", mContext);
        Utils.setPassCodeDataPref(Constants.HOSTEL_NAME, "", mContext);
        Utils.setPassCodeDataPref(Constants.MANAGER_ID, "", mContext);
        Utils.setPassCodeDataPref(Constants.PASSCODE_DATA_PREF, "", mContext);
        Utils.setPassCodePref(Constants.PASSCODE_PREF, false, mContext);
        Utils.setLoginPref(Constants.LOGIN_PREF, false,mContext);
        Utils.setLoginPref(Constants.LOGIN_HOSTEL, false,mContext);

        // FLAG_ACTIVITY_NEW_TASK with CLEAR_TASK starts LoginActivity as the root of a new task
        // and clears the activities beneath it. finish then ends this screen explicitly.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
