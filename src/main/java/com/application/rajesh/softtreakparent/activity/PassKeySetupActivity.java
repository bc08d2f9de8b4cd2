/*
 * Runs a four-character passcode screen in one of two modes, chosen by the PASSCODE_PREF flag from
 * Utils. When the flag is true, the entry is checked against the stored passcode; otherwise the
 * user sets a new passcode by typing it twice. initPassView styles the keypad and prompt, then
 * calls bindEvents, whose listener holds all of the logic. Setup progress is kept in passCodeEnter
 * and flag_reenter between listener calls. hostelLogin comes from the launching intent's
 * "IsHostelLogin" extra, is kept across recreation, and picks the dashboard opened after a new
 * passcode is saved.
 */
package com.application.rajesh.softtreakparent.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.utility.Utils;
import com.rajesh.mofhw.mypasscode.PassCodeView;

public class PassKeySetupActivity extends AppCompatActivity  {

    private TextView promptViewError;
    private TextView promptView;
    private final String PASSCODE = "1234";
    private PassCodeView passCodeView;
    /**
     * Holds the first entry during setup. It stays set after a mismatch, so later entries are
     * compared with it again.
     */
    private String passCodeEnter = null;
    private String passCodeReEnter = null;
    /**
     * False while waiting for the first setup entry, and true while waiting for the confirmation
     * entry.
     */
    private boolean flag_reenter = false;
    private String hostelLogin ;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_key_setup);
        // On first creation the value comes from the intent extras; if there are none, hostelLogin
        // stays null. After recreation it comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                hostelLogin = null;
            } else {
                hostelLogin = extras.getString("IsHostelLogin");
            }
        } else {
            hostelLogin = (String) savedInstanceState.getSerializable("IsHostelLogin");
        }
        initPassView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity, for example after rotation, still sends a new
        // passcode to the right dashboard.
        outState.putSerializable("IsHostelLogin", hostelLogin);
    }

    private void initPassView() {
        this.passCodeView = (PassCodeView) findViewById(R.id.pass_code_view);
        promptViewError = (TextView) findViewById(R.id.promptviewError);
        promptViewError.setVisibility(View.INVISIBLE);
        this.promptView = (TextView) findViewById(R.id.promptview);
        // The prompt text matches the mode the listener will use, because both read the same
        // PASSCODE_PREF flag.
        if (Utils.getPassCodePref(Constants.PASSCODE_PREF, PassKeySetupActivity.this) == true){
            this.promptView.setText("Enter your PassCode");
        } else {
            this.promptView.setText("Setup your PassCode");
        }
        // The same bold font asset is applied to the keypad keys and the prompt. bindEvents is
        // called last, so the listener is attached to a fully set up view.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Font-Bold.ttf");
        this.passCodeView.setTypeFace(font);
        this.passCodeView.setKeyTextColor(getResources().getColor(R.color.white));
        this.passCodeView.setEmptyDrawable(R.drawable.empty_dot);
        this.passCodeView.setFilledDrawable(R.drawable.filled_dot);
        this.promptView.setTypeface(font);
        bindEvents();
    }

    private void vibAlert(){
        try {
            // Any failure to get or use the vibrator is only logged. The error text has already
            // been shown, and the flow continues.
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            v.vibrate(300);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void bindEvents() {
        this.passCodeView.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Only a complete four-character entry is handled; shorter partial input is
                // ignored.
                if (text.length() == 4) {
                    if (Utils.getPassCodePref(Constants.PASSCODE_PREF, PassKeySetupActivity.this) == true) {
                        // Verification compares case-insensitively with the value stored by
                        // setPassCodeDataPref during setup.
                        if (text.equalsIgnoreCase(Utils.getPassCodeDataPref(Constants.PASSCODE_DATA_PREF, PassKeySetupActivity.this))) {
                            promptViewError.setVisibility(View.VISIBLE);
                            promptViewError.setText("Success");
                            promptViewError.setTextColor(getResources().getColor(R.color.white));
                            // The dashboard opened on success depends on the LOGIN_HOSTEL flag
                            // saved when the passcode was set, not on hostelLogin. Both paths pass
                            // "Login" as true, reset the keypad and finish this screen, so going
                            // back does not return here.
                            if (Utils.getPassCodePref(Constants.LOGIN_HOSTEL,PassKeySetupActivity.this) == true) {
                                Intent intent = new Intent(PassKeySetupActivity.this, HostelOwnerDashboardActivity.class);
                                intent.putExtra("Login", true);
                                startActivity(intent);
                                passCodeView.reset();
                                finish();
                            } else{
                                Intent intent = new Intent(PassKeySetupActivity.this, DashboardActivity.class);
                                intent.putExtra("Login", true);
                                startActivity(intent);
                                passCodeView.reset();
                                finish();
                            }
                        } else {
                            // A wrong entry changes no stored preference; the user simply types
                            // again.
                            passCodeView.setError(true);
                            promptViewError.setVisibility(View.VISIBLE);
                            promptViewError.setText("Wrong passcode. Please try again.");
                            promptViewError.setTextColor(getResources().getColor(R.color.white));
                            vibAlert();
                        }
                    } else {
                        // Example: typing 1357 stores it, changes the prompt and clears the
                        // keypad. Typing 1357 again matches and saves it, while typing 1358 shows
                        // the mismatch message.
                        if (!flag_reenter){
                            passCodeEnter = text;
                            promptView.setText("Reconfirm your passcode");
                            passCodeView.reset();
                            flag_reenter = true;
                        } else if (flag_reenter) {
                            passCodeReEnter = text;
                            if (passCodeReEnter.equals(passCodeEnter)){
                                // The setup state is cleared before saving, so a later setup on
                                // this instance starts from the first entry.
                                passCodeEnter = null;
                                flag_reenter = false;
                                // Saves the passcode, marks a passcode as set and marks the user
                                // as logged in. The next time this screen opens, it verifies
                                // instead of setting up.
                                Utils.setPassCodeDataPref(Constants.PASSCODE_DATA_PREF, passCodeReEnter,PassKeySetupActivity.this);
                                Utils.setPassCodePref(Constants.PASSCODE_PREF,true,PassKeySetupActivity.this);
                                Utils.setLoginPref(Constants.LOGIN_PREF,true,PassKeySetupActivity.this);
                                promptViewError.setVisibility(View.VISIBLE);
                                promptViewError.setText("Success");
                                promptViewError.setTextColor(getResources().getColor(R.color.white));
                                // Only "Y", in any case, selects the hostel dashboard; null or any
                                // other value selects the standard dashboard. The choice is stored
                                // in LOGIN_HOSTEL for later verification.
                                if ("Y".equalsIgnoreCase(hostelLogin)){
                                    Utils.setLoginPref(Constants.LOGIN_HOSTEL,true,PassKeySetupActivity.this);
                                    Intent intent = new Intent(PassKeySetupActivity.this, HostelOwnerDashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                    passCodeView.reset();
                                } else {
                                    Utils.setLoginPref(Constants.LOGIN_HOSTEL,false,PassKeySetupActivity.this);
                                    Intent intent = new Intent(PassKeySetupActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                    passCodeView.reset();
                                }
                            } else {
                                promptViewError.setVisibility(View.VISIBLE);
                                promptViewError.setText("Passcode do not match. Please enter passcode again..");
                                promptViewError.setTextColor(getResources().getColor(R.color.white));
                                // Forces PASSCODE_PREF back to false, so the screen stays in setup
                                // mode. flag_reenter is left true, so the next entry is treated as
                                // another confirmation of the first one.
                                Utils.setPassCodePref(Constants.PASSCODE_PREF,false,PassKeySetupActivity.this);
                                vibAlert();
                                passCodeView.setError(true);
                            }
                        } else {
                            Intent intent = new Intent(PassKeySetupActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            passCodeView.reset();
                        }
                    }
                }


            }
        });

    }

}
