package com.application.rajesh.softtreakparent;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.activity.AttendanceActivity;
import com.application.rajesh.softtreakparent.activity.AttendanceMActivity;
import com.application.rajesh.softtreakparent.activity.DashboardActivity;
import com.application.rajesh.softtreakparent.activity.EnrolledStudentActivity;
import com.application.rajesh.softtreakparent.activity.HostelOwnerDashboardActivity;
import com.application.rajesh.softtreakparent.activity.HostelerOutActivity;
import com.application.rajesh.softtreakparent.activity.LoginActivity;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.utility.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DashboardTest extends AppTestBase {

    @Test
    public void parentDashboardShowsTheStudentAndOpensTheirAttendance() {
        Utils.setPassCodeDataPref(Constants.STUDENT_NAME, "Ravi Kumar", context());
        Utils.setPassCodeDataPref(Constants.ROOM_NO, "12", context());
        Utils.setPassCodeDataPref(Constants.HOSTEL_NAME, "Green Valley Hostel", context());
        Utils.setPassCodeDataPref(Constants.HOSTEL_CONTACT, "9876500001", context());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        assertEquals("Ravi Kumar", text(dashboard, R.id.tv_student_name));
        assertEquals("12", text(dashboard, R.id.tv_student_room));
        assertEquals("Green Valley Hostel", text(dashboard, R.id.tv_hostel_name));
        assertEquals("9876500001", text(dashboard, R.id.tv_student_h_contact_content));

        dashboard.findViewById(R.id.ll_btn_attendance_stud).performClick();
        Intent next = nextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("parent", next.getStringExtra("whoLogin"));
    }

    @Test
    public void hostelDashboardShowsTheHostelAndItsButtonsOpenTheirScreens() {
        Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "H1", context());
        Utils.setPassCodeDataPref(Constants.HOSTEL_NAME, "Green Valley Hostel", context());
        Utils.setPassCodeDataPref(Constants.MANAGER_ID, "manager1", context());
        Utils.setPassCodeDataPref(Constants.HOSTEL_CONTACT, "9876500001", context());
        HostelOwnerDashboardActivity dashboard = Robolectric.buildActivity(HostelOwnerDashboardActivity.class).setup().get();

        assertEquals("H1", text(dashboard, R.id.tv_hostel_id));
        assertEquals("Green Valley Hostel", text(dashboard, R.id.tv_hostel_name));
        assertEquals("manager1", text(dashboard, R.id.tv_manger_id));
        assertEquals("9876500001", text(dashboard, R.id.tv_student_h_contact_content));

        int[] buttons = {R.id.ll_btn_enrolled_stud, R.id.ll_btn_attendance_stud,
                R.id.ll_btn_attendance_stud_m, R.id.ll_btn_attendance_hostelrs_out};
        Class<?>[] screens = {EnrolledStudentActivity.class, AttendanceActivity.class,
                AttendanceMActivity.class, HostelerOutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            Intent next = nextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("hostel", next.getStringExtra("whoLogin"));
        }

        selectMenuItem(dashboard, R.id.action_settings);
        assertEquals("coming soon..", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void logoutFromEitherDashboardClearsTheLoginAndShowsLoginActivity() {
        for (Class<? extends AppCompatActivity> screen : new Class[]{DashboardActivity.class, HostelOwnerDashboardActivity.class}) {
            Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "H1", context());
            Utils.setPassCodeDataPref(Constants.STUDENT_ID, "101", context());
            Utils.setPassCodeDataPref(Constants.PASSCODE_DATA_PREF, "1234", context());
            Utils.setPassCodePref(Constants.PASSCODE_PREF, true, context());
            Utils.setLoginPref(Constants.LOGIN_PREF, true, context());
            Utils.setLoginPref(Constants.LOGIN_HOSTEL, true, context());
            AppCompatActivity dashboard = Robolectric.buildActivity(screen).setup().get();

            selectMenuItem(dashboard, R.id.action_logout);

            assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
            assertTrue(dashboard.isFinishing());
            assertEquals("", Utils.getPassCodeDataPref(Constants.HOSTEL_ID, context()));
            assertEquals("", Utils.getPassCodeDataPref(Constants.STUDENT_ID, context()));
            assertEquals("", Utils.getPassCodeDataPref(Constants.PASSCODE_DATA_PREF, context()));
            assertFalse(Utils.getPassCodePref(Constants.PASSCODE_PREF, context()));
            assertFalse(Utils.getLoginPref(Constants.LOGIN_PREF, context()));
            assertFalse(Utils.getLoginPref(Constants.LOGIN_HOSTEL, context()));
        }
    }

    private static void selectMenuItem(Activity activity, int itemId) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
