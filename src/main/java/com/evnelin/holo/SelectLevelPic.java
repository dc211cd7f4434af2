/*
 * Shows an Android screen where the user picks one of four ticket tiers for a picture quiz, and
 * counts down the hours, minutes and seconds left until midnight. On creation it loads the
 * customer's profile with a Volley GET, copies every profile field into the default
 * SharedPreferences, and fills the ticket counts, gift labels and notice from it. Each ticket
 * card's click handler reads those stored counts back, records a ticket_type, takes one ticket off
 * locally and opens QuizPic. If the user has no coins, it first asks for confirmation. A Handler
 * re-runs the countdown every second, stops it in onStop, and resumes it and refetches the profile
 * in onRestart.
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
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class SelectLevelPic extends AppCompatActivity {
    TextView ticketCount1;
    TextView ticketCount2;
    TextView ticketCount3;
    TextView ticketCount4;

    /**
     * One builder is shared by every dialog on this screen, so each caller must set the title,
     * message, cancelable flag and both buttons again before create(). Otherwise a dialog would
     * keep the text and listeners left by the previous one.
     */
    AlertDialog.Builder dialogBuilder;

    /**
     * Made INVISIBLE while a profile request is in flight and made VISIBLE again on both success
     * and error.
     */
    View contentLayout;
    ProgressBar loadingBar;

    /**
     * Read once in onCreate, defaulting to "0" when nothing is stored, and reused by onRestart to
     * build the same profile URL.
     */
    String customerId;

    /**
     * Used as the handoff between the network response and the click handlers: applyUserData
     * writes c1..c4 and cc here, and the card handlers parse them back as integers.
     */
    SharedPreferences prefs;

    RequestQueue requestQueue;

    /**
     * Created on the activity's thread, so the countdown runnable runs on the UI thread and may
     * touch the TextViews directly.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a field so onStop can remove it from the handler and onRestart can post the same
     * instance again.
     */
    private Runnable countdownTask;


    CardView ticketCard1;
    CardView ticketCard2;
    CardView ticketCard3;
    CardView ticketCard4;

    TextView giftLabel1;
    TextView giftLabel2;
    TextView giftLabel3;
    TextView giftLabel4;

    TextView noticeText;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    /**
     * Reuses the shared builder, so every property is set again here. "Go to shop" opens
     * StatusPageActivity with offer=false; the negative button only dismisses.
     */
    private void showNoTicketDialog() {
        dialogBuilder.setTitle("بلیط موجود نیست");
        dialogBuilder.setMessage("لطفا در بخش فروشگاه بلیط ورود انتخاب کنید و سپس به این قسمت برگردید و مسابقه را شروع کنید");

        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("بریم فروشگاه", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(SelectLevelPic.this, StatusPageActivity.class);
                intent.putExtra("offer", false);
                startActivity(intent);
            }
        });
        dialogBuilder.setNegativeButton("بستن", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

    // Shows the time left until midnight, refreshed every second
    private void startCountdown() {

        // Reschedules itself as the first step of each run, so the loop keeps going even if a
        // later step throws. It stops only when removeCallbacks is called with this same instance.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                try {
                    handler.postDelayed(this, 1000);
                    Calendar calendar = Calendar.getInstance();
                    // With the default lenient Calendar, HOUR_OF_DAY 24 rolls over to 00 of the
                    // next day. The target is therefore the coming midnight, not the one already
                    // passed.
                    calendar.set(Calendar.HOUR_OF_DAY, 24);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    Date currentDate = new Date();
                    if (!currentDate.after(calendar.getTime())) {
                        Date date2 = calendar.getTime();
                        long diff = date2.getTime() - currentDate.getTime();
                        // Example: at 21:14:30 the diff is 9,930,000 ms, which gives
                        // 9,930,000/3,600,000 = 2 hours, 165 % 60 = 45 minutes and 9,930 % 60 = 30
                        // seconds. The modulos turn each field into a clock component instead of a
                        // running total.
                        long hours = (diff / (60 * 60 * 1000) % 24);
                        long minutes = (diff / (60 * 1000) % 60);
                        long seconds = (diff / 1000 % 60);
                        hourText.setText(String.valueOf(hours));
                        minuteText.setText(String.valueOf(minutes));
                        secondText.setText(String.valueOf(seconds));
                    } else {
                        // Removing the callbacks here also cancels the repost queued at the top of
                        // this run, which ends the loop.
                        handler.removeCallbacks(countdownTask);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A zero delay makes the first update happen on the next pass of the message queue, so the
        // fields are filled without waiting a full second.
        handler.postDelayed(countdownTask, 0);
    }

    /**
     * Any response of five characters or fewer is ignored without an error, and the content is
     * still shown by the finally block. A missing key makes getString throw before any preference
     * is written, so the stored values are never left half-updated.
     */
    private void applyUserData(String response) {
        try {
            if (response.length() > 5) {
                JSONObject jsonObject = new JSONObject(response);

                String customer_id = jsonObject.getString("customer_id");
                String uname = jsonObject.getString("uname");
                String avatar = jsonObject.getString("avatar");
                String cup = jsonObject.getString("cup");
                String c1 = jsonObject.getString("c1");
                String c2 = jsonObject.getString("c2");
                String c3 = jsonObject.getString("c3");
                String c4 = jsonObject.getString("c4");
                String cc = jsonObject.getString("cc");
                String cup1 = jsonObject.getString("cup1");
                String cup2 = jsonObject.getString("cup2");
                String cup3 = jsonObject.getString("cup3");
                String cup4 = jsonObject.getString("cup4");
                String hidem = jsonObject.getString("hidem");
                String tst = jsonObject.getString("tst");
                String tmm = jsonObject.getString("tmm");
                String mm = jsonObject.getString("mm");

                // Each field is committed with its own apply(). The click handlers later read
                // c1..c4 and cc from here rather than from the TextViews.
                prefs.edit().putString("customer_id", customer_id).apply();
                prefs.edit().putString("uname", uname).apply();
                prefs.edit().putString("avatar", avatar).apply();
                prefs.edit().putString("cup", cup).apply();
                prefs.edit().putString("c1", c1).apply();
                prefs.edit().putString("c2", c2).apply();
                prefs.edit().putString("c3", c3).apply();
                prefs.edit().putString("c4", c4).apply();
                prefs.edit().putString("cc", cc).apply();
                prefs.edit().putString("cup1", cup1).apply();
                prefs.edit().putString("cup2", cup2).apply();
                prefs.edit().putString("cup3", cup3).apply();
                prefs.edit().putString("cup4", cup4).apply();
                prefs.edit().putString("hidem", hidem).apply();
                prefs.edit().putString("tst", tst).apply();
                prefs.edit().putString("tmm", tmm).apply();
                prefs.edit().putString("mm", mm).apply();

                // The displayed counts are the raw server strings, written before any local
                // decrement that a click might make.
                ticketCount1.setText(c1);
                ticketCount2.setText(c2);
                ticketCount3.setText(c3);
                ticketCount4.setText(c4);

                // The notice is shown, with the tmm text, only when hidem is exactly "0". Any
                // other value, including an empty string, hides it.
                if(hidem.equals("0")){
                    noticeText.setVisibility(View.VISIBLE);
                    noticeText.setText(tmm);
                }else {
                    noticeText.setVisibility(View.GONE);
                }

                // Only cup1 decides whether the gift labels appear: if it is "0", all four are
                // hidden. Otherwise each label wraps its own cup value in the fixed prefix and
                // suffix.
                if(cup1.equals("0")){
                    giftLabel1.setVisibility(View.GONE);
                    giftLabel2.setVisibility(View.GONE);
                    giftLabel3.setVisibility(View.GONE);
                    giftLabel4.setVisibility(View.GONE);
                }else {
                    giftLabel1.setText(String.format("%s%s%s", " جایزه ", cup1, " امتیاز "));
                    giftLabel2.setText(String.format("%s%s%s", " جایزه ", cup2, " امتیاز "));
                    giftLabel3.setText(String.format("%s%s%s", " جایزه ", cup3, " امتیاز "));
                    giftLabel4.setText(String.format("%s%s%s", " جایزه ", cup4, " امتیاز "));
                }

                // The dialog appears only when all four counts are the literal "0". A value such
                // as "00" or an empty string does not count as zero here.
                if(c1.equals("0") && c2.equals("0") && c3.equals("0") && c4.equals("0")){
                    showNoTicketDialog();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether parsing succeeded, was skipped or threw, so the spinner never stays up
            // after a response arrives.
            loadingBar.setVisibility(View.GONE);
            loadingBar.setIndeterminate(false);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the same layout state as the finally block in applyUserData, then shows the welcome
     * string resource as a long toast. Preferences are left as they were, so click handlers keep
     * using the last stored counts.
     */
    private void onUserDataError(VolleyError volleyError) {
        System.out.println("Error2");
        loadingBar.setVisibility(View.GONE);
        loadingBar.setIndeterminate(false);
        contentLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.welcome, Toast.LENGTH_LONG).show();
    }


    /**
     * Bronze card flow. With at least one c1 ticket and at least one coin, it starts the quiz at
     * once. With tickets but no coins it asks first. With no tickets it shows the no-ticket
     * dialog.
     */
    private void onTicket1Click(View view){
        // Both stored values must be integer strings. A missing key defaults to "0", which leads
        // to the no-ticket path.
        int ticketCount = Integer.parseInt(prefs.getString("c1", "0"));
        int coinCount = Integer.parseInt(prefs.getString("cc", "0"));
        if (ticketCount > 0) {
            if (coinCount > 0) {
                // ticket_type 2 is written before QuizPic starts, and the card-to-type mapping is
                // card1 = 2, card2 = 3, card3 = 4, card4 = 5. The local c1 drops by one, for
                // example "3" becomes "2". The next profile fetch in onRestart overwrites it with
                // the server value.
                prefs.edit().putInt("ticket_type", 2).apply();
                prefs.edit().putString("c1", "" + (ticketCount - 1)).apply();
                Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                startActivity(intent);
            } else {
                String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + "برنزی" + " وارد مسابقه شوید ؟!"
                        + "\n\n" + "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد" + "\n" +
                        "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 را با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";

                dialogBuilder.setTitle("هشدار");
                dialogBuilder.setMessage(message);

                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton("بریم سکه بخریم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(SelectLevelPic.this, StatusPageActivity.class);
                        intent.putExtra("offer", false);
                        startActivity(intent);
                    }
                });
                dialogBuilder.setNegativeButton("شروع بازی", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The count is read again when the button is pressed, not taken from the
                        // outer variable, so it uses whatever value is stored at that moment.
                        int ticketCount = Integer.parseInt(prefs.getString("c1", "0"));
                        prefs.edit().putInt("ticket_type", 2).apply();
                        prefs.edit().putString("c1", "" + (ticketCount - 1)).apply();
                        Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                        startActivity(intent);
                    }
                });
                // create() builds from the shared builder's current state, so the warning text and
                // these two listeners replace whatever an earlier dialog had set.
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        } else {
            showNoTicketDialog();
        }
    }

    /**
     * Same flow as the bronze card, but for c4 and ticket_type 5. Only the tier name inside the
     * warning message differs.
     */
    private void onTicket4Click(View view){
        int ticketCount = Integer.parseInt(prefs.getString("c4", "0"));
        int coinCount = Integer.parseInt(prefs.getString("cc", "0"));
        if (ticketCount > 0) {
            if (coinCount > 0) {
                prefs.edit().putInt("ticket_type", 5).apply();
                prefs.edit().putString("c4", "" + (ticketCount - 1)).apply();
                Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                startActivity(intent);
            } else {
                String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + "ویژه" + " وارد مسابقه شوید ؟!"
                        + "\n\n" + "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد" + "\n" +
                        "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";

                dialogBuilder.setTitle("هشدار");
                dialogBuilder.setMessage(message);

                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton("بریم سکه بخریم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(SelectLevelPic.this, StatusPageActivity.class);
                        intent.putExtra("offer", false);
                        startActivity(intent);
                    }
                });
                dialogBuilder.setNegativeButton("شروع بازی", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int ticketCount = Integer.parseInt(prefs.getString("c4", "0"));
                        prefs.edit().putInt("ticket_type", 5).apply();
                        prefs.edit().putString("c4", "" + (ticketCount - 1)).apply();
                        Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                        startActivity(intent);
                    }
                });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        } else {
            showNoTicketDialog();
        }
    }


    /**
     * Shows the spinner and hides the content, then queues a GET. Volley delivers the result on
     * the main thread to applyUserData or onUserDataError, and both of those restore the content.
     */
    public void fetchUserData(String url) {
        loadingBar.setIndeterminate(true);
        loadingBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the layout's space reserved, so the screen does not
        // jump when the content returns.
        contentLayout.setVisibility(View.INVISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> applyUserData(response),
                error -> onUserDataError(error));

        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogBuilder = new AlertDialog.Builder(SelectLevelPic.this);
        // The layout must be set before any findViewById call below, or those lookups would find
        // nothing.
        setContentView(R.layout.select_pic_game);
        requestQueue = Volley.newRequestQueue(SelectLevelPic.this);

        loadingBar = findViewById(R.id.progressBar);
        contentLayout = findViewById(R.id.linearLayout2);

        ticketCount1 = findViewById(R.id.ticket1);
        ticketCount2 = findViewById(R.id.ticket2);
        ticketCount3 = findViewById(R.id.ticket3);
        ticketCount4 = findViewById(R.id.ticket4);

        giftLabel1 = findViewById(R.id.gift1);
        giftLabel2 = findViewById(R.id.gift2);
        giftLabel3 = findViewById(R.id.gift3);
        giftLabel4 = findViewById(R.id.gift4);

        noticeText = findViewById(R.id.text2);

        ticketCard1 = findViewById(R.id.tik1);
        ticketCard2 = findViewById(R.id.tik2);
        ticketCard3 = findViewById(R.id.tik3);
        ticketCard4 = findViewById(R.id.tik4);
        hourText = findViewById(R.id.hour);
        minuteText = findViewById(R.id.min);
        secondText = findViewById(R.id.sec);

        // Click handlers read prefs when they run, so this only needs to be assigned before the
        // user can tap a card.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ticketCard1.setOnClickListener(view -> onTicket1Click(view));

        // Silver card, handled inline: c2 and ticket_type 3, with the same coin check and
        // confirmation dialog as onTicket1Click.
        ticketCard2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int ticketCount = Integer.parseInt(prefs.getString("c2", "0"));
            int coinCount = Integer.parseInt(prefs.getString("cc", "0"));
            if (ticketCount > 0) {
                if (coinCount > 0) {
                    prefs.edit().putInt("ticket_type", 3).apply();
                    prefs.edit().putString("c2", "" + (ticketCount - 1)).apply();
                    Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                    startActivity(intent);
                } else {
                    String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + "نقره ای" + " وارد مسابقه شوید ؟!"
                            + "\n\n" + "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد" + "\n" +
                            "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 را با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";

                    dialogBuilder.setTitle("هشدار");
                    dialogBuilder.setMessage(message);

                    dialogBuilder.setCancelable(true);
                    dialogBuilder.setPositiveButton("بریم سکه بخریم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(SelectLevelPic.this, StatusPageActivity.class);
                            intent.putExtra("offer", false);
                            startActivity(intent);
                        }
                    });
                    dialogBuilder.setNegativeButton("شروع بازی", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            int ticketCount = Integer.parseInt(prefs.getString("c2", "0"));
                            prefs.edit().putInt("ticket_type", 3).apply();
                            prefs.edit().putString("c2", "" + (ticketCount - 1)).apply();
                            Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                            startActivity(intent);
                        }
                    });
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }
            } else {
                showNoTicketDialog();
            }
        }
        });

        // Gold card, handled inline: c3 and ticket_type 4, with the same three outcomes of
        // starting at once, confirming first when there are no coins, or showing the no-ticket
        // dialog.
        ticketCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int ticketCount = Integer.parseInt(prefs.getString("c3", "0"));
                int coinCount = Integer.parseInt(prefs.getString("cc", "0"));
                if (ticketCount > 0) {
                    if (coinCount > 0) {
                        prefs.edit().putInt("ticket_type", 4).apply();
                        prefs.edit().putString("c3", "" + (ticketCount - 1)).apply();
                        Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                        startActivity(intent);
                    } else {
                        String message = "آیا مطمئنید که میخواهید بدون سکه با بلیط " + "طلایی" + " وارد مسابقه شوید ؟!"
                                + "\n\n" + "شدیدا توصیه میکنیم حداقل با 2 یا 3 سکه وارد بازی شوید ، در این بازی برای رد کردن سوالاتی که پاسخ آن ها را نمیدانید به این سکه ها نیاز پیدا خواهید کرد" + "\n" +
                                "حتی میتوانید با هفت تا سکه وارد شوید و تا سوال 7 را با سکه رد شوید و فقط به 3 سوال آخر پاسخ دهید و برنده شوید";

                        dialogBuilder.setTitle("هشدار");
                        dialogBuilder.setMessage(message);

                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setPositiveButton("بریم سکه بخریم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(SelectLevelPic.this, StatusPageActivity.class);
                                intent.putExtra("offer", false);
                                startActivity(intent);
                            }
                        });
                        dialogBuilder.setNegativeButton("شروع بازی", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                int ticketCount = Integer.parseInt(prefs.getString("c3", "0"));
                                prefs.edit().putInt("ticket_type", 4).apply();
                                prefs.edit().putString("c3", "" + (ticketCount - 1)).apply();
                                Intent intent = new Intent(SelectLevelPic.this, QuizPic.class);
                                startActivity(intent);
                            }
                        });
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();
                    }
                } else {
                    showNoTicketDialog();
                }
            }
        });


        ticketCard4.setOnClickListener(view -> onTicket4Click(view));


        // The stored id, or "0" if none exists, is appended directly to the profile URL. The same
        // string is reused whenever the activity restarts.
        customerId = prefs.getString("customer_id", "0");
        fetchUserData(ApiUrls.profileUrl + customerId);
        // Started after the request is queued. The countdown does not depend on the profile
        // response, so it runs even if the request fails.
        startCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the once-a-second updates while the screen is not visible. The runnable stays
        // assigned so onRestart can post it again.
        handler.removeCallbacks(countdownTask);
    }

    // Back from a game or the shop: the ticket counts may have changed.
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching replaces the locally decremented counts in prefs with the server's values and
        // redraws the labels.
        fetchUserData(ApiUrls.profileUrl + customerId);
        // Reposting with a zero delay restarts the countdown at once. onStop removed the earlier
        // instance, so only one loop runs.
        handler.postDelayed(countdownTask, 0);
    }
}
