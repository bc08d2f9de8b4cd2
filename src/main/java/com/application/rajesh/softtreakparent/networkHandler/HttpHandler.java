/*
 * Fetches a URL with a blocking HTTP GET and returns the body as one string, turning every failure
 * into a logged null result. Callers must run it off the main thread, because Android throws on
 * network use there, and that exception would also end as null.
 */
package com.application.rajesh.softtreakparent.networkHandler;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET requests to the attendance web services.
 */
public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    public HttpHandler() {
    }

    /**
     * Returns the response body, or null when the call fails.
     */
    public String makeServiceCall(Context context, String reqUrl) {
        String response = null;
        try {
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Both limits are 15 seconds; hitting either throws, and the caller gets null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);

            // HttpURLConnection throws here for status codes of 400 and above, so an error page
            // yields null rather than its body.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a '\n', so a non-empty result always ends
                // with one and '\r\n' endings come back as '\n'.
                sb.append(line).append('\n');
            }
            reader.close();
            response = sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return response;
    }
}
