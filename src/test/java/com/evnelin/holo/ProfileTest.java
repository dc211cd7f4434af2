/*
 * Exercises the profile sign-up screen: it fills the name and username fields, presses enter, and
 * checks the toasts, the button and spinner visibility, the stored preferences, and the server's
 * records. Each username is new, so tests can share the server without clashing, and the one test
 * that needs a taken name registers it itself first.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.ApiUrls;

/** The sign-up screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The screen's validation texts: a full name must be longer than 4 and shorter than 50
     * characters, and a username longer than 4 and shorter than 20.
     */
    private static final String NAME_RULE = "نام و نام خانوادگی باید بیشتر از 4 کاراکتر و کمتر از 50 کاراکتر باشد.";
    private static final String USER_RULE = "نام کاربری باید بیشتر از 4 کاراکتر و کمتر از 20 کاراکتر باشد.";
    private static final String FAILED = "خطا در ثبت نام ، لطفا مجددا تلاش کنید";
    /**
     * Counts the names handed out in this run; together with the nanoTime part it keeps usernames
     * distinct both within a run and across runs.
     */
    private static int users;

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private profile screen;

    @Before
    public void open() {
        TestSupport.startServer();
        screen = Robolectric.buildActivity(profile.class).setup().get();
    }

    private static String freshUser() {
        // A value of 123456 on the third call gives "sara1234563": at most 4 + 6 + a few digits,
        // which stays within the 20-character username rule.
        return "sara" + System.nanoTime() % 1000000 + ++users;
    }

    private void submit(String name, String user) {
        ((TextView) screen.findViewById(R.id.editName)).setText(name);
        ((TextView) screen.findViewById(R.id.editUser)).setText(user);
        screen.findViewById(R.id.btn_enter).performClick();
    }

    /** Button shown and progress bar hidden: the form waits for the player again. */
    private void assertIdle() {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_enter).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void signUpStoresTheServersIdsAndCloses() throws Exception {
        String user = freshUser();
        submit("Sara Ahmadi", user);
        // Sign-up finishes the activity only after the server has replied and the ids have been
        // stored, so this wait covers the whole request.
        TestSupport.waitUntil(screen::isFinishing);

        String id = prefs.getString("customer_id", null);
        assertEquals(user, TestSupport.get(ApiUrls.profileUrl + id).getString("uname"));
        assertEquals(user, prefs.getString("uname", null));
        // The stored ref_id is the server's: a friend using it earns this player the reward.
        TestSupport.get(ApiUrls.signupUrl + freshUser() + "&fname=f&refid=" + prefs.getString("ref_id", ""));
        assertEquals("5000", TestSupport.get(ApiUrls.profileUrl + id).getString("mm"));
    }

    @Test
    public void invalidFieldsToastTheirRulesAndSendNothing() {
        // With both fields empty, a single toast lists both rules.
        submit("", "");
        String both = ShadowToast.getTextOfLatestToast();
        assertTrue(both, both.contains(NAME_RULE) && both.contains(USER_RULE));
        assertIdle();

        submit("Sara Ahmadi", "abcdefghijklmnopqrstuv"); // 22 characters
        assertEquals(USER_RULE, ShadowToast.getTextOfLatestToast());
        assertIdle();
        // No customer_id was stored, so neither invalid form was sent.
        assertNull(prefs.getString("customer_id", null));
    }

    @Test
    public void takenUsernameToastsAndLetsThePlayerRetry() throws Exception {
        String user = freshUser();
        // Registers the name directly on the server first, so the screen's own sign-up is refused.
        TestSupport.get(ApiUrls.signupUrl + user + "&fname=first&refid=no");
        submit("Sara Ahmadi", user);
        TestSupport.waitUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertIdle();
        // The form returns to idle and the screen stays open, with nothing stored, so the player
        // can change the name and retry.
        assertFalse(screen.isFinishing());
        assertNull(prefs.getString("customer_id", null));
    }
}
