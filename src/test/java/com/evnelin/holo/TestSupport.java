/*
 * Helpers shared by the screen tests. They start the in-process GameServer on ApiUrls.BASE's port
 * and query it directly over HTTP, as another device would. They write a signed-up player's ids
 * into the default preferences, so a screen built afterwards acts as that player, and they drive
 * Robolectric views, dialogs and the main looper. startServer must run before the HTTP helpers.
 */
package com.evnelin.holo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.config.ApiUrls;
import holo.stub.GameServer;

/** Runs the game server stand-in for the tests and waits on the app's replies. */
final class TestSupport {

    /**
     * Appended to each name to keep names distinct within the process; the server refuses a name
     * already taken, ignoring case, and signUp would then fail reading customer_id.
     */
    private static final AtomicInteger users = new AtomicInteger();

    private TestSupport() {
    }

    static void startServer() {
        // Uri.getPort gives -1 when BASE names no port, which the server's socket address rejects.
        GameServer.start(Uri.parse(ApiUrls.BASE).getPort());
    }

    /** A GET to the server, as a player's other device would send it; the reply's body. */
    static String body(String url) throws Exception {
        // openStream throws on a refused connection and on error statuses such as the server's 404
        // and 500, so a failed request fails the test here.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JSONObject get(String url) throws Exception {
        // Only for object replies: board replies are JSON arrays and go through body.
        return new JSONObject(body(url));
    }

    /** Signs a new player up on the server and stores its id as the app's sign-up does. */
    static String signUp(Context context) throws Exception {
        String name = "player" + System.nanoTime() % 100000 + users.incrementAndGet();
        JSONObject reply = get(ApiUrls.signupUrl + name + "&fname=test&refid=no");
        // commit writes at once, so an activity built after this reads the new ids; a later call
        // replaces the earlier player's.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("customer_id", reply.getString("customer_id"))
                .putString("ref_id", reply.getString("ref_id"))
                .putString("uname", name).commit();
        return reply.getString("customer_id");
    }

    /**
     * The right option of question {@code number} of a game, asked of the server as another
     * device would: the same question again, answered with a skip, whose reply names the right one.
     */
    static int rightAnswer(String questionUrl, String answerUrl, String customerId, int type, int number)
            throws Exception {
        String hash = get(questionUrl + customerId + "&type=" + type + "&quest_number=" + number).getString("hash");
        // Answer 0 spends the hash, and the reply names the right option, 1 to 4, whether or not
        // the skip counted. Asking for question 1 of types 2 to 5 spends one of the player's
        // tickets.
        return get(answerUrl + customerId + "&quest_id=" + hash + "&answer=0").getInt("right_answer");
    }

    /** Lays the list out and taps its row, as a finger would. */
    static void clickRow(RecyclerView list, int position) {
        // Without an exact size the list lays out no rows and has no holder to tap. Only rows
        // inside the 1080 by 1920 area get one, so a position beyond that gives null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The dialog shown last, and its title and message as a person reads them. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(int id) {
        TextView text = dialog().findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** The first view of the given type in a view tree. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, as Volley delivers its replies there. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is 15 seconds of wall-clock time. Between polls the sleep lets Volley's
        // network threads work, and idle then runs what they posted to the main looper.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
