/*
 * Forwards straight to PassKeySetupActivity when LOGIN_PREF is set; otherwise shows a sign-in form
 * for a parent or, with the checkbox ticked, a hostel. attemptLogin validates the fields and
 * connectivity, then starts one HitServerLogin task; mAuthTask holds it while it runs and also
 * blocks a second attempt. On success the task copies the returned fields into preferences and
 * opens PassKeySetupActivity with an IsHostelLogin flag.
 */
package com.application.rajesh.softtreakparent.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.application.rajesh.softtreakparent.R;
import com.application.rajesh.softtreakparent.helper.Constants;
import com.application.rajesh.softtreakparent.networkHandler.HttpHandler;
import com.application.rajesh.softtreakparent.utility.Utils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: goes straight to the passcode check once a passcode was set up, else signs a parent or
 * a hostel in.
 */
public class LoginActivity extends AppCompatActivity {

    private Context mContext;

    // UI references.
    private EditText mUserIdView;
    private EditText mPasswordView;
    private CheckBox mHostelLoginView;
    private View mLoginFormView;
    private View mProgressView;

    /**
     * Non-null only while a login request runs; cleared in onPostExecute and onCancelled.
     */
    private HitServerLogin mAuthTask = null;
    private String TAG = LoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The return is needed: this path skips setContentView, so the view lookups below would
        // find nothing and the button setup would fail.
        if (Utils.getLoginPref(Constants.LOGIN_PREF, mContext)) {
            startActivity(new Intent(mContext, PassKeySetupActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        mUserIdView = (EditText) findViewById(R.id.user_id);
        mPasswordView = (EditText) findViewById(R.id.password);
        mHostelLoginView = (CheckBox) findViewById(R.id.cb_hostel_login);
        mLoginFormView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.login_progress);

        Button mSignInButton = (Button) findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
    }

    private void attemptLogin() {
        // A request is already running; further taps are ignored until it finishes.
        if (mAuthTask != null) {
            return;
        }

        mUserIdView.setError(null);
        mPasswordView.setError(null);

        String userId = mUserIdView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The password is checked before the user id, so when both are empty focus ends on the
        // user id field, the later assignment.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError("This field is required");
            focusView = mPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(userId)) {
            mUserIdView.setError("This field is required");
            focusView = mUserIdView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            return;
        }

        // Only checks that an active network is connected; an unreachable server still surfaces
        // later as a null response.
        if (!isConnectingToInternet()) {
            ShowToast("No Internet Connection, Please connect to internet.");
            return;
        }

        // Show a progress spinner, and kick off a background task to
        // perform the user login attempt.
        showProgress(true);
        // The hostel flag is read from the checkbox now, so ticking it later does not change this
        // attempt.
        mAuthTask = new HitServerLogin(userId, password, mHostelLoginView.isChecked());
        mAuthTask.execute((Void) null);
    }

    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void ShowToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    private boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null with no active network, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public class HitServerLogin extends AsyncTask<Void, Void, String> {

        private final String mUserId;
        private final String mPassword;
        private final boolean mIsHostel;

        HitServerLogin(String userId, String password, boolean isHostel) {
            mUserId = userId;
            mPassword = password;
            mIsHostel = isHostel;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The checkbox picks the endpoint; both credentials are URL-encoded so characters
                // like & or = stay inside their values.
                String URL = "http://hostel-service.example/" + (mIsHostel ? "hostel_login.php" : "parent_login.php") +
                        "?user_id=" + URLEncoder.encode(mUserId, "utf-8") +
                        "&password=" + URLEncoder.encode(mPassword, "utf-8");

                // Making a request to url and getting response
                String jsonStr = new HttpHandler().makeServiceCall(mContext, URL);
                Log.e(TAG, "Response from url: " + jsonStr);
                return jsonStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception is printed and reported as null, which onPostExecute shows as a
            // reachability error.
            return null;
        }

        @Override
        protected void onPostExecute(final String response) {
            // Cleared first so the user can retry even when parsing below fails.
            mAuthTask = null;
            showProgress(false);

            if (response == null) {
                Utils.showErrorDialog("Couldn't reach the server. Please try again.", mContext);
                return;
            }

            try {
                // Expected shape: an object with a "posts" array whose first entry holds a "post"
                // object; an empty array means the credentials were rejected.
                JSONArray posts = new JSONObject(response).getJSONArray("posts");
                if (posts.length() == 0) {
                    mPasswordView.setError("Invalid ID or password");
                    mPasswordView.requestFocus();
                    return;
                }

                JSONObject post = posts.getJSONObject(0).getJSONObject("post");
                // A hostel sign-in stores four fields, a parent sign-in seven.
                String[] keys = mIsHostel
                        ? new String[]{Constants.HOSTEL_ID, Constants.HOSTEL_NAME, Constants.HOSTEL_CONTACT, Constants.MANAGER_ID}
                        : new String[]{Constants.PARENT_ID, Constants.STUDENT_ID, Constants.STUDENT_NAME, Constants.ROOM_NO,
                        Constants.HOSTEL_ID, Constants.HOSTEL_NAME, Constants.HOSTEL_CONTACT};
                // The server names each field as its preference key.
                for (String key : keys) {
                    // A missing key throws JSONException partway through, leaving the earlier
                    // fields saved and no navigation.
                    Utils.setPassCodeDataPref(key, post.getString(key), mContext);
                }

                Intent intent = new Intent(mContext, PassKeySetupActivity.class);
                // "Y" or "N" tells PassKeySetupActivity which kind of account signed in; finish()
                // keeps Back from returning to this form.
                intent.putExtra("IsHostelLogin", mIsHostel ? "Y" : "N");
                startActivity(intent);
                finish();
            } catch (final JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // Same cleanup as onPostExecute, so a cancelled attempt frees the guard and restores
            // the form.
            mAuthTask = null;
            showProgress(false);
        }
    }
}
