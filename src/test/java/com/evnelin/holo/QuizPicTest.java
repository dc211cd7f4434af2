/*
 * Drives the picture quiz activity under Robolectric against a local game server, which is started
 * before each test along with a freshly signed-up customer whose id goes into the question URLs.
 * The first test stores ticket type 1 and three coins, then checks that the four options and the
 * question image load. It answers right using the server's own answer and waits for the tick count
 * and for the level label to reach the next question. It also checks that no new network
 * dispatcher threads appeared. The second test stops the server and expects the activity to finish
 * with the welcome notice, both after a click and right at start. The activity's timers are
 * cancelled after each test.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.ApiUrls;
import holo.stub.GameServer;

/** The picture quiz: the question image, then the answer picture and the next question. */
@RunWith(RobolectricTestRunner.class)
public class QuizPicTest {

    /**
     * Parallel arrays: index i holds the clickable card and the option text of answer i + 1, so an
     * answer number n from the server maps to CARDS[n - 1].
     */
    private static final int[] CARDS = {R.id.c1, R.id.c2, R.id.c3, R.id.c4};
    private static final int[] OPTIONS = {R.id.a1, R.id.a2, R.id.a3, R.id.a4};

    private String customerId;
    private QuizPic quiz;

    @Before
    public void signedUp() throws Exception {
        TestSupport.startServer();
        customerId = TestSupport.signUp(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopTimers() {
        // The activity's timers go on running after the test ends; cancelling them keeps a pending
        // tick from firing into the next test.
        if (quiz.countdownTimer != null) quiz.countdownTimer.cancel();
        if (quiz.feedbackTimer != null) quiz.feedbackTimer.cancel();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    @Test
    public void questionImageComesBeforeTheOptionsAndTheAnswerPictureFollows() throws Exception {
        // The activity reads ticket_type and cc when it starts, so they are committed before
        // buildActivity; commit rather than apply makes them visible at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("ticket_type", 1).putString("cc", "3").commit();
        // Fetched from the same URL with quest_number=1, so these are the options the activity
        // should show for its first question.
        JSONObject first = TestSupport.get(ApiUrls.questionUrl + customerId + "&type=1&quest_number=1");
        quiz = Robolectric.buildActivity(QuizPic.class).setup().get();
        // Counted after setup, so any dispatcher threads present by then form the baseline that
        // the last assertion compares against.
        long dispatchers = dispatcherThreads();
        // The question arrives asynchronously; waiting for the first option's text makes sure the
        // reply has been applied before all four are compared.
        TestSupport.waitUntil(() -> text(R.id.a1).equals(first.optString("ans1")));

        for (int i = 0; i < 4; i++) assertEquals(first.getString("ans" + (i + 1)), text(OPTIONS[i]));
        ImageView image = quiz.findViewById(R.id.qimage);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The cast fails unless the view holds a BitmapDrawable, so this also proves a decoded
        // bitmap of the given width was set.
        assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // rightAnswer returns a 1-based option number, hence right - 1 as the index into CARDS.
        int right = TestSupport.rightAnswer(ApiUrls.questionUrl, ApiUrls.answerUrl, customerId, 1, 1);
        quiz.findViewById(CARDS[right - 1]).performClick();
        // While the answer is checked, no card and no skip can be tapped again.
        for (int card : CARDS) assertFalse(quiz.findViewById(card).isClickable());
        assertFalse(quiz.findViewById(R.id.skip).isClickable());
        TestSupport.waitUntil(() -> quiz.tickCount >= 2);
        assertNotNull(quiz.questionBitmap);
        // assertSame demands the very bitmap object stored in questionBitmap, not an equal copy.
        assertSame(quiz.questionBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());

        // The level label changing shows the next question has loaded; questionNumber is then
        // checked to agree with it.
        TestSupport.waitUntil(() -> "تصویر 2 از 10".equals(text(R.id.level)));
        assertEquals(2, quiz.questionNumber);
        // Both pictures came through the game's own request queue: no new threads were started.
        assertEquals(dispatchers, dispatcherThreads());
    }

    private static long dispatcherThreads() {
        // Thread.getAllStackTraces lists every live thread in the JVM, and each Volley request
        // queue runs its own NetworkDispatcher threads, so a second queue would raise this count.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void lostConnectionEndsThePictureGameWithANotice() throws Exception {
        // Read from the string resource, so the assertion follows the resource and not a copy of
        // its text.
        String notice = RuntimeEnvironment.getApplication().getString(R.string.welcome);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("ticket_type", 1).putString("cc", "3").commit();
        quiz = Robolectric.buildActivity(QuizPic.class).setup().get();
        // Waiting until the countdown exists means the game has started before the server is
        // stopped, so the failure hits the request sent by the click.
        TestSupport.waitUntil(() -> quiz.countdownTimer != null);
        GameServer.stop();
        quiz.findViewById(R.id.c1).performClick();
        TestSupport.waitUntil(quiz::isFinishing);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());

        // Clears the toast recorded by the first half, so the next assertion can only see a toast
        // from the new activity.
        ShadowToast.reset();
        // Started while the server is still down, so this time the first question request fails
        // and the activity finishes without any click.
        quiz = Robolectric.buildActivity(QuizPic.class).setup().get();
        TestSupport.waitUntil(quiz::isFinishing);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        // Leaves the server running again once the test is over.
        TestSupport.startServer();
    }
}
