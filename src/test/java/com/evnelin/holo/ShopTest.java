/*
 * Tests the shop both as StatusPageActivity and as the shop tab of MainScreen, against the local
 * server and a freshly signed-up customer. Views are looked up by resource name through
 * getIdentifier, so one set of helpers serves both screens. Expected titles and prices come from
 * fetching this customer's offers reply directly. The tests cover the name form that comes before
 * the offers, the offer cards and their ACTION_VIEW purchase links, and the discount cards of
 * offer mode. They also check that the spinners stop and a notice appears when the server is down.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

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

/** The shop: StatusPageActivity and the shop tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * The start of the message shown for a name that is too short; only the prefix is checked.
     */
    private static final String NAME_RULE = "نام و نام خانوادگی باید بیشتر از 4 کاراکتر";
    /**
     * Appended to each shown price, leading space included.
     */
    private static final String TOMAN = " تومــان";

    private final Context app = RuntimeEnvironment.getApplication();
    private String id;

    @Before
    public void signedUp() throws Exception {
        TestSupport.startServer();
        id = TestSupport.signUp(app);
    }

    private StatusPageActivity openShop(boolean offer) {
        Intent intent = new Intent(app, StatusPageActivity.class).putExtra("offer", offer);
        // The offer extra travels in the launching intent, as it would when another screen opens
        // the shop.
        return Robolectric.buildActivity(StatusPageActivity.class, intent).setup().get();
    }

    /** The offers reply as the screen's first request gets it. */
    private JSONObject offers() throws Exception {
        return TestSupport.get(ApiUrls.offersUrl + id + "&fn=0");
    }

    private static void sendName(Activity shop, String name) {
        ((TextView) view(shop, "editName")).setText(name);
        view(shop, "btnSend").performClick();
    }

    private static View view(Activity screen, String name) {
        // Resolves the id by name within the app's package, so tests can address views by the
        // names both shop layouts use.
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    private static String text(Activity screen, String name) {
        return ((TextView) view(screen, name)).getText().toString();
    }

    private static Intent click(Activity screen, String card) {
        view(screen, card).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private void assertBuys(Intent link, int type) {
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The purchase link is offerUrl plus the customer id and p2 set to the offer's type; for
        // example, card cvc1 gives p2=101.
        assertEquals(ApiUrls.offerUrl + id + "&p2=" + type, link.getDataString());
    }

    @Test
    public void newPlayerGivesANameThenSeesAndOpensTheOffers() throws Exception {
        StatusPageActivity shop = openShop(false);
        // Waits for both conditions: the name form is visible and the first load has finished.
        TestSupport.waitUntil(() -> view(shop, "card_names").getVisibility() == View.VISIBLE
                && view(shop, "progressBar").getVisibility() == View.GONE);
        JSONObject profile = TestSupport.get(ApiUrls.profileUrl + id);
        for (int i = 1; i <= 4; i++) {
            assertEquals(profile.getString("c" + i), text(shop, "ticket" + i));
        }
        assertEquals(profile.getString("cc"), text(shop, "text_money"));
        // Before a name is given, tvErr holds the msg of the offers reply.
        assertEquals(offers().getString("msg"), text(shop, "tvErr"));

        sendName(shop, "Sara Ahmadi");
        // The first offer card becoming visible shows that the offers loaded after the name was
        // sent.
        TestSupport.waitUntil(() -> view(shop, "cvs1").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(shop, "card_names").getVisibility());
        assertEquals(View.GONE, view(shop, "cvs9").getVisibility()); // discount cards only in offer mode
        JSONArray data = offers().getJSONArray("data");
        for (int i = 1; i <= 16; i++) {
            // Offer i appears in views fi and bi; the loop starts at 1, so entry 0 of data is not
            // compared.
            assertEquals(data.getJSONObject(i).getString("title"), text(shop, "f" + i));
            // The b views show fprice followed by the suffix.
            assertEquals(data.getJSONObject(i).getInt("fprice") + TOMAN, text(shop, "b" + i));
        }

        assertBuys(click(shop, "cvc1"), 101);
    }

    @Test
    public void nameCheckRejectsShortNamesAndSendsSpacedNames() throws Exception {
        StatusPageActivity shop = openShop(false);
        TestSupport.waitUntil(() -> view(shop, "tvErr").getVisibility() == View.VISIBLE);

        sendName(shop, "Al");
        assertTrue(text(shop, "tvErr").startsWith(NAME_RULE));
        // progressBar2 staying hidden shows the short name was rejected on the device, without a
        // request.
        assertEquals(View.GONE, view(shop, "progressBar2").getVisibility()); // no request went out
        assertEquals(View.VISIBLE, view(shop, "card_names").getVisibility());
        // The server still answers result "false", so the short name never reached it.
        assertEquals("false", offers().getString("result"));

        // "Al i" goes out as Al_i, which the server's VIP offer quotes.
        sendName(shop, "Al i");
        // The space is sent as an underscore, and the VIP text ends with the name as the server
        // stored it.
        TestSupport.waitUntil(() -> view(shop, "cvc1").getVisibility() == View.VISIBLE);
        assertTrue(text(shop, "vip_tx2").endsWith(" Al_i"));
    }

    @Test
    public void offerModeShowsTheDiscountCardsFilledById() throws Exception {
        // Giving a name through the offers URL first makes the shop open past the name form.
        TestSupport.get(ApiUrls.offersUrl + id + "&fn=Sara_Ahmadi");
        StatusPageActivity shop = openShop(true);
        TestSupport.waitUntil(() -> view(shop, "cvs9").getVisibility() == View.VISIBLE);
        for (int i = 1; i <= 12; i++) {
            // In offer mode cards 1 to 8 are hidden and 9 to 12 are shown; the message names the
            // card that fails.
            assertEquals("cvs" + i, i <= 8 ? View.GONE : View.VISIBLE, view(shop, "cvs" + i).getVisibility());
        }
        JSONArray data = offers().getJSONArray("data");
        for (int i = 13; i <= 16; i++) {
            assertEquals(data.getJSONObject(i).getString("title"), text(shop, "f" + i));
            // Discount cards take data entries 13 to 16; their mo views show price rather than
            // fprice, with the text struck through.
            assertEquals(data.getJSONObject(i).getInt("price") + TOMAN, text(shop, "mo" + (i - 12)));
            assertTrue((((TextView) view(shop, "mo" + (i - 12))).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
        // The first discount card, cvs9, links to type 113.
        assertBuys(click(shop, "cvs9"), 113);
    }

    @Test
    public void shopTabShowsTheOffersAndACardOpensItsPurchaseLink() throws Exception {
        TestSupport.get(ApiUrls.offersUrl + id + "&fn=Sara_Ahmadi");
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        TestSupport.waitUntil(() -> main.findViewById(R.id.cvs1) != null
                && main.findViewById(R.id.cvs1).getVisibility() == View.VISIBLE);
        JSONArray data = offers().getJSONArray("data");
        for (int i = 1; i <= 12; i++) {
            assertEquals(data.getJSONObject(i).getString("title"), text(main, "f" + i));
        }
        // Only card 5's price is compared here.
        assertEquals(data.getJSONObject(5).getInt("fprice") + TOMAN, text(main, "b5"));

        // In the tab, cvs1 links to type 105.
        assertBuys(click(main, "cvs1"), 105);
    }

    @Test
    public void shopScreenStopsItsSpinnersAndSaysSoWhenTheServerIsDown() throws Exception {
        GameServer.stop();
        StatusPageActivity shop = openShop(false);
        TestSupport.waitUntil(() -> view(shop, "progressBar").getVisibility() == View.GONE
                && view(shop, "progressBar2").getVisibility() == View.GONE);
        // One toast for each failed request, profile and offers, and the latest one is the welcome
        // string.
        assertEquals(2, ShadowToast.shownToastCount()); // profile and offers
        assertEquals(app.getString(R.string.welcome), ShadowToast.getTextOfLatestToast());
        TestSupport.startServer();
    }

    @Test
    public void shopTabStopsItsSpinnersAndSaysSoWhenTheServerIsDown() throws Exception {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.rec);
        // The leaderboard reply is awaited before the server stops, and the toasts are reset
        // after, so only the shop tab's failure can raise the toast that is checked.
        TestSupport.waitUntil(() -> rows.getAdapter() != null); // the leaderboard has its reply
        GameServer.stop();
        ShadowToast.reset();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        // card_names stays null until the tab has been shown; shopView confines the spinner
        // lookups to the shop tab.
        TestSupport.waitUntil(() -> main.findViewById(R.id.card_names) != null
                && shopView(main, R.id.progressBar).getVisibility() == View.GONE
                && shopView(main, R.id.progressBar2).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.welcome), ShadowToast.getTextOfLatestToast());
        TestSupport.startServer();
    }

    /** A view of the shop tab, looked up beside its name form, as the other tabs reuse the ids. */
    private static View shopView(Activity main, int id) {
        // Searching from the name form's parent keeps the lookup inside the shop tab's layout.
        return ((ViewGroup) main.findViewById(R.id.card_names).getParent()).findViewById(id);
    }
}
