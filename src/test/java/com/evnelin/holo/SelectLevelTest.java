/*
 * Covers SelectLevel and SelectLevelPic, the screens where a ticket kind is picked, against the
 * local server and a freshly signed-up customer. loaded() waits until the profile reply has filled
 * in the counts. The tests compare the counts and texts with the profile reply and the countdown
 * with local midnight. They also check that spending a ticket sets ticket_type to 2, drops c1 to
 * "0" and starts the quiz. The rest cover the warning and no-ticket dialogs, the notice shown when
 * the connection is lost, and that the countdown keeps going after the screen comes back.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.config.ApiUrls;
import holo.stub.GameServer;

/** The ticket select screens of the main game and the picture game. */
@RunWith(RobolectricTestRunner.class)
public class SelectLevelTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private String customerId;

    @Before
    public void signedUp() throws Exception {
        TestSupport.startServer();
        customerId = TestSupport.signUp(RuntimeEnvironment.getApplication());
    }

    /** Waits until the profile's counts show (a new player has one bronze ticket). */
    private static <T extends Activity> T loaded(T screen) throws Exception {
        TestSupport.waitUntil(() -> "1".equals(text(screen, R.id.ticket1)));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity screen, int card) {
        screen.findViewById(card).performClick();
        // Robolectric returns null here when the click started no activity, which the dialog tests
        // assert.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent clickButton(Activity screen, int which) {
        ((AlertDialog) TestSupport.dialog()).getButton(which).performClick();
        // Idling the screen's main looper lets the button's handler run before the started intent
        // is read.
        shadowOf(screen.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void newPlayerSeesTheProfileAndSpendsABronzeTicket() throws Exception {
        // Fetched directly from the server for the expected values; the screen receives the same
        // profile for this customer.
        JSONObject profile = TestSupport.get(ApiUrls.profileUrl + customerId);
        // Only created at first; the rest of the lifecycle runs after text1 has been cleared.
        ActivityController<SelectLevel> controller = Robolectric.buildActivity(SelectLevel.class).create();
        // The stand-in's tst equals the layout's text: clear it to see the reply write it.
        ((TextView) controller.get().findViewById(R.id.text1)).setText("");
        SelectLevel screen = loaded(controller.start().resume().visible().get());

        int[] counts = {R.id.ticket1, R.id.ticket2, R.id.ticket3, R.id.ticket4};
        for (int i = 0; i < 4; i++) {
            // Each count view ticketN shows the profile's cN string unchanged.
            assertEquals(profile.getString("c" + (i + 1)), text(screen, counts[i]));
        }
        assertEquals(" جایزه 10 امتیاز ", text(screen, R.id.gift1));
        assertEquals(profile.getString("tst"), text(screen, R.id.text1));
        assertEquals(profile.getString("tmm"), text(screen, R.id.text2));

        // The countdown shows the time left to midnight.
        Calendar midnight = Calendar.getInstance();
        // Setting hour 24 rolls the calendar over to 00:00 of the next day, which is the coming
        // midnight in the default time zone.
        midnight.set(Calendar.HOUR_OF_DAY, 24);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long left = (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        // The screen shows hours, minutes and seconds in separate views, which are added back up
        // to seconds here.
        long shown = Long.parseLong(text(screen, R.id.hour)) * 3600
                + Long.parseLong(text(screen, R.id.min)) * 60 + Long.parseLong(text(screen, R.id.sec));
        // floorMod keeps off within 0 to 86399, so a difference of -2 seconds becomes 86398; the
        // assertion therefore accepts up to 3 seconds either way.
        long off = Math.floorMod(shown - left, 86400); // modulo a day, for a run across midnight
        assertTrue("countdown " + shown + " s, left " + left + " s", off <= 3 || off >= 86397);

        // tik1 is the card of the first ticket kind; with one ticket held, the click starts the
        // quiz directly.
        assertEquals(Quiz.class.getName(), click(screen, R.id.tik1).getComponent().getClassName());
        assertEquals(2, prefs.getInt("ticket_type", -1));
        assertEquals("0", prefs.getString("c1", null));
    }

    @Test
    public void withoutCoinsTheWarningStillLetsTheTicketBeSpent() throws Exception {
        SelectLevel screen = loaded(Robolectric.buildActivity(SelectLevel.class).setup().get());
        // Coins are zeroed after the screen has loaded, so the click finds zero coins.
        prefs.edit().putString("cc", "0").commit();

        // Without coins the click opens the warning dialog instead of starting the quiz.
        assertNull(click(screen, R.id.tik1));
        assertEquals("هشدار", TestSupport.dialogText(R.id.alertTitle));
        // The negative button goes ahead anyway: the quiz starts and the ticket is spent.
        Intent quiz = clickButton(screen, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Quiz.class.getName(), quiz.getComponent().getClassName());
        assertEquals(2, prefs.getInt("ticket_type", -1));
        assertEquals("0", prefs.getString("c1", null));
    }

    @Test
    public void withoutATicketTheDialogLeadsToTheShop() throws Exception {
        SelectLevel screen = loaded(Robolectric.buildActivity(SelectLevel.class).setup().get());

        assertNull(click(screen, R.id.tik2)); // a new player has no silver ticket
        assertEquals("بلیط موجود نیست", TestSupport.dialogText(R.id.alertTitle));
        // The default passed to getBooleanExtra below is true, so a missing offer extra would fail
        // that assertion.
        Intent shop = clickButton(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals(StatusPageActivity.class.getName(), shop.getComponent().getClassName());
        assertFalse(shop.getBooleanExtra("offer", true));
        // c2 stays at "0", so nothing was spent.
        assertEquals("0", prefs.getString("c2", null));
    }

    @Test
    public void pictureGameShowsTheCountsAndStartsQuizPic() throws Exception {
        JSONObject profile = TestSupport.get(ApiUrls.profileUrl + customerId);
        SelectLevelPic screen = loaded(Robolectric.buildActivity(SelectLevelPic.class).setup().get());
        int[] counts = {R.id.ticket1, R.id.ticket2, R.id.ticket3, R.id.ticket4};
        for (int i = 0; i < 4; i++) {
            assertEquals(profile.getString("c" + (i + 1)), text(screen, counts[i]));
        }

        // The picture screen starts QuizPic and spends the ticket the same way.
        assertEquals(QuizPic.class.getName(), click(screen, R.id.tik1).getComponent().getClassName());
        assertEquals(2, prefs.getInt("ticket_type", -1));
        assertEquals("0", prefs.getString("c1", null));
    }

    @Test
    public void lostConnectionShowsTheScreensWithANotice() throws Exception {
        String notice = RuntimeEnvironment.getApplication().getString(R.string.welcome);
        // Stopped before either screen opens, so their own profile requests are the ones that
        // fail.
        GameServer.stop();
        for (Class<? extends Activity> type : List.of(SelectLevel.class, SelectLevelPic.class)) {
            ShadowToast.reset();
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // The failure arrives asynchronously, so the test waits for a toast before reading it.
            TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(notice, ShadowToast.getTextOfLatestToast());
            // Even when the request fails, the spinner is hidden and the content is shown.
            assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayout2).getVisibility());
        }
        TestSupport.startServer();
    }

    @Test
    public void countdownGoesOnAfterComingBackFromAGame() throws Exception {
        for (Class<? extends Activity> type : List.of(SelectLevel.class, SelectLevelPic.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity screen = loaded(controller.get());
            // Sends the screen to the background, as starting a game would, and saves the clock
            // text it showed.
            controller.pause().stop();
            String shown = text(screen, R.id.min) + ":" + text(screen, R.id.sec);
            // Sleeps for more than a second of real time, so the time left to midnight has changed
            // when the screen returns.
            Thread.sleep(1100);
            controller.restart().resume();
            // Advances the main looper by one second so that a countdown tick posted on resume can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // An unchanged minute:second text would mean the countdown stayed stopped after the
            // restart.
            assertNotEquals(shown, text(screen, R.id.min) + ":" + text(screen, R.id.sec));
        }
    }
}
