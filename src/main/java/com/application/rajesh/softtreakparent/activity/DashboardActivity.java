/*
 * Shows the signed-in student's and hostel's details, read from the preferences that LoginActivity
 * fills, and opens the attendance screen or signs out. onCreate wires the attendance button in
 * FindControls, then fills the text views in setDataPref. Logout blanks the stored fields and
 * login flags and returns to LoginActivity.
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

/**
 * The parent's dashboard: the student's and hostel's details, and the student's attendance.
 */
public class DashboardActivity extends AppCompatActivity {

    private LinearLayout BtnAttendStud;
    private Context mContext;

    private TextView tv_student_name, tv_student_room, tv_hostel_name, tv_student_h_contact_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        mContext = this;
        FindControls();
        setDataPref();
    }

    private void setDataPref() {
        tv_student_name = (TextView) findViewById(R.id.tv_student_name);
        tv_student_room = (TextView) findViewById(R.id.tv_student_room);
        tv_hostel_name = (TextView) findViewById(R.id.tv_hostel_name);
        tv_student_h_contact_content = (TextView) findViewById(R.id.tv_student_h_contact_content);

        // The bold font is loaded once from the app's assets and applied to all four fields; each
        // text is whatever its preference currently holds.
        Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Font-Bold.ttf");

        tv_student_name.setText(Utils.getPassCodeDataPref(Constants.STUDENT_NAME, mContext));
        tv_student_name.setTypeface(myTypeface);

        tv_student_room.setText(Utils.getPassCodeDataPref(Constants.ROOM_NO, mContext));
        tv_student_room.setTypeface(myTypeface);

        tv_hostel_name.setText(Utils.getPassCodeDataPref(Constants.HOSTEL_NAME, mContext));
        tv_hostel_name.setTypeface(myTypeface);

        tv_student_h_contact_content.setText(Utils.getPassCodeDataPref(Constants.HOSTEL_CONTACT, mContext));
        tv_student_h_contact_content.setTypeface(myTypeface);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dash_baord, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Settings only shows a placeholder toast and consumes the event.
        if (id == R.id.action_settings) {
            Toast.makeText(mContext, "coming soon..", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Logout starts the login screen and finishes this activity; the item then still falls
        // through to the superclass call below.
        if (id == R.id.action_logout) {
            Logout();
        }

        return super.onOptionsItemSelected(item);
    }

    private void FindControls() {
        BtnAttendStud = (LinearLayout) findViewById(R.id.ll_btn_attendance_stud);

        BtnAttendStud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whoLogin extra marks the caller as a parent for the attendance screen.
                Intent intent = new Intent(mContext, AttendanceActivity.class);
                intent.putExtra("whoLogin", "parent");
                startActivity(intent);
            }
        });
    }

    private void Logout() {

        // Clearing HOSTEL_ID makes the attendance screens' isEmpty check stop with the "Hostel ID
        // not found." dialog instead of sending a request.
        Utils.setPassCodeDataPref(Constants.PARENT_ID, "", mContext);
        Utils.setPassCodeDataPref(Constants.STUDENT_ID, "", mContext);
        Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "", mContext);
        Utils.setPassCodeDataPref(Constants.ROOM_NO, "", mContext);
        Utils.setPassCodeDataPref(Constants.STUDENT_NAME, "", mContext);
        Utils.setPassCodeDataPref(Constants.HOSTEL_CONTACT, "", mContext);
        Utils.setPassCodeDataPref(Constants.HOSTEL_NAME, "", mContext);
        Utils.setPassCodeDataPref(Constants.PASSCODE_DATA_PREF, "", mContext);
        Utils.setPassCodePref(Constants.PASSCODE_PREF, false, mContext);
        // With LOGIN_PREF false, LoginActivity.onCreate shows the sign-in form on the next launch
        // instead of forwarding to PassKeySetupActivity.
        Utils.setLoginPref(Constants.LOGIN_PREF, false, mContext);
        Utils.setLoginPref(Constants.LOGIN_HOSTEL, false, mContext);

        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task, and
        // finish() removes this dashboard, so Back does not return to the signed-out screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
