/*
 * Checks the yesterday-results screen against the in-process GameServer. Setup signs two players
 * up, gives each cups and leaves the second one's id in the app's preferences. The first test
 * opens ShowResultDay, waits for its list and compares it with the same board fetched straight
 * from the server. The second test stops the server first, so the screen's request fails.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.ApiUrls;
import holo.stub.GameServer;

/** Yesterday's results screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowResultDayTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private String id;

    @Before
    public void signedUp() throws Exception {
        // Every test's setup starts the server again, which also brings it back after the test
        // that stops it, since stop() clears the running server.
        TestSupport.startServer();
        // A rival wins 20 cups and this player 10, so this player's row is not the first one.
        winCup(TestSupport.signUp(app), 3);
        // Signed up second, so its customer_id overwrites the rival's in the preferences and the
        // screen asks as this player.
        id = TestSupport.signUp(app);
        winCup(id, 2);
    }

    /** Answers question 10 of a cup game right, as the quiz would. */
    private static void winCup(String player, int type) throws Exception {
        // The server picks the question from its number, player and type, so the option found here
        // is still right for the new hash fetched next. A new hash is needed because answering
        // removes the old one.
        int right = TestSupport.rightAnswer(ApiUrls.QUESTION_URL, ApiUrls.ANSWER_URL, player, type, 10);
        String hash = TestSupport.get(ApiUrls.QUESTION_URL + player + "&type=" + type + "&quest_number=10")
                .getString("hash");
        TestSupport.get(ApiUrls.ANSWER_URL + player + "&quest_id=" + hash + "&answer=" + right);
    }

    private JSONArray board() throws Exception {
        return new JSONArray(TestSupport.body(ApiUrls.dayResultUrl + id));
    }

    @Test
    public void listsTheRowsWithYourRankAndARowTapToastsItsCup() throws Exception {
        ShowResultDay screen = Robolectric.buildActivity(ShowResultDay.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rec);
        TestSupport.waitUntil(() -> rows.getAdapter() != null);

        JSONArray board = board();
        JSONObject me = board.getJSONObject(board.length() - 1);
        // The board's last object is the player's summary rather than a row, so the list holds one
        // item fewer.
        assertEquals(board.length() - 1, rows.getAdapter().getItemCount());
        assertEquals(PreferenceManager.getDefaultSharedPreferences(app).getString("uname", ""),
                ((TextView) screen.findViewById(R.id.your2)).getText().toString());
        assertEquals("رتبه شما : " + me.getString("rate"), ((TextView) screen.findViewById(R.id.your3)).getText().toString());

        // rate is the 1-based rank, so rate - 1 is this player's row position; with only this
        // setup's two players, the rival at 20 and this player at 10, rate is 2 and the tap goes
        // to position 1.
        int mine = me.getInt("rate") - 1;
        assertTrue(mine > 0); // not the top row, so a wrong row index shows
        TestSupport.clickRow(rows, mine);
        assertEquals("امتیاز : " + board.getJSONObject(mine).getString("cup"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheServerTheSpinnerStopsAndAToastSaysSo() throws Exception {
        GameServer.stop();
        ShowResultDay screen = Robolectric.buildActivity(ShowResultDay.class).setup().get();
        // Polls until the failed request has hidden the progress bar, then reads the toast.
        TestSupport.waitUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.welcome), ShadowToast.getTextOfLatestToast());
    }
}
