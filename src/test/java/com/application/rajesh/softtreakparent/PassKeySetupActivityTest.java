package com.application.rajesh.softtreakparent;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.activity.DashboardActivity;
import com.application.rajesh.softtreakparent.activity.HostelOwnerDashboardActivity;
import com.application.rajesh.softtreakparent.activity.PassKeySetupActivity;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.utility.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PassKeySetupActivityTest extends AppTestBase {

    @Test
    public void setupTakesTheSameCodeTwiceThenOpensTheParentDashboard() {
        PassKeySetupActivity activity = start("N");
        assertEquals("Setup your PassCode", prompt(activity));
        enter(activity, "1234");
        assertEquals("Reconfirm your passcode", prompt(activity));
        assertNull(nextStartedActivity());
        enter(activity, "1234");

        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("1234", Utils.getPassCodeDataPref(Constants.PASSCODE_DATA_PREF, activity));
        assertTrue(Utils.getPassCodePref(Constants.PASSCODE_PREF, activity));
        assertTrue(Utils.getLoginPref(Constants.LOGIN_PREF, activity));
        assertFalse(Utils.getLoginPref(Constants.LOGIN_HOSTEL, activity));
    }

    @Test
    public void setupRefusesADifferentSecondCode() {
        PassKeySetupActivity activity = start("Y");
        enter(activity, "1234");
        enter(activity, "4321");
        assertEquals("Passcode do not match. Please enter passcode again..", error(activity));
        assertNull(nextStartedActivity());
        assertFalse(Utils.getLoginPref(Constants.LOGIN_PREF, activity));
    }

    @Test
    public void hostelSetupKeepsItsHostelFlagWhenTheScreenIsRecreated() {
        Intent intent = new Intent(context(), PassKeySetupActivity.class).putExtra("IsHostelLogin", "Y");
        PassKeySetupActivity activity = Robolectric.buildActivity(PassKeySetupActivity.class, intent).setup().recreate().get();
        enter(activity, "1234");
        enter(activity, "1234");

        assertEquals(HostelOwnerDashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(Utils.getLoginPref(Constants.LOGIN_HOSTEL, activity));
    }

    @Test
    public void checkRefusesAWrongCodeAndOpensTheDashboardThatLoginHostelNames() {
        Utils.setPassCodeDataPref(Constants.PASSCODE_DATA_PREF, "2468", context());
        Utils.setPassCodePref(Constants.PASSCODE_PREF, true, context());
        Utils.setLoginPref(Constants.LOGIN_HOSTEL, true, context());
        PassKeySetupActivity activity = start(null);
        assertEquals("Enter your PassCode", prompt(activity));

        enter(activity, "1357");
        assertEquals("Wrong passcode. Please try again.", error(activity));
        assertNull(nextStartedActivity());

        enter(activity, "DEL");
        enter(activity, "DEL");
        enter(activity, "DEL");
        enter(activity, "DEL");
        enter(activity, "2468");
        assertEquals(HostelOwnerDashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static PassKeySetupActivity start(String hostelLogin) {
        Intent intent = new Intent(context(), PassKeySetupActivity.class);
        if (hostelLogin != null) {
            intent.putExtra("IsHostelLogin", hostelLogin);
        }
        return Robolectric.buildActivity(PassKeySetupActivity.class, intent).setup().get();
    }

    /** Presses the keys of the passcode view: each digit of the text, or the key named DEL. */
    private static void enter(PassKeySetupActivity activity, String keys) {
        ViewGroup passCodeView = activity.findViewById(R.id.pass_code_view);
        for (String key : keys.equals("DEL") ? new String[]{keys} : keys.split("")) {
            key(passCodeView, key).performClick();
        }
    }

    private static Button key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && key((ViewGroup) child, label) != null) {
                return key((ViewGroup) child, label);
            }
        }
        return null;
    }

    private static String prompt(PassKeySetupActivity activity) {
        return ((TextView) activity.findViewById(R.id.promptview)).getText().toString();
    }

    private static String error(PassKeySetupActivity activity) {
        TextView error = activity.findViewById(R.id.promptviewError);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }
}
