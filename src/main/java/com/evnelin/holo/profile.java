/*
 * Signup screen that checks a name, username and optional referral code, sends them in one GET
 * request and, on a successful JSON reply, saves the returned ids and the username to default
 * shared preferences and closes itself. A click runs validateAndSubmit, which on valid input
 * records sentUsername and calls sendSignupRequest. That call hides the submit button behind a
 * spinning progress bar until handleSignupResponse or handleSignupError runs. Each failure they
 * handle shows the same error toast and brings the button back, so the user can try again.
 */
package com.evnelin.holo;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.config.ApiUrls;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class profile extends AppCompatActivity {

    TextInputEditText nameField, userField;
    MaterialButton submitButton;
    RequestQueue requestQueue;
    ProgressBar progressBar;
    SharedPreferences prefs;
    EditText refField;
    /**
     * Written only just before the request is queued, so it matches the latest request sent.
     */
    String sentUsername;

    /**
     * A reply counts as success only when it is longer than 5 characters, parses as a JSON object
     * and its "result" string equals "true". "customer_id" and "ref_id" must then be present too,
     * since a missing key throws into the JSONException branch. A short reply, any other result
     * and unparsable JSON all get the same toast and restore the button.
     */
    private void handleSignupResponse(String output) {
        try {
            if (output.length() > 5) {
                try {
                    JSONObject jObject = new JSONObject(output);
                    String case_result = jObject.getString("result");

                    if (case_result.equals("true")) {
                        String cid = jObject.getString("customer_id");
                        String ref_id = jObject.getString("ref_id");

                        // ذخیره اطلاعات در SharedPreferences
                        prefs.edit().putString("ref_id", ref_id).apply();
                        // apply updates the in-memory preferences at once, so all three values can
                        // be read as soon as finish closes the activity.
                        prefs.edit().putString("customer_id", cid).apply();
                        // The username stored is the one that was sent, whatever the field holds now.
                        prefs.edit().putString("uname", sentUsername).apply();

                        finish();
                    } else {
                        // نمایش پیام خطا در صورت شکست در ثبت نام
                        Toast.makeText(
                                getApplicationContext(),
                                "خطا در ثبت نام ، لطفا مجددا تلاش کنید",
                                Toast.LENGTH_LONG).show();

                        submitButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        progressBar.setIndeterminate(false);
                    }
                } catch (JSONException e) {
                    // نمایش پیام خطا در صورت شکست در ثبت نام
                    Toast.makeText(
                            getApplicationContext(),
                            "خطا در ثبت نام ، لطفا مجددا تلاش کنید",
                            Toast.LENGTH_LONG).show();

                    submitButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    progressBar.setIndeterminate(false);
                }
            } else {
                // نمایش پیام خطا در صورت شکست در ثبت نام
                Toast.makeText(
                        getApplicationContext(),
                        "خطا در ثبت نام ، لطفا مجددا تلاش کنید",
                        Toast.LENGTH_LONG).show();

                submitButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley sends network failures and error status codes here, and they get the same toast and
     * restored button as a rejected reply.
     */
    private void handleSignupError(VolleyError error) {
        // نمایش پیام خطا در صورت شکست در ثبت نام
        Toast.makeText(
                getApplicationContext(),
                "خطا در ثبت نام ، لطفا مجددا تلاش کنید",
                Toast.LENGTH_LONG).show();

        submitButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
    }

    /**
     * requireNonNull throws if a field returns null text. An empty referral code is sent as "no".
     * A name is accepted at 3 to 51 characters and a username at 3 to 21, both inclusive, so "Al"
     * fails and "Ali" passes.
     */
    private void validateAndSubmit(View v) {
        String username = Objects.requireNonNull(userField.getText()).toString();
        String name = Objects.requireNonNull(nameField.getText()).toString();
        String refId = refField.getText().toString();

        if (refId.equals("")) {
            refId = "no";
        }

        StringBuilder notice = new StringBuilder();

        if (name.length() < 3 || name.length() > 51) {
            notice.append("نام و نام خانوادگی باید بیشتر از 4 کاراکتر و کمتر از 50 کاراکتر باشد.\nلطفا برای نوشتن نام خود حتما از کاراکتر های فارسی استفاده کنید.");
        }

        if (username.length() < 3 || username.length() > 21) {
            // Each message is far longer than 2 characters, so length() > 2 just means a message
            // is already there, and the blank line goes only between two messages.
            if (notice.length() > 2) {
                notice.append("\n\n");
            }
            notice.append("نام کاربری باید بیشتر از 4 کاراکتر و کمتر از 20 کاراکتر باشد.");
        }

        System.out.println(notice.length());
        if (notice.length() > 2) {
            Toast.makeText(getApplicationContext(), notice.toString(), Toast.LENGTH_LONG).show();
        } else {
            // Uri.encode percent-encodes each value so spaces and non-ASCII letters survive in the
            // query. The username is appended to ApiUrls.signupUrl with no separator.
            String url = ApiUrls.signupUrl + Uri.encode(username) + "&fname=" + Uri.encode(name) + "&refid="
                    + Uri.encode(refId);
            sentUsername = username;
            sendSignupRequest(url);
        }
    }

    /**
     * Hiding the button while the request is pending stops a second signup from being queued.
     * Volley calls both listeners on the main thread, so they can change views directly.
     */
    public void sendSignupRequest(String regUrl) {
        submitButton.setVisibility(View.GONE);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, regUrl, this::handleSignupResponse,
                this::handleSignupError);

        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.signup_game);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        requestQueue = Volley.newRequestQueue(this);

        progressBar = findViewById(R.id.progressBar);
        submitButton = findViewById(R.id.btn_enter);
        nameField = findViewById(R.id.editName);
        userField = findViewById(R.id.editUser);
        refField = findViewById(R.id.ref);

        submitButton.setOnClickListener(this::validateAndSubmit);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }
}
