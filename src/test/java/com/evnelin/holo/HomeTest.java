/*
 * Checks the leaderboard tab that MainScreen opens on, against the local GameServer with a newly
 * signed-up player. The expected rows and summary are read straight from the score endpoint the
 * app uses, so the assertions follow whatever the server returns.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.ApiUrls;
import holo.stub.GameServer;

/** The leaderboard tab, the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private String customerId;
    private MainScreen main;

    /**
     * Opening MainScreen starts its leaderboard request, so each test first waits for the list
     * adapter to appear.
     */
    @Before
    public void signedUp() throws Exception {
        TestSupport.startServer();
        customerId = TestSupport.signUp(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainScreen.class).setup().get();
    }

    @Test
    public void rowsAndSummaryFillAndARowTapToastsItsScore() throws Exception {
        RecyclerView rows = main.findViewById(R.id.rec);
        TextView yourName = main.findViewById(R.id.your2);
        TestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);

        // The board's last entry is the player's own, shown in the summary rather than as a row,
        // so a board of 11 entries fills 10 rows.
        JSONArray board = new JSONArray(TestSupport.body(ApiUrls.scoreUrl + customerId + "&wa=2"));
        assertEquals(board.length() - 1, rows.getAdapter().getItemCount());
        assertEquals(board.getJSONObject(board.length() - 1).getString("uname"), yourName.getText().toString());

        // The tap on row 0 is handled by the tab's row listener, which toasts the label followed
        // by that entry's cup value.
        TestSupport.clickRow(rows, 0);
        assertEquals("امتیاز : " + board.getJSONObject(0).getString("cup"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fabReloadsTheListAndAvatarTapShowsTimeLeft() throws Exception {
        RecyclerView rows = main.findViewById(R.id.rec);
        TestSupport.waitUntil(() -> rows.getAdapter() != null);
        RecyclerView.Adapter<?> first = rows.getAdapter();

        // The reload hides the list while the request runs and sets a new adapter when it returns,
        // so a changed adapter instance marks that the reload has finished.
        main.findViewById(R.id.extended_fab).performClick();
        assertEquals(View.GONE, rows.getVisibility());
        TestSupport.waitUntil(() -> rows.getAdapter() != first);
        assertEquals(View.VISIBLE, rows.getVisibility());

        // Tapping the player's picture shows a snackbar that starts with the time_left label.
        main.findViewById(R.id.img_user).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.snackbar_text) != null);
        TextView snack = main.findViewById(R.id.snackbar_text);
        assertTrue(snack.getText().toString().startsWith(main.getString(R.string.time_left) + " : "));
    }

    @Test
    public void failedReloadStopsTheSpinnerAndSaysSo() throws Exception {
        RecyclerView rows = main.findViewById(R.id.rec);
        TestSupport.waitUntil(() -> rows.getAdapter() != null);
        // With the server stopped, the reload fails: the failure toast shows, and the spinner is
        // hidden rather than left running.
        GameServer.stop();
        main.findViewById(R.id.extended_fab).performClick();
        TestSupport.waitUntil(() -> main.getString(R.string.welcome).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
    }
}
