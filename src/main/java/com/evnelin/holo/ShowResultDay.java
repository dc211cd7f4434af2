/*
 * Shows the daily ranking for the stored customer. onCreate finds the views, fills the avatar
 * table, sizes the header cells from the screen width and calls loadResults with the stored
 * customer id appended to the results URL. Volley then calls parseResults or handleResultsError on
 * the main thread. parseResults turns every array element but the last into a ranked row kept in
 * five parallel lists, shows the last element as the user's own result, and binds the lists to a
 * RankAdapter whose click callback toasts a value from cups.
 */
package com.evnelin.holo;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.evnelin.holo.ui.home.RankAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowResultDay extends AppCompatActivity {
    ProgressBar progressBar;
    RecyclerView resultList;
    RankAdapter adapter;
    View firstDivider, secondDivider;
    TextView rankCell, nameCell, scoreCell;
    RequestQueue requestQueue;
    TextView yourScoreText, yourNameText, yourRankText, informationText;
    ImageView avatarImage;
    SharedPreferences prefs;
    String customerId;
    /**
     * Avatar drawables in order; a server avatar value of "0" maps to n1 and "11" to n12.
     */
    List<Integer> avatarIds;

    // Variable for rank picker
    private List<String> names = new ArrayList<>();
    /**
     * Parallel to names, ids, avatars and cups: index i of each list belongs to the same ranked
     * row.
     */
    private List<String> scores = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();
    private List<String> avatars = new ArrayList<>();
    private List<String> cups = new ArrayList<>();

    /**
     * Width of the whole display in pixels, taken from the system resources rather than this
     * window.
     */
    public static int screenWidth(){return Resources.getSystem().getDisplayMetrics().widthPixels;}

    /**
     * Uses id as an index into cups; an index out of range throws, is caught, and shows no toast.
     */
    private void showScore(int id){
        try{
            String score=cups.get(id);
            Toast.makeText(getApplicationContext(),"امتیاز : "+score,Toast.LENGTH_SHORT).show();
        }catch (Exception e){
        }

    }

    // Method to parse the rank list retrieved from Internet
    private void parseResults(String results) {

        // The spinner is hidden as soon as any response arrives, including one that is then
        // skipped.
        progressBar.setVisibility(View.GONE);

        //Set progressbar
        progressBar.setIndeterminate(false);

        // Check if results is not null
        if (results != null) {

            // Parse all page strings
            try {

                // Check if results are received

                if(results.length() > 5) {

                    // Reached only for bodies longer than five characters; a shorter one, such as
                    // an empty array, binds no adapter.
                    try {

                        // A body that is not a JSON array throws JSONException here, and the
                        // finally block still binds the empty lists.
                        JSONArray jsonArray = new JSONArray(results);

                        System.out.println(results);
                        System.out.println(jsonArray.length());

                        String name, score, userId, avatar,cup;

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // The last entry holds the current user's own result
                            if(i == (jsonArray.length() - 1)){

                                try {
                                    // Any missing key throws and is caught below, leaving the
                                    // header with whatever was set before the failure.
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    name = object.getString("uname");
                                    avatar = object.getString("avatar");
                                    cup = object.getString("cup");
                                    String rate = object.getString("rate");
                                    String info = object.getString("info");
                                    String hidem = object.getString("hidem");

                                    // Info shorter than three characters hides the information
                                    // view instead of showing it.
                                    if (info.length()<3){
                                        informationText.setVisibility(View.GONE );
                                    }else {
                                        informationText.setText(info);
                                    }

                                    yourNameText.setText(name);
                                    yourScoreText.setText(String.format("%s %s","امتیاز شما :",cup));
                                    yourRankText.setText(String.format("%s %s","رتبه شما :",rate));

                                    // The avatar string is parsed as an index into avatarIds, so
                                    // "4" shows n5. A value outside 0 to 11, or one that is not a
                                    // number, throws and leaves the image unchanged.
                                    avatarImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), avatarIds.get(Integer.parseInt(avatar))));

                                } catch (Exception e) {}

                            }else{
                                // Ranked rows have no inner try: a bad row throws out of the loop,
                                // keeping the rows already added and dropping the rest.
                                JSONObject object = jsonArray.getJSONObject(i);

                                userId = object.getInt("id")+"";
                                score = object.getString("money");
                                name = object.getString("username");
                                avatar = object.getString("avatar");
                                cup = object.getString("cup");

                                // Every field is read before the first add, so a failing row adds
                                // nothing and the five lists stay the same length.
                                ids.add(Integer.parseInt(userId));
                                names.add(name);
                                scores.add(String.format("%s %s", score, "تومان"));
                                avatars.add(avatar);
                                cups.add(cup);

                            }

                        }

                    }catch (JSONException e){

                        e.printStackTrace();

                    }finally {

                        // The finally block binds the adapter both after a full parse and after a
                        // JSONException.
                        adapter = new RankAdapter(this, ids,
                                names, scores, cups,avatars, id -> {

                            showScore(id);

                        });
                        resultList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                                RecyclerView.VERTICAL, false));
                        resultList.setAdapter(adapter);
                    }

                }
            } catch (Exception e) { e.printStackTrace();}
        }
    }

    private void handleResultsError(VolleyError volleyError) {
        // Hides the progress bar made visible by loadResults and tells the user.
        System.out.println("Error2");
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        Toast.makeText(getApplicationContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows an indeterminate spinner while the request runs; parseResults or handleResultsError
     * hides it.
     */
    public void loadResults(String resultRequestUrl){

        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        // Create a request using Volley API to perform the loading
        StringRequest stringRequest = new StringRequest(Request.Method.GET, resultRequestUrl,
                this::parseResults, this::handleResultsError);

        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_result_day);

        // The queue belongs to this activity and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        progressBar = findViewById(R.id.progressBar);
        resultList = findViewById(R.id.rec);

        avatarImage = findViewById(R.id.img_user);
        firstDivider = findViewById(R.id.s1);
        secondDivider = findViewById(R.id.s2);
        rankCell = findViewById(R.id.s3);
        nameCell = findViewById(R.id.s4);
        scoreCell = findViewById(R.id.s5);

        yourScoreText = findViewById(R.id.your1);
        yourNameText = findViewById(R.id.your2);
        yourRankText = findViewById(R.id.your3);

        informationText = findViewById(R.id.information);


        // Order matters: the list index is the avatar number sent by the server.
        avatarIds = new ArrayList<>();
        //Set Avatar images
        avatarIds.add(R.drawable.n1);
        avatarIds.add(R.drawable.n2);
        avatarIds.add(R.drawable.n3);
        avatarIds.add(R.drawable.n4);
        avatarIds.add(R.drawable.n5);
        avatarIds.add(R.drawable.n6);
        avatarIds.add(R.drawable.n7);
        avatarIds.add(R.drawable.n8);
        avatarIds.add(R.drawable.n9);
        avatarIds.add(R.drawable.n10);
        avatarIds.add(R.drawable.n11);
        avatarIds.add(R.drawable.n12);

        // Size the header cells relative to the screen width
        int cellWidth = screenWidth()/12;

        // On a 1080-pixel display cellWidth is 90, so the divider and name cells are 90 square and
        // the rank and score cells are 360 by 90.
        firstDivider.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellWidth));

        rankCell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth * 4, cellWidth));

        nameCell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellWidth));

        scoreCell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth * 4, cellWidth));

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Falls back to "0" when no id is stored, and that value is still sent in the URL.
        customerId = prefs.getString("customer_id", "0");

        loadResults(ApiUrls.dayResultUrl+customerId);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads as the activity is torn down.
        requestQueue.stop();
        super.onDestroy();
    }
}
