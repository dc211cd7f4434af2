/*
 * Shows four ticket cards filled from the customer's profile, which is fetched from the server and
 * cached field by field in the default shared preferences, next to a countdown to the coming
 * midnight. onCreate binds the views, requests the profile for the stored customer id and starts
 * the timer. onStop cancels the timer, and onRestart requests the profile again and re-posts the
 * timer. Each card's click handler reads its cached ticket count and the cached coin count, lowers
 * the ticket count in the preferences and opens Quiz, first showing a dialog when there are no
 * coins. The one AlertDialog.Builder field is reused by every dialog, and each use sets its title,
 * message and both buttons again before showing it.
 */
package com.evnelin.holo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.config.ApiUrls;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public class SelectLevel extends AppCompatActivity {


    /**
     * Shared by showNoTicketDialog and the four click handlers. Every caller resets the title,
     * message, cancelable flag and both buttons, so no setting from an earlier dialog carries into
     * the next one.
     */
    AlertDialog.Builder builder;
    ProgressBar progressBar;
    RequestQueue requestQueue;
    View contentLayout;
    SharedPreferences prefs;

    /**
     * Show the c1 to c4 strings from the profile response, in card order, exactly as received.
     */
    TextView ticket1;
    TextView ticket2;
    TextView ticket3;
    TextView ticket4;

    CardView ticketCard1;

    CardView ticketCard2;

    CardView ticketCard3;
    CardView ticketCard4;

    /**
     * Show the cup1 to cup4 values; all four are hidden together when cup1 is "0".
     */
    TextView gift1;
    TextView gift2;
    TextView gift3;
    TextView gift4;

    TextView titleText;
    TextView noticeText;

    /**
     * Hour, minute and second fields of the midnight countdown, written once a second by
     * timeupdater.
     */
    private TextView h;
    private TextView m;
    private TextView s;
    /**
     * Read from the preferences in onCreate with default "0" and reused as the URL suffix in
     * onRestart. A successful response writes customer_id back to the preferences, but this field
     * keeps the value read in onCreate.
     */
    String customerId;
    /**
     * Created on the activity's main thread, so timeupdater runs there and can write to views
     * directly.
     */
    private Handler mHandler = new Handler();
    /**
     * Built in startTimer, which onCreate calls. onStop removes it and onRestart posts it again,
     * and both always run after onCreate.
     */
    private Runnable timeupdater;

    /**
     * Called when the clicked card has no tickets, and after a profile load when all four counts
     * are "0". The positive button opens StatusPageActivity with the offer extra set to false; the
     * negative button only dismisses.
     */
    private void showNoTicketDialog() {

        builder.setTitle("بلیط موجود نیست");
        builder.setMessage("لطفا در بخش فروشگاه بلیط ورود انتخاب کنید و سپس به این قسمت برگردید و مسابقه را شروع کنید");
        builder.setCancelable(true);

        builder.setPositiveButton("بریم فروشگاه", (dialog, which) -> {

            Intent intent = new Intent(this, StatusPageActivity.class);
            intent.putExtra("offer", false);
            startActivity(intent);
        });

        builder.setNegativeButton("بستن", (dialog, which) -> {
            dialog.dismiss();
        });

        builder.create().show();

    }

    // Counts down every second to the coming midnight.
    private void startTimer() {
        timeupdater = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is scheduled before any work, so a pass that throws still
                    // leaves the countdown running. The else branch below removes exactly this
                    // just-posted callback to end the loop.
                    mHandler.postDelayed(this, 1000);

                    Calendar date = Calendar.getInstance();
                    // A lenient Calendar rolls hour 24 over to 00:00 of the next day, so date
                    // becomes the coming midnight.
                    date.set(Calendar.HOUR_OF_DAY, 24);
                    date.set(Calendar.MINUTE, 0);
                    date.set(Calendar.SECOND, 0);

                    Date currentDate = new Date();

                    // date is built from the current day, so now normally lies before it. Only
                    // when midnight passes between the two reads does the else branch stop the
                    // loop.
                    if (!currentDate.after(date.getTime())) {

                        // Example: 3,725,000 ms left gives 3,725,000 / 3,600,000 = 1 hour, 62 % 60
                        // = 2 minutes and 3,725 % 60 = 5 seconds.
                        long diffe = date.getTime().getTime() - currentDate.getTime();

                        // The % 24 changes the result only at a difference of exactly 24 hours,
                        // which it shows as 0.
                        long hours = diffe / (60 * 60 * 1000) % 24;


                        long minutes = diffe / (60 * 1000) % 60;


                        long seconds = diffe / 1000 % 60;

                        // Values are written without zero padding, so five seconds shows as 5, not
                        // 05.
                        h.setText(String.valueOf(hours));
                        m.setText(String.valueOf(minutes));
                        s.setText(String.valueOf(seconds));
                    } else {
                        mHandler.removeCallbacks(timeupdater);
                    }
                } catch (Exception e) {

                    // Errors are only printed; the tick posted at the top of run keeps the
                    // countdown going.
                    e.printStackTrace();
                }
            }
        };

        // A zero delay runs the first tick on the next pass of the message loop, instead of
        // leaving the fields blank for a second.
        mHandler.postDelayed(timeupdater, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        builder = new AlertDialog.Builder(SelectLevel.this);

        // Must come before the findViewById calls below, which find nothing until the layout is
        // set.
        setContentView(R.layout.select_game);

        // One queue per activity instance; the requests from both onCreate and onRestart go into
        // it.
        requestQueue = Volley.newRequestQueue(SelectLevel.this);
        progressBar = findViewById(R.id.progressBar);
        contentLayout = findViewById(R.id.linearLayout2);
        ticket1 = findViewById(R.id.ticket1);
        ticket2 = findViewById(R.id.ticket2);
        ticket3 = findViewById(R.id.ticket3);
        ticket4 = findViewById(R.id.ticket4);
        ticketCard1 = findViewById(R.id.tik1);
        ticketCard2 = findViewById(R.id.tik2);
        ticketCard3 = findViewById(R.id.tik3);
        ticketCard4 = findViewById(R.id.tik4);
        gift1 = findViewById(R.id.gift1);
        gift2 = findViewById(R.id.gift2);
        gift3 = findViewById(R.id.gift3);
        gift4 = findViewById(R.id.gift4);
        titleText = findViewById(R.id.text1);
        noticeText = findViewById(R.id.text2);
        h = findViewById(R.id.hour);
        m = findViewById(R.id.min);
        s = findViewById(R.id.sec);
        // The same default preferences hold customer_id and every profile field cached by
        // fetchCustomerData, and the click handlers read them back from here.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        ticketCard1.setOnClickListener(v -> onTicket1Clicked(v));
        ticketCard2.setOnClickListener(v -> onTicket2Clicked(v));
        ticketCard3.setOnClickListener(v -> onTicket3Clicked(v));
        ticketCard4.setOnClickListener(v -> onTicket4Clicked(v));

        // With no stored id, the request goes to profileUrl with "0" appended.
        customerId = prefs.getString("customer_id", "0");
        fetchCustomerData(ApiUrls.profileUrl + customerId);
        // The timer starts at once and does not wait for the request. Volley delivers the response
        // later on the main thread.
        startTimer();


    }

    /**
     * Hides the content behind an indeterminate progress bar, sends a GET to url and restores the
     * content whichever way the request ends. Only the success path updates views and preferences.
     * The call is asynchronous, so this method returns before any of that UI work happens.
     */
    public void fetchCustomerData(String url) {
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    // Caches the customer's data and shows the ticket counts and gifts.
                    try {
                        // Responses of five characters or fewer are not parsed, yet the finally
                        // block still reveals the content with whatever the views held before.
                        if (response.length() > 5) {
                            JSONObject jsonObject = new JSONObject(response);
                            String id, name, image, cup, c1, c2, c3, c4, cc, g1, g2, g3, g4, hidem, tst, tmm, mm;

                            // getString throws JSONException for a missing key, and the catch then
                            // skips every later step. So no preference is written and no view is
                            // updated unless all seventeen keys are present.
                            id = jsonObject.getString("customer_id");
                            name = jsonObject.getString("uname");
                            image = jsonObject.getString("avatar");
                            cup = jsonObject.getString("cup");
                            c1 = jsonObject.getString("c1");
                            c2 = jsonObject.getString("c2");
                            c3 = jsonObject.getString("c3");
                            c4 = jsonObject.getString("c4");
                            cc = jsonObject.getString("cc");
                            g1 = jsonObject.getString("cup1");
                            g2 = jsonObject.getString("cup2");
                            g3 = jsonObject.getString("cup3");
                            g4 = jsonObject.getString("cup4");
                            hidem = jsonObject.getString("hidem");
                            tst = jsonObject.getString("tst");
                            tmm = jsonObject.getString("tmm");
                            mm = jsonObject.getString("mm");

                            // Each key gets its own editor and apply. The click handlers read c1
                            // to c4 and cc under these same names, so the keys here and there must
                            // stay identical.
                            prefs.edit().putString("customer_id", id).apply();
                            prefs.edit().putString("uname", name).apply();


                            prefs.edit().putString("avatar", image).apply();

                            prefs.edit().putString("cup", cup).apply();

                            prefs.edit().putString("c1", c1).apply();

                            prefs.edit().putString("c2", c2).apply();

                            prefs.edit().putString("c3", c3).apply();

                            prefs.edit().putString("c4", c4).apply();

                            prefs.edit().putString("cc", cc).apply();

                            prefs.edit().putString("cup1", g1).apply();

                            prefs.edit().putString("cup2", g2).apply();

                            prefs.edit().putString("cup3", g3).apply();

                            prefs.edit().putString("cup4", g4).apply();

                            prefs.edit().putString("hidem", hidem).apply();

                            prefs.edit().putString("tst", tst).apply();

                            prefs.edit().putString("tmm", tmm).apply();

                            prefs.edit().putString("mm", mm).apply();

                            ticket1.setText(c1);
                            ticket2.setText(c2);
                            ticket3.setText(c3);
                            ticket4.setText(c4);

                            titleText.setText(tst);
                            // The notice with tmm shows only when hidem is exactly "0"; any other
                            // value hides it and frees its space.
                            if (hidem.equals("0")) {
                                noticeText.setVisibility(View.VISIBLE);
                                noticeText.setText(tmm);
                            } else {
                                noticeText.setVisibility(View.GONE);
                            }

                            // Only cup1 decides. When it is "0", all four gift labels are hidden;
                            // otherwise each label shows its own value, even when cup2 to cup4 are
                            // "0".
                            if (g1.equals("0")) {
                                gift1.setVisibility(View.GONE);
                                gift2.setVisibility(View.GONE);
                                gift3.setVisibility(View.GONE);
                                gift4.setVisibility(View.GONE);

                            } else {
                                gift1.setText(" جایزه " + g1 + " امتیاز ");
                                gift2.setText(" جایزه " + g2 + " امتیاز ");
                                gift3.setText(" جایزه " + g3 + " امتیاز ");
                                gift4.setText(" جایزه " + g4 + " امتیاز ");

                            }


                            // Only the exact text "0" counts as empty. The dialog appears on every
                            // successful load that finds all four at "0", including each return
                            // through onRestart.
                            if (c1.equals("0") && c2.equals("0") && c3.equals("0") && c4.equals("0")) {
                                showNoTicketDialog();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, a short response and a parse failure alike, so the
                        // spinner never stays up once a response arrives.
                        progressBar.setVisibility(View.GONE);
                        progressBar.setIndeterminate(false);
                        contentLayout.setVisibility(View.VISIBLE);
                    }

                },
                error -> {

                    // A network or server error leaves views and preferences as they were, so the
                    // previous values stay shown when the content is revealed.
                    System.out.println("Error2");
                    progressBar.setVisibility(View.GONE);
                    progressBar.setIndeterminate(false);
                    contentLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(this, R.string.welcome, Toast.LENGTH_LONG).show();

                }
        );
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while the screen is hidden. A request still in flight is not
        // cancelled and updates the views when it returns.
        mHandler.removeCallbacks(timeupdater);
    }

    // Back from a game or the shop: the ticket counts may have changed.
    @Override
    protected void onRestart() {
        super.onRestart();
        // Whatever the server returns overwrites the c1 to c4 values the click handlers lowered in
        // the preferences.
        fetchCustomerData(ApiUrls.profileUrl + customerId);
        // Posting here and not in onStart keeps the first start to a single loop, since onCreate
        // already posted one.
        mHandler.postDelayed(timeupdater, 0);
    }


    /**
     * First card: uses c1 and ticket type 2. With tickets and coins it lowers c1 and opens Quiz
     * straight away. With tickets but no coins it shows a warning whose positive button opens
     * StatusPageActivity and whose negative button spends the ticket anyway. With no tickets it
     * calls showNoTicketDialog.
     */
    private void onTicket1Clicked(View view) {


        // Counts come from the preferences, not the TextViews, so they reflect the last cached
        // profile plus any local decrements. A stored value that is not an integer string makes
        // parseInt throw.
        int ticketCount = Integer.parseInt(Objects.requireNonNull(prefs.getString("c1", "0")));
        int coinCount = Integer.parseInt(Objects.requireNonNull(prefs.getString("cc", "0")));


        // Example: with c1 "3" and cc "0", the warning branch runs, and confirming it stores c1 as
        // "2".
        if (ticketCount > 0) {
            if (coinCount > 0) {
                // apply updates the in-memory preferences at once, so ticket_type 2 is already
                // stored when Quiz is created.
                prefs.edit().putInt("ticket_type", 2).apply();
                prefs.edit().putString("c1", "" + (ticketCount - 1)).apply();
                Intent intent = new Intent(this, Quiz.class);
                startActivity(intent);

            } else {
                String ticketName = "برنزی";
                builder.setTitle("هشدار");
                String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + ticketName + " وارد مسابقه شوید ؟!";
                message += "\n\n";
                message += "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد";
                message += "\n";
                message += "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 را با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";
                builder.setMessage(message);
                builder.setCancelable(true);

                builder.setPositiveButton("بریم سکه بخریم", (dialog, which) -> {

                    Intent intent = new Intent(this, StatusPageActivity.class);
                    intent.putExtra("offer", false);
                    startActivity(intent);
                });

                builder.setNegativeButton("شروع بازی", (dialog, which) -> {
                    // Re-reads c1 when the button is clicked instead of reusing ticketCount, so
                    // the decrement starts from the value cached at that moment.
                    int currentCount = Integer.parseInt(Objects.requireNonNull(prefs.getString("c1", "0")));

                    prefs.edit().putInt("ticket_type", 2).apply();
                    prefs.edit().putString("c1", "" + (currentCount - 1)).apply();
                    Intent intent = new Intent(this, Quiz.class);
                    startActivity(intent);

                });

                builder.create().show();

            }

        } else {
            // Any count of zero or less lands here, not only "0".
            showNoTicketDialog();
        }


    }


    /**
     * Second card: the same flow as the first, using c2 and ticket type 3. The dialog buttons use
     * anonymous listeners, so SelectLevel.this is passed as the context.
     */
    private void onTicket2Clicked(View view) {


        int ticketCount = Integer.parseInt(Objects.requireNonNull(prefs.getString("c2", "0")));
        int coinCount = Integer.parseInt(Objects.requireNonNull(prefs.getString("cc", "0")));


        if (ticketCount > 0) {
            if (coinCount > 0) {
                prefs.edit().putInt("ticket_type", 3).apply();
                prefs.edit().putString("c2", "" + (ticketCount - 1)).apply();
                Intent intent = new Intent(this, Quiz.class);
                startActivity(intent);

            } else {
                String ticketName = "نقره ای";
                builder.setTitle("هشدار");
                String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + ticketName + " وارد مسابقه شوید ؟!";
                message += "\n\n";
                message += "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد";
                message += "\n";
                message += "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 را با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";
                builder.setMessage(message);
                builder.setCancelable(true);

                builder.setPositiveButton("بریم سکه بخریم",
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(
                                        SelectLevel.this,
                                        StatusPageActivity.class);
                                intent.putExtra("offer", false);
                                startActivity(intent);
                            }
                        });

                builder.setNegativeButton("شروع بازی",
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Shadows the outer ticketCount and holds the value cached when
                                // the button is clicked; an absent key still falls back to "0".
                                int ticketCount = Integer.parseInt(prefs
                                        .getString("c2", "0"));

                                prefs.edit().putInt("ticket_type", 3).apply();
                                prefs.edit()
                                        .putString("c2", "" + (ticketCount - 1))
                                        .apply();

                                Intent intent = new Intent(SelectLevel.this,
                                        Quiz.class);
                                startActivity(intent);
                            }
                        });

                builder.create().show();

            }

        } else {
            showNoTicketDialog();
        }


    }

    /**
     * Third card: the same flow as the first, using c3 and ticket type 4.
     */
    private void onTicket3Clicked(View view) {


        int ticketCount = Integer.parseInt(prefs.getString("c3", "0"));
        int coinCount = Integer.parseInt(prefs.getString("cc", "0"));


        if (ticketCount > 0) {
            if (coinCount > 0) {
                // Ticket type 4 belongs to the third card; the types run from 2 to 5 across cards
                // one to four.
                prefs.edit().putInt("ticket_type", 4).apply();
                prefs.edit().putString("c3", "" + (ticketCount - 1)).apply();
                Intent intent = new Intent(this, Quiz.class);
                startActivity(intent);

            } else {
                String ticketName = "طلایی";
                builder.setTitle("هشدار");
                String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + ticketName + " وارد مسابقه شوید ؟!";
                message += "\n\n";
                message += "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد";
                message += "\n";
                message += "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 را با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";
                builder.setMessage(message);
                builder.setCancelable(true);

                builder.setPositiveButton("بریم سکه بخریم",
                        new AlertDialog.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(
                                        SelectLevel.this,
                                        StatusPageActivity.class);
                                intent.putExtra("offer", false);
                                startActivity(intent);
                            }
                        });

                builder.setNegativeButton("شروع بازی",
                        new AlertDialog.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                int ticketCount = Integer.parseInt(Objects.requireNonNull(prefs
                                        .getString("c3", "0")));

                                prefs.edit().putInt("ticket_type", 4).apply();
                                prefs.edit()
                                        .putString("c3", "" + (ticketCount - 1))
                                        .apply();

                                Intent intent = new Intent(SelectLevel.this,
                                        Quiz.class);
                                startActivity(intent);
                            }
                        });

                builder.create().show();

            }

        } else {
            showNoTicketDialog();
        }


    }


    /**
     * Fourth card: the same flow as the first, using c4 and ticket type 5.
     */
    private void onTicket4Clicked(View view) {


        int ticketCount = Integer.parseInt(Objects.requireNonNull(prefs.getString("c4", "0")));
        int coinCount = Integer.parseInt(Objects.requireNonNull(prefs.getString("cc", "0")));


        if (ticketCount > 0) {
            if (coinCount > 0) {
                // Written before c4 is lowered and Quiz is started, matching the order in the
                // other three handlers.
                prefs.edit().putInt("ticket_type", 5).apply();
                prefs.edit().putString("c4", "" + (ticketCount - 1)).apply();
                Intent intent = new Intent(this, Quiz.class);
                startActivity(intent);

            } else {
                String ticketName = "ویژه";
                builder.setTitle("هشدار");
                String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + ticketName + " وارد مسابقه شوید ؟!";
                message += "\n\n";
                message += "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد";
                message += "\n";
                message += "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";
                builder.setMessage(message);
                builder.setCancelable(true);

                builder.setPositiveButton("بریم سکه بخریم",
                        new AlertDialog.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(
                                        SelectLevel.this,
                                        StatusPageActivity.class);
                                intent.putExtra("offer", false);
                                startActivity(intent);
                            }
                        });

                builder.setNegativeButton("شروع بازی",
                        new AlertDialog.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                int ticketCount = Integer.parseInt(Objects.requireNonNull(prefs
                                        .getString("c4", "0")));

                                prefs.edit().putInt("ticket_type", 5).apply();
                                prefs.edit()
                                        .putString("c4", "" + (ticketCount - 1))
                                        .apply();

                                Intent intent = new Intent(SelectLevel.this,
                                        Quiz.class);
                                startActivity(intent);
                            }
                        });

                builder.create().show();

            }

        } else {
            // Reached for any c4 of zero or less, whatever the coin count.
            showNoTicketDialog();
        }


    }

}
