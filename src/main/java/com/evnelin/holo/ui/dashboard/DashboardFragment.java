/*
 * Runs the main dashboard screen. onCreateView binds the cards, fills them from SharedPreferences
 * through refreshDashboard, and wires the click handlers and ad listeners; onResume then asks the
 * server for the profile, whose reply is stored in those same preferences and drawn again. Each
 * server action is a Volley GET whose URL is an ApiUrls base plus the customer id. The request
 * method hides a card's content behind a spinner, and the response and error handlers restore the
 * card before anything else. Preferences hold the state kept across runs: the video stage count
 * and its lock time, the daily play count, the claimed link id and the avatar index. onDestroyView
 * undoes what onCreateView set up: it cancels queued requests, removes the global ad listener and
 * releases the sound player.
 */
package com.evnelin.holo.ui.dashboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryBannerAdView;
import com.adivery.sdk.AdiveryListener;
import com.adivery.sdk.AdiveryNativeAdView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelin.holo.AlarmReceiver;
import com.evnelin.holo.Quiz;
import com.evnelin.holo.R;
import com.evnelin.holo.SelectLevel;
import com.evnelin.holo.SelectLevelPic;
import com.evnelin.holo.ShowResultDay;
import com.evnelin.holo.StatusPageActivity;
import com.evnelin.holo.StepperIndicator;
import com.evnelin.holo.help;
import com.evnelin.holo.support;

import app.config.ApiUrls;
import common.ShareDialog;

import adapter.AvatarAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field is assigned in onCreateView, so each handler here expects to run after it.
 * Volley requests are cancelled in onDestroyView, so no reply arrives once the views are gone.
 */
public class DashboardFragment extends Fragment {

    /**
     * Created in onCreateView and stopped in onDestroyView. Every request method adds to it, so
     * they can be called only while the view exists.
     */
    RequestQueue requestQueue;
    /**
     * One player is shared by all three sound methods. Each call releases the previous player
     * before making a new one, so a new sound cuts off the one playing; onDestroyView releases it
     * and sets it to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Both are read from preferences once in onCreateView, and customerId ends every server URL.
     * handleProfileResponse stores a new id in preferences, but these fields keep the value read
     * at creation.
     */
    String customerId, userName;
    TextView usernameText, vojohText, useridText, timerText, coinText, cupsText, myTitleText, myBodyText;
    CardView testCard, selectLevelCard,picCard, dayGameCard, dayVideoCard, myCard, vojohCard, dayGiftCard, friendCard, rateCard, ad1Card, ad2Card, ad3Card, supportCard,yesterdayCard,helpCard;
    LinearLayout dayGiftLayout, myGiftLayout, vojohLayout, getJoonLayout;
    CircularProgressIndicator progressBar1, progressBar2, progressBar3;
    SharedPreferences prefs;
    Typeface typeface;
    StepperIndicator stepperIndicator;
    ImageView clockImage,userPicImage;
    /**
     * Drawable ids for the twelve avatars. A stored avatar index is a position in this list, so
     * valid indexes run from 0 to 11.
     */
    List<Integer> avatarResIds;
    /**
     * Built at the end of onCreateView with a four-column grid of avatars. Tapping the user
     * picture shows it, and onAvatarSelected dismisses it.
     */
    AlertDialog avatarDialog;
    /**
     * Index of the chosen avatar, as text. It is set before the avatar request goes out, so
     * handleAvatarSaveResponse stores the choice that request carried; refreshDashboard reloads it
     * from preferences.
     */
    String avatarIndex="0";
    /**
     * Kept so that onDestroyView can remove this same instance from Adivery's global listeners.
     */
    AdiveryListener adListener;

