package com.application.rajesh.softtreakparent;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.application.rajesh.softtreakparent.activity.LoginActivity;
import com.application.rajesh.softtreakparent.activity.PassKeySetupActivity;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.utility.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void startShowsTheFormUntilAPasscodeIsSetUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.sign_in_button).isShown());
        assertNull(nextStartedActivity());

        Utils.setLoginPref(Constants.LOGIN_PREF, true, context());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        Intent next = nextStartedActivity();
        assertEquals(PassKeySetupActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("IsHostelLogin"));
    }

    @Test
    public void parentLoginStoresTheStudentAndOpensPasscodeSetup() throws Exception {
        Intent next = signIn("parent1", "parent123", false);
        assertEquals(PassKeySetupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("N", next.getStringExtra("IsHostelLogin"));
        assertEquals("parent1", pref(Constants.PARENT_ID));
        assertEquals("101", pref(Constants.STUDENT_ID));
        assertEquals("Ravi Kumar", pref(Constants.STUDENT_NAME));
        assertEquals("12", pref(Constants.ROOM_NO));
        assertEquals("H1", pref(Constants.HOSTEL_ID));
        assertEquals("Green Valley Hostel", pref(Constants.HOSTEL_NAME));
        assertEquals("9876500001", pref(Constants.HOSTEL_CONTACT));
    }

    @Test
    public void hostelLoginStoresTheHostelAndOpensPasscodeSetup() throws Exception {
        Intent next = signIn("manager2", "lake123", true);
        assertEquals("Y", next.getStringExtra("IsHostelLogin"));
        assertEquals("H2", pref(Constants.HOSTEL_ID));
        assertEquals("Lake View Hostel", pref(Constants.HOSTEL_NAME));
        assertEquals("9876500002", pref(Constants.HOSTEL_CONTACT));
        assertEquals("manager2", pref(Constants.MANAGER_ID));
        assertEquals("", pref(Constants.STUDENT_ID));
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoServerKeepTheForm() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final EditText userId = login.findViewById(R.id.user_id);
        final EditText password = login.findViewById(R.id.password);

        login.findViewById(R.id.sign_in_button).performClick();
        assertEquals("This field is required", userId.getError().toString());
        assertEquals("This field is required", password.getError().toString());
        assertTrue(login.findViewById(R.id.sign_in_button).isShown());

        // A parent's login is not a hostel's.
        userId.setText("parent1");
        password.setText("parent123");
        ((CheckBox) login.findViewById(R.id.cb_hostel_login)).setChecked(true);
        login.findViewById(R.id.sign_in_button).performClick();
        waitUntil(() -> password.getError() != null);
        assertEquals("Invalid ID or password", password.getError().toString());
        assertFalse(login.isFinishing());
        assertEquals("", pref(Constants.HOSTEL_ID));

        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            login.findViewById(R.id.sign_in_button).performClick();
            waitUntil(() -> latestDialogMessage() != null);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(login.isFinishing());
        assertNull(nextStartedActivity());
    }

    private static Intent signIn(String userId, String password, boolean hostel) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_hostel_login)).setChecked(hostel);
        login.findViewById(R.id.sign_in_button).performClick();
        waitUntil(login::isFinishing);
        return nextStartedActivity();
    }

    private static String pref(String key) {
        return Utils.getPassCodeDataPref(key, context());
    }
}
