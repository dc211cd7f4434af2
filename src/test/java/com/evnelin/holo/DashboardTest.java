/*
 * Drives MainScreen's dashboard tab under Robolectric against the local GameServer, with a freshly
 * signed-up player for every test. Most tests open the tab through openDashboard, click a card,
 * then wait on the UI, on preferences or on the server's profile. Several tests stop the server,
 * so that each request fails, and restart it to check that the card stays usable. Because
 * TestSupport.waitUntil polls while requests finish on other threads, assertions that follow a
 * request always wait rather than check at once.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import app.config.ApiUrls;
import holo.stub.GameServer;

/** The dashboard tab and its cards. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The Robolectric application; the preferences the tests read belong to it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private String customerId;
    private ActivityController<MainScreen> controller;
    private MainScreen main;

    /**
     * Runs before every test, so each test gets a running server and a new customer id, and no
     * coins or ticket counts carry over from another test.
     */
    @Before
    public void signedUp() throws Exception {
        TestSupport.startServer();
        customerId = TestSupport.signUp(app);
    }

    /**
     * Callers rely on this wait: once the coin text starts with "3 ", the first profile refresh
     * has reached the tab, and a fresh player starts with 3 coins. The trailing space keeps a
     * value such as "30" from matching.
     */
    private void openDashboard() throws Exception {
        controller = Robolectric.buildActivity(MainScreen.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // The card views only exist once the dashboard fragment has been inflated, so this wait
        // comes before reading text_coin.
        TestSupport.waitUntil(() -> main.findViewById(R.id.daygift) != null);
        TextView coins = main.findViewById(R.id.text_coin);
        TestSupport.waitUntil(() -> coins.getText().toString().startsWith("3 "));
    }

    /** A field of this player's profile as the server holds it. */
    private String onServer(String key) {
        // Makes a live request on each call, which lets waitUntil conditions poll the server. Any
        // failure becomes an AssertionError, so callers need not declare checked exceptions.
        try {
            return TestSupport.get(ApiUrls.profileUrl + customerId).getString(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call sees only
     * what this click started, and null when the click started nothing.
     */
    private Intent clickAndGetStarted(int cardId) {
        main.findViewById(cardId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void profileRefreshFillsTheCardsAndTheAdsShow() throws Exception {
        openDashboard();
        // A new player has 0 points, so the points card shows 0 followed by the unit word.
        assertEquals("0 امتیاز ", ((TextView) main.findViewById(R.id.text_cups)).getText().toString());
        assertEquals(main.getString(R.string.userid) + " " + customerId,
                ((TextView) main.findViewById(R.id.userid)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad3).getVisibility());
        // No dialog means that neither the connection dialog nor the daily-limit dialog came up
        // during the refresh.
        assertNull(TestSupport.dialog());
    }

    /**
     * Does not use openDashboard, since its wait for the coin text would never finish without a
     * network.
     */
    @Test
    public void withoutNetworkTheConnectionDialogShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline before any request is sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainScreen.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        TestSupport.waitUntil(() -> TestSupport.dialog() != null);
        assertEquals("خطای اتصال", TestSupport.dialogText(R.id.alertTitle));
    }

    @Test
    public void cardsOpenTheirScreens() throws Exception {
        openDashboard();
        Intent practice = clickAndGetStarted(R.id.test);
        assertEquals(Quiz.class.getName(), practice.getComponent().getClassName());
        // The practice card stores ticket_type 1; the daily game stores 0, as checked in
        // playThreeDailyGamesThenMeetTheLimit.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("ticket_type", -1));
        assertEquals(SelectLevel.class.getName(), clickAndGetStarted(R.id.card3).getComponent().getClassName());
        assertEquals(SelectLevelPic.class.getName(), clickAndGetStarted(R.id.card_pic).getComponent().getClassName());
        assertEquals(StatusPageActivity.class.getName(), clickAndGetStarted(R.id.getjoon).getComponent().getClassName());
        assertEquals(support.class.getName(), clickAndGetStarted(R.id.support).getComponent().getClassName());
        assertEquals(ShowResultDay.class.getName(), clickAndGetStarted(R.id.card_yesterday).getComponent().getClassName());
        assertEquals(help.class.getName(), clickAndGetStarted(R.id.card_help).getComponent().getClassName());
        // The share card rates the app instead: it opens the store's details URI and records
        // sharedone in the preferences.
        Intent rate = clickAndGetStarted(R.id.share);
        assertEquals("market://details?id=com.evnelin.holo", rate.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sharedone", false));
    }

    @Test
    public void dailyGameAllowsThreePlaysThenTheLimitDialog() throws Exception {
        openDashboard();
        playThreeDailyGamesThenMeetTheLimit();
    }

    @Test
    public void dailyPlaysOfLastMonthDoNotCountToday() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // LastDayplay is stored as year × 1000 + day of year, so day 45 of year Y is Y × 1000 +
        // 45. A date one month back never equals today's value, even across a new year, so the 3
        // stored plays should not count today.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("playTime", 3)
                .putInt("LastDayplay", lastMonth.get(Calendar.YEAR) * 1000 + lastMonth.get(Calendar.DAY_OF_YEAR)).commit();
        openDashboard();
        playThreeDailyGamesThenMeetTheLimit();
    }

    /**
     * Three clicks each start Quiz with ticket_type 0; the fourth starts nothing and shows the
     * daily-limit dialog instead.
     */
    private void playThreeDailyGamesThenMeetTheLimit() {
        for (int play = 0; play < 3; play++) {
            Intent game = clickAndGetStarted(R.id.daygame);
            assertEquals(Quiz.class.getName(), game.getComponent().getClassName());
            assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("ticket_type", -1));
        }
        assertNull(clickAndGetStarted(R.id.daygame));
        assertEquals("محدودیت روزانه", TestSupport.dialogText(R.id.alertTitle));
    }

    @Test
    public void dailyGiftAddsOneCoinOnceADayAndSchedulesReminders() throws Exception {
        openDashboard();
        // With the server down, the first click fails: the app toasts its welcome string, and the
        // gift card stays visible and clickable so the player can try again.
        GameServer.stop();
        main.findViewById(R.id.daygift).performClick();
        TestSupport.waitUntil(() -> app.getString(R.string.welcome).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.dayGiftLayout).getVisibility());
        assertTrue(main.findViewById(R.id.daygift).isClickable());

        TestSupport.startServer();
        main.findViewById(R.id.daygift).performClick();
        TestSupport.waitUntil(() -> TestSupport.dialog() != null);
        // The second click, with the server back up, adds one coin to the starting 3 and shows the
        // +1 dialog.
        assertEquals("+1 سکه", TestSupport.dialogText(R.id.alertTitle));
        assertEquals("4 عدد", ((TextView) main.findViewById(R.id.text_coin)).getText().toString());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Claiming the gift schedules two reminder alarms, and the next one to fire targets
        // AlarmReceiver.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size()); // afternoon and night
        assertEquals(AlarmReceiver.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm()
                .operation).getSavedIntent().getComponent().getClassName());

        TestSupport.dialog().dismiss();
        // A third click on the same day reaches the server again and gets the "already claimed"
        // title rather than a second coin.
        main.findViewById(R.id.daygift).performClick();
        TestSupport.waitUntil(() -> "آخ آخ".equals(TestSupport.dialogText(R.id.alertTitle)));
    }

    @Test
    public void fiveRewardedVideosEarnATicketAndLockTheCard() throws Exception {
        openDashboard();
        // After each click, three seconds of main-looper time pass, so whatever the click posted
        // with a delay runs before the next video starts.
        for (int video = 0; video < 5; video++) {
            main.findViewById(R.id.dayvideo).performClick();
            shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // The fifth video earns the reward, which shows on the server as the profile's c1 field
        // reaching 2. The stepper then hides, and a sixth click only toasts that no video is
        // available.
        TestSupport.waitUntil(() -> "2".equals(onServer("c1")));
        assertEquals(View.GONE, main.findViewById(R.id.stepper_indicator).getVisibility());
        main.findViewById(R.id.dayvideo).performClick();
        assertEquals("فعلا امکان نمایش ویدئو وجود ندارد ، لطفا بعدا امتحان کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedTicketRequestLetsTheNextVideoEarnTheTicket() throws Exception {
        openDashboard();
        GameServer.stop();
        for (int video = 0; video < 5; video++) {
            main.findViewById(R.id.dayvideo).performClick();
            shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        TestSupport.waitUntil(() -> app.getString(R.string.welcome).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.stepper_indicator).getVisibility());

        TestSupport.startServer();
        main.findViewById(R.id.dayvideo).performClick();
        TestSupport.waitUntil(() -> "2".equals(onServer("c1")));
    }

    @Test
    public void leftTabGetsNoReplyAndNoVideo() throws Exception {
        openDashboard();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // LOCK is private, so it is taken by reflection. While this thread holds it, the server
        // does not reply to the gift request.
        Field serverLock = GameServer.class.getDeclaredField("LOCK");
        serverLock.setAccessible(true);
        // The server holds its reply to the gift, as a slow network would, until the tab is gone.
        synchronized (serverLock.get(null)) {
            main.findViewById(R.id.daygift).performClick();
            // Leaving for the home tab while the reply is held means the reply later arrives with
            // no dashboard view to update.
            nav.setSelectedItemId(R.id.navigation_home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A missing daygift view shows that the dashboard's views are gone before the server
            // answers.
            assertNull(main.findViewById(R.id.daygift));
        }
        // The server applies the gift once the lock is released (cc reaches 4); the sleep and idle
        // then deliver its reply to the main thread with no tab attached.
        TestSupport.waitUntil(() -> "4".equals(onServer("cc")));
        Thread.sleep(300); // for the gift's reply to come back
        shadowOf(Looper.getMainLooper()).idle();

        nav.setSelectedItemId(R.id.navigation_dashboard);
        TestSupport.waitUntil(() -> main.findViewById(R.id.text_coin) != null);
        TextView coins = main.findViewById(R.id.text_coin);
        TestSupport.waitUntil(() -> coins.getText().toString().startsWith("4 "));
        main.findViewById(R.id.dayvideo).performClick();
        // One click after coming back leaves stage_lvl at 1, so nothing advanced the video count
        // while the tab was away.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("stage_lvl", 0));
    }

    @Test
    public void withdrawNeedsABalanceAndThenSendsTheRequest() throws Exception {
        openDashboard();
        // A new player has no balance, so the withdraw card only toasts the empty-wallet message
        // and opens no dialog.
        main.findViewById(R.id.card_vojoh).performClick();
        assertEquals("کیف که خالیه ، اول برو یکم بازی کن امتیاز بگیر", ShadowToast.getTextOfLatestToast());

        // A friend signing up with this player's referral id gives the player a balance.
        String refId = PreferenceManager.getDefaultSharedPreferences(app).getString("ref_id", "");
        // Signing up a second user with this player's ref_id credits the player 5000, the same
        // reward that ProfileTest checks through the profile's mm field.
        TestSupport.get(ApiUrls.signupUrl + "friend" + customerId + "&fname=friend&refid=" + refId);
        // Pausing and resuming the activity makes the dashboard fetch the profile again, which
        // brings in the new balance.
        controller.pause().resume();
        TextView balance = main.findViewById(R.id.vojoh);
        TestSupport.waitUntil(() -> balance.getText().toString().contains("5000"));

        GameServer.stop();
        // With the server down, the request fails: the failure toast shows, and the withdraw card
        // stays visible and clickable for another try.
        sendWithdrawRequest();
        TestSupport.waitUntil(() -> app.getString(R.string.welcome).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.VojohLayout).getVisibility());
        assertTrue(main.findViewById(R.id.card_vojoh).isClickable());

        TestSupport.startServer();
        sendWithdrawRequest();
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("درخواست شما با موفقیت ثبت شد"));
    }

    /**
     * Opens the withdraw dialog, types into its only EditText, and presses the positive button;
     * the server's state decides the toast that follows.
     */
    private void sendWithdrawRequest() {
        main.findViewById(R.id.card_vojoh).performClick();
        AlertDialog request = (AlertDialog) TestSupport.dialog();
        TestSupport.find(request.getWindow().getDecorView(), EditText.class).setText("Sara Ahmadi IR000000");
        request.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pickedAvatarIsSentAndShown() throws Exception {
        openDashboard();
        main.findViewById(R.id.userpic).performClick();
        Dialog picker = TestSupport.dialog();
        RecyclerView grid = TestSupport.find(picker.getWindow().getDecorView(), RecyclerView.class);
        // Tapping row 5 closes the picker at once; the choice is then stored in preferences as "5"
        // and sent to the server.
        TestSupport.clickRow(grid, 5);
        assertTrue(!picker.isShowing());
        TestSupport.waitUntil(() -> "5".equals(PreferenceManager.getDefaultSharedPreferences(app).getString("avatar", "")));
        assertEquals("5", TestSupport.get(ApiUrls.profileUrl + customerId).getString("avatar"));

        GameServer.stop();
        main.findViewById(R.id.userpic).performClick();
        // With the server down, picking row 2 fails: only the failure toast shows, and the image
        // stays at index 5 of the avatar array, which is n6.
        TestSupport.clickRow(TestSupport.find(TestSupport.dialog().getWindow().getDecorView(), RecyclerView.class), 2);
        TestSupport.waitUntil(() -> app.getString(R.string.welcome).equals(ShadowToast.getTextOfLatestToast()));
        ImageView shown = main.findViewById(R.id.userpic);
        assertEquals(R.drawable.n6, shadowOf(shown.getDrawable()).getCreatedFromResId()); // still the saved one
        // Left running, so the test ends in the same state it started in.
        TestSupport.startServer();
    }

    @Test
    public void sponsoredLinkOpensOnceAndInviteSharesTheReferralId() throws Exception {
        openDashboard();
        Intent link = clickAndGetStarted(R.id.my);
        // The sponsored card opens BASE + "ad/1" in a browser intent. After a pause and resume,
        // the refreshed dashboard hides the card, so it can be opened only once.
        assertEquals(ApiUrls.BASE + "ad/1", link.getDataString());
        controller.pause().resume();
        TestSupport.waitUntil(() -> main.findViewById(R.id.my).getVisibility() == View.GONE);

        String refId = PreferenceManager.getDefaultSharedPreferences(app).getString("ref_id", "");
        main.findViewById(R.id.friend).performClick();
        AlertDialog invite = (AlertDialog) TestSupport.dialog();
        assertTrue(TestSupport.dialogText(android.R.id.message).contains(refId));
        invite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chooser is started from the dialog's button, so the test waits for it before taking
        // the intent.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's text must
        // carry the referral id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(refId));
    }
}
