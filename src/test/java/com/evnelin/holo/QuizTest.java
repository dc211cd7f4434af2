/*
 * Exercises the text quiz activity through settings in the default shared preferences: ticket_type
 * selects the kind of game and cc holds the coin count as a string. start() commits these values,
 * builds the activity and records it so that @After can cancel its timers. It can also wait for
 * questionHash, which the tests take as the sign that a question has loaded. Expected answers come
 * from TestSupport.rightAnswer against the same server. The card colours, dialogs, toasts, stored
 * counts and started intents are then read back to check wins, wrong answers, skips, lost
 * connections and the release of the sound players on stop.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import holo.stub.GameServer;

/** The text quiz: questions, answers, skips and the dialogs that end a game. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * ARGB colours compared against a card's background to tell the right option (GREEN) from a
     * chosen wrong one (RED).
     */
    private static final int GREEN = 0xFF4CAF50;
    private static final int RED = 0xFFE91E63;
    private static final int[] CARDS = {R.id.c1, R.id.c2, R.id.c3, R.id.c4};
    private static final int[] OPTIONS = {R.id.a1, R.id.a2, R.id.a3, R.id.a4};

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Every activity a test creates, including several in one test, so stopTimers can cancel the
     * timers of each.
     */
    private final List<Quiz> started = new ArrayList<>();
    private String customerId;

    @Before
    public void signedUp() throws Exception {
        TestSupport.startServer();
        customerId = TestSupport.signUp(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopTimers() {
        started.forEach(QuizTest::stop);
    }

    private static void stop(Quiz quiz) {
        if (quiz.countdownTimer != null) quiz.countdownTimer.cancel();
        // The null checks cover an activity that never created one of its timers.
        if (quiz.answerTimer != null) quiz.answerTimer.cancel();
    }

    private Quiz start(int type, String coins, boolean waitForQuestion) throws Exception {
        // Written before the activity is built because it reads them as it starts; commit makes
        // them visible synchronously.
        prefs.edit().putInt("ticket_type", type).putString("cc", coins).commit();
        Quiz quiz = Robolectric.buildActivity(Quiz.class).setup().get();
        started.add(quiz);
        // Tests that call showResultDialog directly pass false, because they do not need a loaded
        // question.
        if (waitForQuestion) TestSupport.waitUntil(() -> quiz.questionHash != null);
        return quiz;
    }

    private static String text(Quiz quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static int colour(Quiz quiz, int option) {
        // getDefaultColor of the card's ColorStateList is the plain background colour set on that
        // card.
        return ((CardView) quiz.findViewById(CARDS[option - 1])).getCardBackgroundColor().getDefaultColor();
    }

    private int right(int type, int number) throws Exception {
        // Asks the server for the 1-based correct option of the given question number and ticket
        // type for this customer.
        return TestSupport.rightAnswer(ApiUrls.QUESTION_URL, ApiUrls.ANSWER_URL, customerId, type, number);
    }

    private static void clickPositive() {
        ((AlertDialog) TestSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, such as starting an activity or
        // finishing, before the test checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ticketGameAnsweredRightEndsInTheWinnerDialog() throws Exception {
        // Stored as strings; the 10 in cup1 is the amount the winner dialog's message is expected
        // to quote.
        prefs.edit().putString("c1", "1").putString("cup1", "10").commit();
        Quiz quiz = start(2, "3", true);
        JSONObject first = TestSupport.get(ApiUrls.QUESTION_URL + customerId + "&type=2&quest_number=1");
        assertEquals(first.getString("question"), text(quiz, R.id.question));
        for (int i = 0; i < 4; i++) assertEquals(first.getString("ans" + (i + 1)), text(quiz, OPTIONS[i]));
        assertEquals("سوال 1 از 10", text(quiz, R.id.level));

        // Jumps ahead so that answering the current question brings the tenth and last one,
        // instead of answering nine questions first.
        quiz.questionNumber = 9; // the next question is the last
        int right = right(2, 1);
        quiz.findViewById(CARDS[right - 1]).performClick();
        // Waiting for answerTickCount to reach 2 gives the answer timer time to colour the cards
        // before the colour is read.
        TestSupport.waitUntil(() -> quiz.answerTickCount >= 2);
        assertEquals(GREEN, colour(quiz, right));
        TestSupport.waitUntil(() -> "سوال 10 از 10".equals(text(quiz, R.id.level)));

        // right(2, 10) asks the server for question 10's answer; a right final answer ends the
        // game with the winner dialog.
        quiz.findViewById(CARDS[right(2, 10) - 1]).performClick();
        TestSupport.waitUntil(() -> TestSupport.dialog() != null);
        assertEquals("برنده", TestSupport.dialogText(R.id.alertTitle));
        assertTrue(TestSupport.dialogText(android.R.id.message).contains("تعداد 10 امتیاز"));
    }

    @Test
    public void wrongPracticeAnswerOffersTheMainGame() throws Exception {
        Quiz quiz = start(1, "3", true);
        int right = right(1, 1);
        // Maps 1 to 2, 2 to 3, 3 to 4 and 4 to 1, so the result is always a different option in
        // the range 1 to 4; for example, right = 4 gives 4 % 4 + 1 = 1.
        int wrong = right % 4 + 1;
        quiz.findViewById(CARDS[wrong - 1]).performClick();
        // While the answer is checked, no card and no skip can be tapped again.
        for (int card : CARDS) assertFalse(quiz.findViewById(card).isClickable());
        assertFalse(quiz.findViewById(R.id.skip).isClickable());
        TestSupport.waitUntil(() -> TestSupport.dialog() != null);
        assertEquals("دوباره تلاش کن", TestSupport.dialogText(R.id.alertTitle));
        assertTrue(TestSupport.dialogText(android.R.id.message).startsWith("اشتباه پاسخ دادید"));
        // Both the chosen wrong card and the right card are coloured, so the correct answer is
        // shown as well.
        assertEquals(RED, colour(quiz, wrong));
        assertEquals(GREEN, colour(quiz, right));

        // The positive button of this dialog opens SelectLevel and finishes the quiz, as the next
        // two assertions check.
        clickPositive();
        assertEquals(SelectLevel.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void resultDialogDependsOnTheTicketType() throws Exception {
        // Daily game: no dialog, the game just closes.
        Quiz daily = start(0, "3", false);
        // Called directly without waiting for a question; which dialog appears depends on the
        // ticket type and the stored ticket counts.
        daily.showResultDialog(true);
        assertTrue(daily.isFinishing());
        assertNull(TestSupport.dialog());

        // Ticket game with tickets left: try again.
        prefs.edit().putString("c1", "1").commit();
        // c1 is now "1", so a ticket of the first kind remains and the dialog offers another try.
        Quiz ticket = start(2, "3", false);
        ticket.showResultDialog(true);
        assertTrue(TestSupport.dialogText(android.R.id.message).startsWith("زمان شما تمام شد"));
        assertEquals("تلاش دوباره", ((AlertDialog) TestSupport.dialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // No tickets at all: the offer, which opens the status page.
        prefs.edit().putString("c1", "0").putString("c2", "0").putString("c3", "0").putString("c4", "0").commit();
        // With all four ticket counts at "0", the dialog is the offer, whose positive button opens
        // the status page with offer set to true.
        Quiz offer = start(2, "3", false);
        offer.showResultDialog(true);
        clickPositive();
        Intent status = shadowOf(offer).getNextStartedActivity();
        assertEquals(StatusPageActivity.class.getName(), status.getComponent().getClassName());
        assertTrue(status.getBooleanExtra("offer", false));
    }

    @Test
    public void skipCostsACoinOnlyOnTheFirstSevenQuestions() throws Exception {
        // With zero coins the skip is refused with a toast, and cc stays at "0".
        Quiz broke = start(1, "0", true);
        broke.findViewById(R.id.skip).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("سکه های شما کافی نیست"));
        assertEquals("0", prefs.getString("cc", null));
        // Stopped at once because another activity follows in the same test; @After would only do
        // this at the end.
        stop(broke);

        Quiz late = start(1, "2", true);
        // Question 8 of 10 falls within the last three questions, where the skip is refused by the
        // toast and cc stays at "2".
        late.questionNumber = 8;
        late.findViewById(R.id.skip).performClick();
        assertEquals("برای 3 تا سوال آخر نمیتوانید از سکه استفاده کنید", ShadowToast.getTextOfLatestToast());
        assertEquals("2", prefs.getString("cc", null));
        stop(late);

        // With two coins on question 1 the skip spends one, so cc drops from "2" to "1" and the
        // coin label follows.
        Quiz quiz = start(1, "2", true);
        quiz.findViewById(R.id.skip).performClick();
        assertEquals("1", prefs.getString("cc", null));
        assertEquals("1 سکه", text(quiz, R.id.coin_count));
        // The paid skip passes the question: the game goes on to question 2.
        TestSupport.waitUntil(() -> "سوال 2 از 10".equals(text(quiz, R.id.level)));
        // No dialog shows that the skip moved on to the next question rather than ending the game.
        assertNull(TestSupport.dialog());
    }

    @Test
    public void lostConnectionEndsTheGameWithANotice() throws Exception {
        String notice = RuntimeEnvironment.getApplication().getString(R.string.welcome);
        Quiz answered = start(1, "3", true);
        // Stopped after the first question has arrived, so the answer request sent by the click is
        // the one that fails.
        GameServer.stop();
        answered.findViewById(R.id.c1).performClick();
        TestSupport.waitUntil(answered::isFinishing);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // No wait for a question here: the first question request itself fails, so questionHash
        // would never be set.
        Quiz asked = start(1, "3", false);
        TestSupport.waitUntil(asked::isFinishing);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        // Leaves the server running again once the test is over.
        TestSupport.startServer();
    }

    @Test
    public void leavingTheGameReleasesItsSounds() throws Exception {
        prefs.edit().putInt("ticket_type", 1).putString("cc", "3").commit();
        // A controller is kept, unlike in start(), so the test can drive the lifecycle through
        // pause and stop.
        ActivityController<Quiz> controller = Robolectric.buildActivity(Quiz.class).setup();
        Quiz quiz = controller.get();
        started.add(quiz);
        TestSupport.waitUntil(() -> quiz.questionHash != null);
        MediaPlayer step = quiz.stepPlayer;
        MediaPlayer questionWait = quiz.questionWaitPlayer;
        // Robolectric's ShadowMediaPlayer reports the END state once release() has been called, so
        // both players must have been released by the time the activity stops.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(step).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(questionWait).getState());
    }
}