    /**
     * Gate for onRewardedAdClosed. The first close clears it and startRewardCooldown sets it again
     * two seconds later, so any closings inside that window are ignored.
     */
    boolean rewardEnabled = true;
    private String[] unusedNames = null;
    /**
     * Turns milliseconds into hours-and-minutes text by removing whole days, then hours, then
     * minutes. Days go first so the hour figure stays below 24, and leftover seconds are dropped.
     * Example: 27,570,000 ms has 0 days and 7 hours (25,200,000). The 2,370,000 left gives 39
     * minutes, so the text reads 7 hours and 39 minutes. Negative input throws
     * IllegalArgumentException.
     */
    public static String formatDuration(long dur) {
        if (dur < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long days = TimeUnit.MILLISECONDS.toDays(dur);
        dur -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(dur);
        dur -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(dur);
        dur -= TimeUnit.MINUTES.toMillis(minutes);

        return new StringBuilder(64)
                .append(hours)
                .append(" ساعت و ")
                .append(minutes)
                .append(" دقیقه ")
                .toString();

    }
    /**
     * Returns the stage count kept in stage_lvl, 0 to 4. It first refreshes the lock timer views
     * as a side effect, so every stepper update also shows the remaining lock time again.
     */
    private int getStageLevel() {
        refreshLockTimer();
        return prefs.getInt("stage_lvl", 0);
    }
    /**
     * Reports whether the active network can carry data. From Android Q it checks the active
     * network's transports and accepts only cellular, Wi-Fi or ethernet. Earlier versions ask
     * NetworkInfo whether the active network is connected. A null context, a missing service, no
     * active network or any other transport all end in false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if(context == null) return false;


        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                        return true;
                    }
                    else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    }

                    else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }

                }
            }
            else {
                // NetworkInfo serves only the pre-Q path; an exception here is logged and counted
                // as no network.
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        Log.i("update_statut", "Network is available : true");
                        return true;
                    }
                }
                catch (Exception e) {
                    Log.i("update_statut", "" + e.getMessage());
                }
            }
        }

        Log.i("update_statut", "Network is available : FALSE ");
        return false;
    }
    /**
     * Opens the link card's URL and marks its ad id as done. The claim request is sent first, but
     * whatever happens to it, the finally block stores adId in my_id_done and opens the URL. So
     * refreshDashboard hides this card on its next run, even when the claim could not be sent.
     */
    private void openLinkOnce(String adId, String url, View view) {
        try {
            requestLinkClaim(ApiUrls.myLinkUrl + customerId);
        } catch (Exception ignored) {

        }
        finally {
            prefs.edit().putString("my_id_done", adId).apply();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }


    private void showNoScoreToast(View view) {
        Toast.makeText(requireActivity(), "کیف که خالیه ، اول برو یکم بازی کن امتیاز بگیر", Toast.LENGTH_SHORT).show();
    }

    /**
     * refreshDashboard attaches this only when the balance mm is not "0"; it opens the withdrawal
     * dialog.
     */
    private void onBalanceClicked(View view) {
        showRequestDialog();
    }


    private static void dismissStageDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sends the dialog text URL-encoded as the info parameter after the customer id, so spaces and
     * non-Latin characters survive in the query string. An empty field is still sent.
     */
    private void sendRequest(EditText input, DialogInterface dialog, int which) {
        submitRequest(ApiUrls.withdrawUrl + customerId + "&info=" + Uri.encode(input.getText().toString()));
    }

    private static void cancelRequestDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void dismissVideoDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissCoinDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * However the coin dialog closes, by button or back, an interstitial follows if one is loaded.
     */
    private void onCoinDialogDismiss(DialogInterface dialogInterface) {
        showInterstitialAd();
    }

    private static void dismissRetryDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onRetryDialogDismiss(DialogInterface dialog) {
        showInterstitialAd();
    }

    /**
     * Handles the daily coin reply. The spinner is hidden and the card made clickable before any
     * check, so a short, null or unparsable reply still gives the card back; handleDailyGiftError
     * relies on this by passing null. Replies of five characters or fewer are ignored after that
     * restore.
     */
    private void handleDailyGiftResponse(String response) {

        progressBar1.setVisibility(View.GONE);
        dayGiftLayout.setVisibility(View.VISIBLE);
        progressBar1.setIndeterminate(false);
        dayGiftCard.setClickable(true);
        if (response == null || response.length() <= 5)
            return;

        try {
            JSONObject object = new JSONObject(response);

            String result = object.getString("result");
            // result "true" means the coin was granted: the new coin count cc is shown, the
            // reminder alarms are set and a thank-you dialog follows. Any other value means the
            // 24-hour wait is not over, and only the retry dialog is shown.
            if(result.equals("true")){
                String cc = object.getString("cc");
                coinText.setText(Integer.parseInt(cc) +" عدد");
                playCoinSound();
                // Alarms are set only when a coin is granted.
                scheduleAlarms();
                new AlertDialog.Builder(requireActivity())
                        .setTitle("+1 سکه")
                        .setMessage("یک سکه رایگان به حساب شما اضافه شد ، شما هر 24 ساعت یکبار میتوانید از این قسمت سکه بگیرید")
                        .setPositiveButton("ممنون", (di, i) -> dismissCoinDialog(di, i))
                        .setOnDismissListener(di -> onCoinDialogDismiss(di))
                        .setIcon(R.drawable.coin_fill)
                        .setCancelable(true)
                        .show();

            } else {

                new AlertDialog.Builder(requireActivity())
                        .setTitle("آخ آخ")
                        .setMessage("هنوز 24 ساعت از آخرین سکه رایگانی که دریافت کرده اید نگذشته پس لطفا بعدا مجددا امتحان کنید")
                        .setPositiveButton("باشه", (di, i) -> dismissRetryDialog(di, i))
                        .setOnDismissListener(di -> onRetryDialogDismiss(di))
                        .setIcon(R.drawable.coin_fill)
                        .setCancelable(true)
                        .show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure path for the daily coin: nothing is granted, the card is restored and the welcome
     * string is shown as a toast.
     */
    private void handleDailyGiftError(VolleyError error) {
        System.out.println("Error2");
        handleDailyGiftResponse(null); // gives the card back
        Toast.makeText(requireContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }

    /**
     * Plays the coin sound when the reply is longer than five characters. The reply's content is
     * not read; onStageRewardEarned already reset the stage state before sending the request.
     */
    private void handleStageRewardResponse(String response) {
        if (response == null || response.length() <= 5)
            return;

        try {
            playCoinSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void handleStageRewardError(VolleyError error) {
        System.out.println("Error2");
        // No ticket was given: the lock goes, and from stage 4 the next video is the fifth again.
        prefs.edit().putInt("stage_lvl", 4).putLong("lockdate", 0).apply();
        // The texts are reset and the clock swapped for the stepper by hand, because
        // refreshLockTimer never undoes the lock view itself. updateStepper then shows stage 4.
        timerText.setText("1 تا ویدئو ببین و بلیط رایگان ببر");
        clockImage.setVisibility(View.GONE);
        stepperIndicator.setVisibility(View.VISIBLE);
        updateStepper();
        Toast.makeText(requireContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }

    /**
     * Both the reply and the error of the link claim only restore the card. openLinkOnce has
     * already opened the link and marked it done.
     */
    private void onLinkClaimDone(String response) {
        progressBar2.setVisibility(View.GONE);
        myGiftLayout.setVisibility(View.VISIBLE);
        progressBar2.setIndeterminate(false);
        myCard.setClickable(true);
    }

    private void onLinkClaimError(VolleyError error) {
        progressBar2.setVisibility(View.GONE);
        myGiftLayout.setVisibility(View.VISIBLE);
        progressBar2.setIndeterminate(false);
        myCard.setClickable(true);
    }


    /**
     * Saves the server's profile into preferences and redraws the dashboard. All 21 fields are
     * read before any is written, so a reply missing one throws JSONException and leaves the
     * stored profile untouched; that exception is swallowed. Replies of five characters or fewer
     * are ignored.
     */
    private void handleProfileResponse(String response) {

        if (response == null || response.length() <= 5) return ;


            try {
                JSONObject object = new JSONObject(response);

                String customer_id = object.getString("customer_id");
                String uname = object.getString("uname");
                String avatar = object.getString("avatar");
                String cup = object.getString("cup");
                String c1 = object.getString("c1");
                String c2 = object.getString("c2");
                String c3 = object.getString("c3");
                String c4 = object.getString("c4");
                String cc = object.getString("cc");
                String cup1 = object.getString("cup1");
                String cup2 = object.getString("cup2");
                String cup3 = object.getString("cup3");
                String cup4 = object.getString("cup4");
                String hidem = object.getString("hidem");
                String tst = object.getString("tst");
                String tmm = object.getString("tmm");
                String ad_i = object.getString("ad_i");
                String ad_t = object.getString("ad_t");
                String ad_d = object.getString("ad_d");
                String ad_l = object.getString("ad_l");
                String mm = object.getString("mm");

                // Each value is applied as its own edit. refreshDashboard can read them right
                // after because apply updates the in-memory preferences at once.
                prefs.edit().putString("customer_id",customer_id).apply();
                prefs.edit().putString("uname",uname).apply();
                prefs.edit().putString("avatar",avatar).apply();
                prefs.edit().putString("cup",cup).apply();
                prefs.edit().putString("c1",c1).apply();
                prefs.edit().putString("c2",c2).apply();
                prefs.edit().putString("c3",c3).apply();
                prefs.edit().putString("c4",c4).apply();
                prefs.edit().putString("cc",cc).apply();
                prefs.edit().putString("cup1",cup1).apply();
                prefs.edit().putString("cup2",cup2).apply();
                prefs.edit().putString("cup3",cup3).apply();
                prefs.edit().putString("cup4",cup4).apply();
                prefs.edit().putString("hidem",hidem).apply();
                prefs.edit().putString("tst",tst).apply();
                prefs.edit().putString("tmm",tmm).apply();
                prefs.edit().putString("ad_i",ad_i).apply();
                prefs.edit().putString("ad_t",ad_t).apply();
                prefs.edit().putString("ad_d",ad_d).apply();
                prefs.edit().putString("ad_l",ad_l).apply();
                prefs.edit().putString("mm",mm).apply();
                refreshDashboard();


            }
            catch (JSONException ignored){}

    }

    /**
     * A failed profile request only logs, so the dashboard keeps the values stored from the last
     * good reply.
     */
    private static void handleProfileError(VolleyError error) {
        System.out.println("Error2");
    }
    /**
     * Handles the withdrawal reply. It restores the balance card first, then shows a success toast
     * on result "true" and a wait message otherwise. Short or null replies stop after the restore.
     */
    private void handleRequestResponse(String response) {


        progressBar3.setVisibility(View.GONE);
        vojohLayout.setVisibility(View.VISIBLE);
        progressBar3.setIndeterminate(false);
        vojohCard.setClickable(true);

        if (response == null || response.length() <= 5)
            return;

        try {
            JSONObject object = new JSONObject(response);

            String result = object.getString("result");
            if (result.equals("true")) {

                Toast.makeText(getActivity(), "درخواست شما با موفقیت ثبت شد ، اگر اطلاعات را به درستی وارد کرده اید تا 24 ساعت آینده عملیات انجام خواهد شد", Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(getActivity(), "اگر قبلا درخواست ثبت کرده اید لطفا تا پایان عملیات صبر کنید و مجددا درخواست ارسال نکنید", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRequestError(VolleyError error) {
        System.out.println("Error2");
        handleRequestResponse(null); // gives the card back
        Toast.makeText(requireContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores avatarIndex as the saved avatar only when the reply is longer than five characters;
     * onAvatarSelected has already switched the picture. A short reply leaves the old index in
     * preferences, so the next refreshDashboard shows that avatar again.
     */
    private void handleAvatarSaveResponse(String response) {

        if (response == null || response.length() <= 5)
            return;
        try {
            prefs.edit().putString("avatar",avatarIndex).apply();
            Toast.makeText(requireContext(),"تغییرات اعمال شد",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAvatarError(VolleyError error) {
        System.out.println("Error2");
        refreshDashboard(); // shows the stored avatar again
        Toast.makeText(requireContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }


    private static void dismissNetworkDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismissing the no-network dialog ends the host activity, so the dashboard is not used
     * offline.
     */
    private void finishActivity(DialogInterface dialogInterface) {
        getActivity().finish();
    }

    private void openSupport(View view) {
        startActivity(new Intent(requireActivity(), support.class));
    }

    /**
     * Videos are blocked while lockdate, which onStageRewardEarned sets nine hours ahead, is still
     * in the future. Otherwise the rewarded ad is shown if it is loaded; if it is not, the tap
     * does nothing visible.
     */
    private void onVideoClicked(View view) {
        long lockDate = prefs.getLong("lockdate",0);
        long currentTime = new Date().getTime();
        if(lockDate > currentTime ){
            Toast.makeText(getContext(),"فعلا امکان نمایش ویدئو وجود ندارد ، لطفا بعدا امتحان کنید",Toast.LENGTH_SHORT).show();
        }
        else {

            showRewardedAd();

        }
    }

    private void showDayResult(View view) {
        startActivity(new Intent(getActivity(), ShowResultDay.class));
    }

    private void openHelp(View view) {
        startActivity(new Intent(getActivity(), help.class));
    }
    /**
     * avatarDialog exists only if the picker setup at the end of onCreateView succeeded, and only
     * then is this listener attached.
     */
    private void showAvatarPicker(View view) {
        avatarDialog.show();
    }
    /**
     * Each navigation handler plays the click sound before it starts its activity.
     */
    private void openSelectLevel(View v) {
        playClickSound();
        startActivity(new Intent(getActivity(), SelectLevel.class));
    }
    private void openSelectLevelPic(View v) {
        playClickSound();
        startActivity(new Intent(getActivity(), SelectLevelPic.class));
    }
    /**
     * Through getStageLevel this also refreshes the lock timer views.
     */
    private void updateStepper() {
        stepperIndicator.setCurrentStep(getStageLevel());
    }

    private void openStatusPage(View view) {
        playClickSound();
        Intent intent = new Intent(getActivity(), StatusPageActivity.class);
        intent.putExtra("offer", false);
        startActivity(intent);
    }

    /**
     * Counts one fully watched rewarded video, with stage_lvl running from 0 to 4. Below five, the
     * new count is stored and the text shows how many videos remain: stage 2 becomes 3 and shows 2
     * left. The fifth video resets the count to 0, asks the server for the ticket and locks videos
     * for nine hours. In both cases the stepper and the progress dialog follow.
     */
    private void onStageRewardEarned() {
        int stepLvl = prefs.getInt("stage_lvl", 0) + 1;
        if (stepLvl < 5) {
            timerText.setText((5 - stepLvl) + " تا ویدئو ببین و بلیط رایگان ببر");
            prefs.edit().putInt("stage_lvl", stepLvl).apply();
        } else {
            // The count is reset before the request is sent; if the request fails,
            // handleStageRewardError puts it back to 4 so the next video completes the stage.
            prefs.edit().putInt("stage_lvl", 0).apply();
            playClickSound();
            requestStageReward(ApiUrls.videoRewardUrl + customerId);
            showVideoDialog();
            // Lock end time in epoch milliseconds: now plus 9 × 60 × 60 × 1000 = 32,400,000.
            long d = new Date().getTime() + (1000L*60*60*9);
            prefs.edit().putLong("lockdate", d).apply();
            refreshLockTimer();
        }
        updateStepper();
        // After a completed stage this dialog shows 5 remaining, because the count was just reset.
        showStageDialog();
    }
    /**
     * ticket_type 1 here and 0 in onDailyPlayClicked tell the two Quiz launches apart in
     * preferences.
     */
    private void openQuiz(View view) {
        playClickSound();
        prefs.edit().putInt("ticket_type", 1).apply();
        startActivity(new Intent(getActivity(), Quiz.class));
    }
    /**
     * Redraws the dashboard from preferences only, with no network call. It runs at creation,
     * after a profile reply and after a failed avatar change. Everything sits in one try, so an
     * exception at any step, such as a non-numeric or out-of-range avatar index, skips every later
     * step.
     */
    private void refreshDashboard() {

        try {

            String cc = prefs.getString("cc","");
            String cup = prefs.getString("cup","");
            String mm = prefs.getString("mm","");
            String hidem = prefs.getString("hidem","0");
            String ad_i = prefs.getString("ad_i","0");
            String ad_t = prefs.getString("ad_t","0");
            String ad_d = prefs.getString("ad_d","0");
            String ad_l = prefs.getString("ad_l","0");

            avatarIndex = prefs.getString("avatar","0");
            coinText.setText(String.format("%s %s ", cc, "سکه"));
            cupsText.setText(String.format("%s %s ", cup, "امتیاز"));

            // avatarIndex must parse to a number from 0 to 11 to match avatarResIds.
            userPicImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(),avatarResIds.get(Integer.parseInt(avatarIndex))));

            // ad_t "0" means there is no link card. Otherwise the card shows until its ad_i
            // matches the id that openLinkOnce last stored, so each ad id is offered only once.
            if (ad_t.equals("0")) {
                myCard.setVisibility(View.GONE);
            } else {
                if (!ad_i.equals(prefs.getString("my_id_done", "0"))) {


                    myCard.setVisibility(View.VISIBLE);
                    myTitleText.setText(ad_t);
                    myBodyText.setText(ad_d);
                    // The listener captures this redraw's ad_i and ad_l; a later profile with new
                    // values replaces it on the next redraw.
                    myCard.setOnClickListener(v -> openLinkOnce(ad_i, ad_l, v));
                } else
                    myCard.setVisibility(View.GONE);

            }


            // This only hides the card; nothing in this class sets the balance card visible again.
            if(hidem.equals("1"))vojohCard.setVisibility(View.GONE);

            // mm "0" is an empty balance, and the card then only shows a toast. Any other value is
            // shown with its unit, and tapping opens the withdrawal dialog.
            if(mm.equals("0")){
                vojohText.setText("مـ\u200c\u200cوجـ\u200c\u200cـودی : خالی !");
                vojohCard.setOnClickListener(v -> showNoScoreToast(v));
            }else {
                vojohText.setText(String.format("%s %s %s", "موجودی :", mm, "تومان"));
                vojohCard.setOnClickListener(v -> onBalanceClicked(v));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Allows three daily quiz plays per calendar day. today packs the date as year × 1000 + day of
     * year. A day of year is at most 366, so two dates never collide: day 45 of year Y gives
     * Y×1000+45. Counts 0, 1 and 2 pass and are stored as 1 to 3, and the fourth tap sees 3 and
     * gets the limit dialog.
     */
    private void onDailyPlayClicked(View v) {
        playClickSound();
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        int playCount = prefs.getInt("playTime", 0);
        if (today != prefs.getInt("LastDayplay", 0)) {
            // playTime counts the plays of the day in LastDayplay: a new day starts at none.
            prefs.edit().putInt("LastDayplay", today).apply();
            playCount = 0;
        }
        if (playCount < 3) {
            prefs.edit().putInt("playTime", playCount + 1).apply();
            prefs.edit().putInt("ticket_type", 0).apply();
            startActivity(new Intent(getActivity(), Quiz.class));
            return;
        }
        showDailyLimitDialog();

    }
    /**
     * While videos are locked, shows the time left and swaps the stepper for the clock. Once the
     * lock has passed it changes nothing. In this class only handleStageRewardError hides the
     * clock again.
     */
    private void refreshLockTimer() {
        long lockDate = prefs.getLong("lockdate",0);
        long currentDate = new Date().getTime();
        if(lockDate > currentDate){
            String timeText = formatDuration(lockDate - currentDate);
            timerText.setText(timeText+" تا ویدئو جدید");
            stepperIndicator.setVisibility(View.GONE);
            clockImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the daily coin request; the card stays disabled until its reply or error arrives.
     */
    private void onDayGiftClicked(View view) {
        playClickSound();
        requestDailyGift(ApiUrls.dailyGiftUrl + customerId);
    }

    /**
     * Tells how many videos remain as 5 minus the stored count, for example 5 − 3 = 2. If building
     * the dialog throws, as requireContext does once the fragment is detached, the dialog is
     * silently skipped.
     */
    private void showStageDialog() {
        int diff = 5 - getStageLevel();
        try {
            new AlertDialog.Builder(requireContext())
                    .setTitle("عالیه")
                    .setMessage(diff + " ویدئو دیگه ببین ، بعدش یک بلیط ورود میگیری ")
                    .setPositiveButton("باشه", (di, which) -> dismissStageDialog(di, which))
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(true)
                    .show();
        } catch (Exception ignored) {}
    }

    private void onFriendClicked(View view) {
        playClickSound();
        new ShareDialog(requireActivity()).show();
    }

    /**
     * Tries the store app's market scheme first and falls back to the web page when no app handles
     * it. The finally block sets sharedone in every case, so the rate card is hidden from the next
     * onCreateView on, even if neither link opened.
     */
    private void rateApp(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evnelin.holo")));
        } catch (ActivityNotFoundException ignored) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evnelin.holo")));
        }
        finally {
            prefs.edit().putBoolean("sharedone", true).apply();
        }

    }

    /**
     * Collects free text for a withdrawal and sends it through submitRequest on the positive
     * button. The input uses the app font loaded in onCreateView.
     */
    private void showRequestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("ارسال درخواست");
        final EditText input = new EditText(requireActivity());
        input.setHint("لطفا در این قسمت نام و نام خانوادگی و یک شماره شبا معتبر وارد کنید");
        input.setTypeface(typeface);
        builder.setView(input);
        builder.setPositiveButton("ارسال", (dialog, which) -> sendRequest(input, dialog, which));
        builder.setNegativeButton("بیخیال", (dialog, which) -> cancelRequestDialog(dialog, which));
        builder.show();

    }

    /**
     * Sets rewardEnabled back to true after two seconds; the one-second ticks do nothing.
     */
    private void startRewardCooldown() {
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                rewardEnabled = true;
            }
        }.start();

    }

    /**
     * The dialog cannot be cancelled, so the only way out is its button, which opens the main
     * level list.
     */
    private void showDailyLimitDialog() {
         new AlertDialog.Builder(requireActivity())
                 .setTitle("محدودیت روزانه")
                 .setMessage("در هر روز شما فقط 3 بار میتوانید بازی روزانه انجام دهید ، شما میتوانید از ساعت 12 امشب به بعد مجددا بازی کنید و بلیط برنده شوید \n\n الان وقتشه بری و بازی اصلی و جایزه دار رو انجام بدی")
                 .setPositiveButton("بریم بازی اصلی", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int i) {
                         playClickSound();
                         startActivity(new Intent(getActivity(), SelectLevel.class));
                     }
                 })
                 .setIcon(R.mipmap.ic_launcher)
                 .setCancelable(false)
                 .show();

    }

    /**
     * Shown when the fifth video completes, alongside the server reward request.
     */
    private void showVideoDialog() {
        new AlertDialog.Builder(requireActivity())
                .setTitle("آفرین")
                .setMessage("بابت تماشای 5 ویدیو ، یک بلیط برتزی تقدیم شما شد ، چند ساعت دیگه بازم میتونی بیایی ویدیو ببینی و بلیط رایگان بگیری")
                .setPositiveButton("مرسی", (di, which) -> dismissVideoDialog(di, which))
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show();
    }

    /**
     * Shows the rewarded ad only if Adivery reports it loaded. The outcome arrives later through
     * adListener's onRewardedAdClosed, not here.
     */
    private void showRewardedAd() {
        if (Adivery.isLoaded("YOUR_REWARDED_PLACEMENT_ID")) {
            Adivery.showAd("YOUR_REWARDED_PLACEMENT_ID");
        }
    }

    /**
     * Same loaded check for the interstitial, whose closing has no result handling.
     */
    private void showInterstitialAd() {
        if (Adivery.isLoaded("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
            Adivery.showAd("YOUR_INTERSTITIAL_PLACEMENT_ID");
        }
    }

    /**
     * Sets two daily repeating wake-up alarms for AlarmReceiver, at 22:30 and 16:30 of the current
     * day. FLAG_UPDATE_CURRENT with the fixed codes 84546 and 84547 means a later call reuses the
     * same two intents, so repeated coin grants re-arm the same pair instead of stacking alarms.
     * FLAG_IMMUTABLE is added from Android M on. A time already past today fires soon after and
     * then repeats daily. Failures are only printed.
     */
    private void scheduleAlarms() {
        try {
            Calendar nightTime = Calendar.getInstance();
            nightTime.set(Calendar.HOUR_OF_DAY, 22);
            nightTime.set(Calendar.MINUTE, 30);
            nightTime.set(Calendar.SECOND, 0);

            Calendar afternoonTime = Calendar.getInstance();
            afternoonTime.set(Calendar.HOUR_OF_DAY, 16);
            afternoonTime.set(Calendar.MINUTE, 30);
            afternoonTime.set(Calendar.SECOND, 0);

            int PENDING_REQUEST_CODE = 84546;
            Intent alertIntent = new Intent(getActivity(), AlarmReceiver.class);

            // One pending intent per alarm: an alarm set with the same one replaces the other.
            PendingIntent pendingIntent, pendingIntent2;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(getActivity(), PENDING_REQUEST_CODE, alertIntent, PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent2 = PendingIntent.getBroadcast(getActivity(), PENDING_REQUEST_CODE + 1, alertIntent, PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(getActivity(), PENDING_REQUEST_CODE, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent2 = PendingIntent.getBroadcast(getActivity(), PENDING_REQUEST_CODE + 1, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nightTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, afternoonTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent2);
        } catch (Exception ex) {
            System.out.println("AlarmErr:" + ex.getMessage());
        }
    }

    /**
     * Asks for a fresh profile every time the fragment resumes, which includes right after
     * onCreateView has set requestQueue and prefs. The reply lands in handleProfileResponse.
     */
    @Override
    public void onResume() {

        try {
            requestProfile(ApiUrls.profileUrl + customerId);
        } catch (Exception e) {e.printStackTrace();}

        super.onResume();
    }

    /**
     * Builds the dashboard, and the order matters. requestQueue and the progress bars come first,
     * and preferences are loaded before anything reads them. avatarResIds is filled before
     * refreshDashboard indexes into it. Handlers, ad listeners and the avatar dialog are wired
     * after the first redraw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        requestQueue = Volley.newRequestQueue(requireContext());
        progressBar1 = root.findViewById(R.id.progressBar);
        progressBar2 = root.findViewById(R.id.progressBar2);
        progressBar3 = root.findViewById(R.id.progressBar3);

        typeface = ResourcesCompat.getFont(requireContext(), R.font.ir);

        // With no network, a dialog that cannot be cancelled appears, and dismissing it finishes
        // the host activity; the setup below still runs in the meantime.
        if (!isNetworkAvailable(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setTitle("خطای اتصال")
                    .setMessage("لطفا به اینترنت متصل و مجددا وارد برنامه شوید")
                    .setPositiveButton("باشه", (dialog, which) -> dismissNetworkDialog(dialog, which))
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setOnDismissListener(dialog -> finishActivity(dialog))
                    .show();
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        clockImage = root.findViewById(R.id.clock_img);
        userPicImage = root.findViewById(R.id.userpic);
        customerId = prefs.getString("customer_id", "0");
        userName = prefs.getString("uname", "0");
        stepperIndicator = root.findViewById(R.id.stepper_indicator);
        usernameText = root.findViewById(R.id.username);
        vojohText = root.findViewById(R.id.vojoh);
        useridText = root.findViewById(R.id.userid);
        timerText = root.findViewById(R.id.timer);
        coinText = root.findViewById(R.id.text_coin);
        cupsText = root.findViewById(R.id.text_cups);
        friendCard = root.findViewById(R.id.friend);
        dayGiftCard = root.findViewById(R.id.daygift);
        dayGameCard = root.findViewById(R.id.daygame);
        dayVideoCard = root.findViewById(R.id.dayvideo);
        rateCard = root.findViewById(R.id.share);
        myCard = root.findViewById(R.id.my);
        myTitleText = root.findViewById(R.id.my_title);
        myBodyText = root.findViewById(R.id.my_text);
        ad1Card = root.findViewById(R.id.ad1);
        ad2Card = root.findViewById(R.id.ad2);
        ad3Card = root.findViewById(R.id.ad3);
        supportCard = root.findViewById(R.id.support);
        dayGiftLayout = root.findViewById(R.id.dayGiftLayout);
        myGiftLayout = root.findViewById(R.id.myGiftLayout);
        vojohLayout = root.findViewById(R.id.VojohLayout);
        getJoonLayout = root.findViewById(R.id.getjoon);
        testCard = root.findViewById(R.id.test);
        selectLevelCard = root.findViewById(R.id.card3);
        picCard = root.findViewById(R.id.card_pic);
        vojohCard = root.findViewById(R.id.card_vojoh);
        yesterdayCard = root.findViewById(R.id.card_yesterday);
        helpCard = root.findViewById(R.id.card_help);





        avatarResIds = new ArrayList<>();
        avatarResIds.add(R.drawable.n1);
        avatarResIds.add(R.drawable.n2);
        avatarResIds.add(R.drawable.n3);
        avatarResIds.add(R.drawable.n4);
        avatarResIds.add(R.drawable.n5);
        avatarResIds.add(R.drawable.n6);
        avatarResIds.add(R.drawable.n7);
        avatarResIds.add(R.drawable.n8);
        avatarResIds.add(R.drawable.n9);
        avatarResIds.add(R.drawable.n10);
        avatarResIds.add(R.drawable.n11);
        avatarResIds.add(R.drawable.n12);


        // The first redraw uses stored values only; the server profile follows from onResume.
        refreshDashboard();


        if (prefs.getBoolean("sharedone", false)) {
            rateCard.setVisibility(View.GONE);
        }

        selectLevelCard.setOnClickListener(this::openSelectLevel);
        picCard.setOnClickListener(this::openSelectLevelPic);
        getJoonLayout.setOnClickListener(this::openStatusPage);
        testCard.setOnClickListener(this::openQuiz);
        dayGameCard.setOnClickListener(this::onDailyPlayClicked);
        dayGiftCard.setOnClickListener(this::onDayGiftClicked);
        usernameText.setText(userName);
        useridText.setText(String.format("%s %s", getResources().getString(R.string.userid), customerId));
        playBreakSound();


        friendCard.setOnClickListener(this::onFriendClicked);
        rateCard.setOnClickListener(this::rateApp);
        supportCard.setOnClickListener(this::openSupport);
        Adivery.prepareInterstitialAd(requireContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        Adivery.prepareRewardedAd(requireContext(), "YOUR_REWARDED_PLACEMENT_ID");
        dayVideoCard.setOnClickListener(this::onVideoClicked);

        // A global listener hears every Adivery placement, so onRewardedAdClosed checks the
        // placement id.
        adListener = new AdiveryListener() {
            @Override
            public void log(String s, String s1) {

            }

            @Override
            public void onAppOpenAdLoaded(String s) {

            }

            @Override
            public void onInterstitialAdLoaded(String s) {

            }

            @Override
            public void onRewardedAdClosed(String id, boolean isRewarded) {
                System.out.println("THE ID IS :"+ id);
                System.out.println("THE isRewarded IS :"+ isRewarded);

                // Only the first close within two seconds counts, and only a fully watched video
                // advances the stage; an unfinished one gets a toast.
                if (rewardEnabled) {
                    rewardEnabled = false;
                    startRewardCooldown();
                    if (id.equals("YOUR_REWARDED_PLACEMENT_ID")) {

                        if(isRewarded)
                        onStageRewardEarned();
                        else
                            Toast.makeText(getContext(),"برای تکمیل فرایند دریافت بلیط رایگان حتما باید ویدئو را تا آخر تماشا کنید ، لطفا مجددا تا آخر تماشا کنید",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onRewardedAdLoaded(String s) {

            }
        };
        Adivery.addGlobalListener(adListener);


        yesterdayCard.setOnClickListener(this::showDayResult);
        helpCard.setOnClickListener(this::openHelp);

        // Pulses the level card once: it shrinks, then grows back.
        pulseView(selectLevelCard);
        updateStepper();

        // Each ad container is shown only when its ad loads; on an error it stays as the layout
        // set it.
        AdiveryNativeAdView nativeAdView1 = root.findViewById(R.id.native_ad_view);
        nativeAdView1.setListener(new AdiveryAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override

            public void onAdLoaded() {
                ad1Card.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onError(String s) {
            }
        });
        nativeAdView1.loadAd();

        // native view 2
        AdiveryNativeAdView nativeAdView2 = root.findViewById(R.id.native_ad_view2);
        nativeAdView2.setListener(new AdiveryAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                ad3Card.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onError(String s) {
            }
        });
        nativeAdView2.loadAd();

        // banner view
        AdiveryBannerAdView bannerAdView = root.findViewById(R.id.banner_ad);
        bannerAdView.setBannerAdListener(new AdiveryAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                ad2Card.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String s) {
            }
        });
        bannerAdView.loadAd();

        // Builds the avatar picker once. AvatarAdapter gets this fragment and the id list, and
        // onAvatarSelected expects a position in that same list. If anything here throws, the user
        // picture gets no click listener.
        try {
            RecyclerView rv = new RecyclerView(requireActivity());
            rv.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            rv.setHasFixedSize(true);
            int columns = 4;
            rv.setLayoutManager(new GridLayoutManager(requireContext(), columns));
            rv.setAdapter(new AvatarAdapter(this,avatarResIds));
            AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
            b.setView(rv);
            TextView titleTV = new TextView(requireActivity());
            titleTV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleTV.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
            titleTV.setTypeface(typeface);
            titleTV.setTextSize(20);
            titleTV.setPadding(8,8,8,8);
            titleTV.setTextColor(ResourcesCompat.getColor(getResources(),R.color.w_text_color,null));
            titleTV.setText("انتخاب تصویر پروفایل");
            b.setCustomTitle(titleTV);
            avatarDialog =b.create();
            userPicImage.setOnClickListener(this::showAvatarPicker);

        }catch (Exception ignored){}

        return root;
    }

    @Override
    public void onDestroyView() {
        // Pending replies are dropped with the views they would fill, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        // Removing the listener stops rewarded-ad closings from reaching views that are gone.
        Adivery.removeGlobalListener(adListener);
        // Released and set to null so that a later sound method starts with a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

    /**
     * Applies an avatar choice at once: it dismisses the picker, records the index, asks the
     * server to save it and pulses the picture. The finally block sets the image even if a step
     * failed, and an index outside 0 to 11 makes it throw. The stored preference changes only
     * through handleAvatarSaveResponse.
     */
    public void onAvatarSelected(int index) {
        try {
            avatarDialog.dismiss();
            avatarIndex = String.valueOf(index);
            requestAvatarChange(ApiUrls.avatarUrl + customerId + "&position=" + index);
            pulseView(userPicImage);
        } catch (Exception ignored){}
        finally {
            userPicImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(),avatarResIds.get(index)));
        }
    }
    /**
     * Plays the break sound from assets at 30% volume. Each sound method first stops and releases
     * any existing player and makes a new one, since a MediaPlayer takes a data source only in its
     * idle state. prepare runs synchronously on the calling thread. Errors, such as having no
     * context, are printed and the sound is skipped.
     */
    public void playBreakSound() {
        try {
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            else if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            AssetFileDescriptor afd;
            afd = getContext().getAssets().openFd("break_diamond.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource has taken it.
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(0.3F, 0.3F);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }
    /**
     * Same player cycle as playBreakSound, with the click sound at 60% volume. Most navigation
     * handlers call it, so each tap cuts off any sound still playing.
     */
    public void playClickSound() {
        try {
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            else if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            AssetFileDescriptor afd;

                afd = requireActivity().getAssets().openFd("itemclick.ogg");

            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(0.6F, 0.6F);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the coin card behind its spinner until handleDailyGiftResponse or handleDailyGiftError
     * gives it back.
     */
    public void requestDailyGift(String url) {
        progressBar1.setIndeterminate(true);
        dayGiftLayout.setVisibility(View.INVISIBLE);
        progressBar1.setVisibility(View.VISIBLE);
        dayGiftCard.setClickable(false);
        StringRequest strReq = new StringRequest(Request.Method.GET, url, response -> handleDailyGiftResponse(response), error -> handleDailyGiftError(error));
        requestQueue.add(strReq);
    }
    /**
     * Plays the coin sound with the same player cycle, at 60% volume.
     */
    public void playCoinSound()
    {
        try {
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            else if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            AssetFileDescriptor afd;
            afd = requireActivity().getAssets().openFd("coin.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(0.6F, 0.6F);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the five-video ticket. Unlike the card requests it shows no spinner,
     * only a waiting toast.
     */
    public void requestStageReward(String url) {
        Toast.makeText(requireContext(), "در حال دریافت هدیه ، لطفا کمی صبر کنید", Toast.LENGTH_SHORT).show();
        StringRequest strReq = new StringRequest(Request.Method.GET, url, response -> handleStageRewardResponse(response), error -> handleStageRewardError(error));
        requestQueue.add(strReq);

    }

    /**
     * Fetches the profile with no change to the screen while it runs.
     */
    public void requestProfile(String url) {

        StringRequest strReq = new StringRequest(Request.Method.GET, url, response -> handleProfileResponse(response), error -> handleProfileError(error));
        requestQueue.add(strReq);
    }

    /**
     * Saves the avatar position. The reply stores it locally, and an error brings back the stored
     * picture.
     */
    public void requestAvatarChange(String url) {
        Toast.makeText(requireContext(), "در حال بروزرسانی تصویر پروفایل", Toast.LENGTH_SHORT).show();
        StringRequest strReq = new StringRequest(Request.Method.GET, url, response -> handleAvatarSaveResponse(response), error -> handleAvatarError(error));
        requestQueue.add(strReq);
    }


    /**
     * Plays one pulse. It makes the view visible, scales it to 90% around its centre over 500 ms,
     * then animateScaleUp brings it back to full size. fillAfter keeps the shrunken size between
     * the two halves, so there is no jump.
     */
    public void pulseView(View view) {
        view.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateScaleUp(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Sends the withdrawal request and locks the balance card until handleRequestResponse or
     * handleRequestError restores it.
     */
    public void submitRequest(String url) {
        progressBar3.setIndeterminate(true);
        vojohLayout.setVisibility(View.INVISIBLE);
        progressBar3.setVisibility(View.VISIBLE);
        vojohCard.setClickable(false);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, response -> handleRequestResponse(response), error -> handleRequestError(error));
        requestQueue.add(strReq);

    }

    /**
     * Second half of pulseView, from 90% back to 100% over 500 ms. It sets no listener, so the
     * pulse does not repeat.
     */
    public void animateScaleUp(View view) {
        ScaleAnimation scaleUp = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(500);
        scaleUp.setFillAfter(true);
        view.startAnimation(scaleUp);
    }

    /**
     * Claims the link card's reward; the card stays disabled until onLinkClaimDone or
     * onLinkClaimError runs.
     */
    public void requestLinkClaim(String url) {
        progressBar2.setIndeterminate(true);
        myGiftLayout.setVisibility(View.INVISIBLE);
        progressBar2.setVisibility(View.VISIBLE);
        myCard.setClickable(false);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, response -> onLinkClaimDone(response), error -> onLinkClaimError(error));
        requestQueue.add(strReq);
    }

}
