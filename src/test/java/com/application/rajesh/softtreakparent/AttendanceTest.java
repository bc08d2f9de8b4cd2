/*
 * Drives the attendance and enrolled-student screens end to end under Robolectric. Each test
 * stores ids in the pass-code preferences, opens a dashboard, clicks one of its buttons, builds
 * the activity from the intent that click started, and waits for its download before reading rows.
 * Expected rows are the texts of each row's views joined by spaces, as AppTestBase.rows builds
 * them, so changing the text views in a row layout changes these strings. After a tab switch
 * through the TabLayout the test waits again for the progress view to hide.
 */
package com.application.rajesh.softtreakparent;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.application.rajesh.softtreakparent.activity.AttendanceActivity;
import com.application.rajesh.softtreakparent.activity.AttendanceMActivity;
import com.application.rajesh.softtreakparent.activity.AttendanceSingleActivity;
import com.application.rajesh.softtreakparent.activity.DashboardActivity;
import com.application.rajesh.softtreakparent.activity.EnrolledStudentActivity;
import com.application.rajesh.softtreakparent.activity.HostelOwnerDashboardActivity;
import com.application.rajesh.softtreakparent.activity.HostelerOutActivity;
import com.application.rajesh.softtreakparent.fragment.AllAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.AllAttendanceHOUTFragment;
import com.application.rajesh.softtreakparent.fragment.EnrolledStudentActiveFragment;
import com.application.rajesh.softtreakparent.fragment.EnrolledStudentDeActiveFragment;
import com.application.rajesh.softtreakparent.fragment.HostelOutAttendanceMFragment;
import com.application.rajesh.softtreakparent.fragment.InAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.InAttendanceMFragment;
import com.application.rajesh.softtreakparent.fragment.MessAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.NightAttendanceFragment;
import com.application.rajesh.softtreakparent.fragment.OutAttendanceMFragment;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.utility.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AttendanceTest extends AppTestBase {

    @Test
    public void parentAttendanceListsOnlyThatStudentsRecordsByTab() throws Exception {
        // Both ids are stored before the dashboard is built, since the expected rows are student
        // 101's records in hostel H1.
        Utils.setPassCodeDataPref(Constants.STUDENT_ID, "101", context());
        Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "H1", context());
        // setup() takes the activity through create, start and resume, so its views can be
        // clicked.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.ll_btn_attendance_stud).performClick();
        // The activity is built from the intent the click started, keeping any extras the
        // dashboard put on it.
        AttendanceActivity activity = open(AttendanceActivity.class, nextStartedActivity());

        assertEquals(Arrays.asList("Ravi Kumar 12 2026-12-01 08:05 OUT", "Ravi Kumar 12 2026-12-01 13:10 DINNING",
                "Ravi Kumar 12 2026-12-01 18:30 IN", "Ravi Kumar 12 2026-12-01 22:00 NIGHT"),
                rows(pageList(activity, AllAttendanceFragment.class)));
        // Tab 1 keeps only the OUT and IN records out of the four.
        selectTab(activity, 1);
        RecyclerView inOut = pageList(activity, InAttendanceFragment.class);
        assertEquals(Arrays.asList("Ravi Kumar 12 2026-12-01 08:05 OUT", "Ravi Kumar 12 2026-12-01 18:30 IN"), rows(inOut));
        // A row holder that showed the IN icon and is then reused for the OUT row shows no IN icon.
        RecyclerView.ViewHolder holder = inOut.getAdapter().createViewHolder(inOut, 0);
        // Binding position 1 and then 0 on one holder calls the adapter directly, so the check
        // does not depend on which holder RecyclerView would choose to reuse.
        inOut.getAdapter().bindViewHolder(holder, 1);
        inOut.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_school_in).getVisibility());
        // Tabs 2 and 3 each hold one record: the DINNING record and the NIGHT record.
        selectTab(activity, 2);
        assertEquals(Arrays.asList("Ravi Kumar 12 2026-12-01 13:10 DINNING"),
                rows(pageList(activity, MessAttendanceFragment.class)));
        selectTab(activity, 3);
        assertEquals(Arrays.asList("Ravi Kumar 12 2026-12-01 22:00 NIGHT"),
                rows(pageList(activity, NightAttendanceFragment.class)));
    }

    /**
     * The 800dp height lets all eight rows be laid out, since rows reads only attached children.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void hostelAttendanceListsTheWholeHostel() throws Exception {
        AttendanceActivity activity = openFromHostelDashboard(R.id.ll_btn_attendance_stud, AttendanceActivity.class);

        // Records of three students appear, not only student 101's, because this path starts from
        // the hostel owner's dashboard.
        assertEquals(Arrays.asList("Ravi Kumar 12 2026-12-01 08:05 OUT", "Ravi Kumar 12 2026-12-01 13:10 DINNING",
                "Ravi Kumar 12 2026-12-01 18:30 IN", "Ravi Kumar 12 2026-12-01 22:00 NIGHT",
                "Anil Sharma 14 2026-12-01 09:00 OUT", "Anil Sharma 14 2026-12-01 20:15 DINNING",
                "Anil Sharma 14 2026-12-02 17:45 IN", "Suresh Patil 15 2026-12-02 22:10 NIGHT"),
                rows(pageList(activity, AllAttendanceFragment.class)));
    }

    @Test
    public void enrolledStudentsListActiveAndDeactiveStudents() throws Exception {
        EnrolledStudentActivity activity = openFromHostelDashboard(R.id.ll_btn_enrolled_stud, EnrolledStudentActivity.class);

        // Two active students are on the first tab and one deactive student is on the second.
        assertEquals(Arrays.asList("Ravi Kumar 9000000101 101 12 Active", "Anil Sharma 9000000102 102 14 Active"),
                rows(pageList(activity, EnrolledStudentActiveFragment.class)));
        selectTab(activity, 1);
        RecyclerView deactive = pageList(activity, EnrolledStudentDeActiveFragment.class);
        assertEquals(Arrays.asList("Suresh Patil 9000000103 103 15 Deactive"), rows(deactive));

        // The row's attendance button hands on the student's own status.
        deactive.getChildAt(0).findViewById(R.id.iv_btn_attandance).performClick();
        // getStringExtra returns null for extras put as other types, so these checks also require
        // string extras.
        Intent next = nextStartedActivity();
        assertEquals(AttendanceSingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("student_id"));
        assertEquals("0", next.getStringExtra("status_active"));
    }

    @Test
    public void oneStudentsAttendanceListsTheirRecordsAndStatus() throws Exception {
        EnrolledStudentActivity enrolled = openFromHostelDashboard(R.id.ll_btn_enrolled_stud, EnrolledStudentActivity.class);
        // Child 1 is the second laid-out active row, student 102, whose records the assertions
        // below expect.
        pageList(enrolled, EnrolledStudentActiveFragment.class).getChildAt(1).findViewById(R.id.iv_btn_attandance).performClick();
        AttendanceSingleActivity activity = open(AttendanceSingleActivity.class, nextStartedActivity());

        // The action bar title joins the student id and the status text with ' - '.
        assertEquals("102 - Active", activity.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Anil Sharma 14 2026-12-01 09:00 OUT", "Anil Sharma 14 2026-12-01 20:15 DINNING",
                "Anil Sharma 14 2026-12-02 17:45 IN"),
                rows((RecyclerView) activity.findViewById(R.id.attendance_form)));
    }

    @Test
    public void attendanceMListsEachModeOnItsTab() throws Exception {
        AttendanceMActivity activity = openFromHostelDashboard(R.id.ll_btn_attendance_stud_m, AttendanceMActivity.class);

        // Each tab's fragment reads its own static list of AttendanceMActivity: tab 0 the IN list,
        // tab 1 the MESS list shown as DINNING rows, and tab 2 the NIGHT list.
        assertEquals(Arrays.asList("Ravi Kumar 12 IN", "Anil Sharma 14 IN"),
                rows(pageList(activity, InAttendanceMFragment.class)));
        selectTab(activity, 1);
        assertEquals(Arrays.asList("Ravi Kumar 12 DINNING", "Anil Sharma 14 DINNING"),
                rows(pageList(activity, OutAttendanceMFragment.class)));
        selectTab(activity, 2);
        assertEquals(Arrays.asList("Ravi Kumar 12 NIGHT", "Suresh Patil 15 NIGHT"),
                rows(pageList(activity, HostelOutAttendanceMFragment.class)));
    }

    @Test
    public void hostelersOutListsTheOutRecords() throws Exception {
        HostelerOutActivity activity = openFromHostelDashboard(R.id.ll_btn_attendance_hostelrs_out, HostelerOutActivity.class);

        // Only OUT records are listed on this screen.
        assertEquals(Arrays.asList("Ravi Kumar 12 OUT", "Anil Sharma 14 OUT"),
                rows(pageList(activity, AllAttendanceHOUTFragment.class)));
    }

    @Test
    public void listsWithoutAHostelOrWithoutRecordsSayWhy() throws Exception {
        // Each screen is opened twice, once with an empty hostel id and once with an id that has
        // no records, and must report the reason in a dialog.
        Class<?>[] screens = {AttendanceActivity.class, AttendanceMActivity.class, HostelerOutActivity.class, AttendanceSingleActivity.class};
        for (Class<?> screen : screens) {
            // The same intent, with whoLogin set to hostel and student_id 101, serves both opens
            // of each screen.
            Intent intent = new Intent(context(), screen).putExtra("whoLogin", "hostel").putExtra("student_id", "101");

            Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "", context());
            open(screen.asSubclass(Activity.class), intent);
            // The screen name is the assertion message, so a failure tells which of the four
            // screens missed the dialog.
            assertEquals(screen.getSimpleName(), "Hostel ID not found.", latestDialogMessage());

            Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "H9", context());
            open(screen.asSubclass(Activity.class), intent);
            // latestDialogMessage reads the newest dialog, so this checks the one shown by the
            // second open.
            assertEquals(screen.getSimpleName(), "No Attendance data found.", latestDialogMessage());
        }
    }

    /**
     * Stores hostel H1 before building the owner dashboard, then clicks the given button and opens
     * the screen that click started.
     */
    private static <T extends Activity> T openFromHostelDashboard(int button, Class<T> screen) throws Exception {
        Utils.setPassCodeDataPref(Constants.HOSTEL_ID, "H1", context());
        HostelOwnerDashboardActivity dashboard = Robolectric.buildActivity(HostelOwnerDashboardActivity.class).setup().get();
        dashboard.findViewById(button).performClick();
        return open(screen, nextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Every screen opened this way must have the loading_progress_attend view, because the
        // wait looks for it.
        waitForDownload(activity);
        return activity;
    }

    /**
     * getTabAt returns null past the last tab, so a wrong position throws; the wait afterwards
     * lets the newly shown page finish loading.
     */
    private static void selectTab(AppCompatActivity activity, int position) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        waitForDownload(activity);
    }
}
