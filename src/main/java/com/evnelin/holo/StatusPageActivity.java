/*
 * Shows a player's ticket counts, balance and a grid of offers fetched from a server, and opens an
 * offer's purchase link when its card is tapped. onCreate binds the views, reads the offer extra
 * and the stored customer id, then puts a profile request and an offers request on one Volley
 * queue; their replies reach separate listeners in no fixed order. The offers reply either reveals
 * the offer cards and fills itemTypes, or shows a name form; submitting that form repeats the
 * offers request with the entered name. Card taps read itemTypes and build the purchase link from
 * customerId, which the profile reply may replace.
 */
package com.evnelin.holo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import app.config.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusPageActivity extends AppCompatActivity {
   /**
    * Id sent in every request URL from this screen; read from preferences in onCreate with "0" as
    * the default, and replaced by the profile reply.
    */
   String customerId;
    /**
     * Chooses between the two service card sets in showOfferLayout; set only from the "offer"
     * intent extra, which reads as false when it is absent.
     */
    Boolean offerFlag = false;
    ProgressBar mainProgressBar;
    ProgressBar secondaryProgressBar;
    AutoTransition transition;
    LinearLayout contentLayout;
    TextInputEditText nameInput;
    /**
     * titleN and fpriceN belong to offer id N, price13-16 hold the second price sent only for ids
     * 13-16, and ticket1-4 and balanceCc are filled from the profile reply instead.
     */
    TextView balanceCcText,fprice1Label,fprice2Label,fprice3Label,fprice4Label,fprice5Label,fprice6Label,
            ticket1Text,ticket2Text,ticket3Text,ticket4Text,fprice7Label,fprice8Label,fprice9Label,fprice10Label,fprice11Label,fprice12Label,
            title1Label,title2Label,title3Label,title4Label,title5Label,title6Label,title7Label,title8Label,title9Label,title10Label,
            title11Label,title12Label,title13Label,title14Label,title15Label,title16Label,
            vipTitleView,vipText1,vipText2,singleText,treepleText,
            fprice13Label,fprice14Label,fprice15Label,fprice16Label,price13Label,price14Label,price15Label,price16Label,vipShopText, errorText;
    /**
     * choiceCard1-4, serviceCard1-12 and vipCard are the tappable offer cards; infoCard1-2 are
     * only shown or hidden.
     */
    CardView choiceCard1,choiceCard2,choiceCard3,choiceCard4,serviceCard1,serviceCard2,serviceCard3,serviceCard4,serviceCard5,serviceCard6,
            serviceCard7,serviceCard8,serviceCard9,serviceCard10,serviceCard11,serviceCard12,vipCard,infoCard1,infoCard2;
    /**
     * Holds the name form, which showNoOffersLayout reveals and showOfferLayout hides.
     */
    MaterialCardView namesCard;
    MaterialButton sendButton;
    /**
     * Shared by both fetch methods and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    SharedPreferences prefs;

    /**
     * Offer "type" values keyed by the offer's "id". openItemN reads id N, and a later reply
     * replaces the types of the ids it lists.
     */
    Map<Integer, Integer> itemTypes = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every findViewById below must run after setContentView, and the click listeners must be
        // set after the lookups; otherwise the lookups return null and setting a listener throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);

        requestQueue = Volley.newRequestQueue(StatusPageActivity.this);

        mainProgressBar =findViewById(R.id.progressBar);
        secondaryProgressBar = findViewById(R.id.progressBar2);

        // A failure while reading the extras is only logged and leaves offerFlag false.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                offerFlag = extras.getBoolean("offer");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // One AutoTransition is reused by both layout methods.
        transition = new AutoTransition();
        contentLayout = findViewById(R.id.content);

        // The default preferences hold customer_id and the profile values that
        // handleProfileResponse stores.
        prefs = PreferenceManager.getDefaultSharedPreferences(StatusPageActivity.this);

        fprice1Label = findViewById(R.id.b1);
        fprice2Label = findViewById(R.id.b2);
        fprice3Label = findViewById(R.id.b3);
        fprice4Label = findViewById(R.id.b4);
        fprice5Label = findViewById(R.id.b5);
        fprice6Label = findViewById(R.id.b6);
        fprice7Label = findViewById(R.id.b7);
        fprice8Label = findViewById(R.id.b8);
        fprice9Label = findViewById(R.id.b9);
        fprice10Label = findViewById(R.id.b10);
        fprice11Label = findViewById(R.id.b11);
        fprice12Label = findViewById(R.id.b12);
        fprice13Label = findViewById(R.id.b13);
        fprice14Label = findViewById(R.id.b14);
        fprice15Label = findViewById(R.id.b15);
        fprice16Label = findViewById(R.id.b16);

        errorText = findViewById(R.id.tvErr);

        title1Label = findViewById(R.id.f1);
        title2Label = findViewById(R.id.f2);
        title3Label = findViewById(R.id.f3);
        title4Label = findViewById(R.id.f4);
        title5Label = findViewById(R.id.f5);
        title6Label = findViewById(R.id.f6);
        title7Label = findViewById(R.id.f7);
        title8Label = findViewById(R.id.f8);
        title9Label = findViewById(R.id.f9);
        title10Label = findViewById(R.id.f10);
        title11Label = findViewById(R.id.f11);
        title12Label = findViewById(R.id.f12);
        title13Label = findViewById(R.id.f13);
        title14Label = findViewById(R.id.f14);
        title15Label = findViewById(R.id.f15);
        title16Label = findViewById(R.id.f16);

        balanceCcText = findViewById(R.id.text_money);
        ticket1Text = findViewById(R.id.ticket1);
        ticket2Text = findViewById(R.id.ticket2);
        ticket3Text = findViewById(R.id.ticket3);
        ticket4Text = findViewById(R.id.ticket4);

        price13Label = findViewById(R.id.mo1);
        price14Label = findViewById(R.id.mo2);
        price15Label = findViewById(R.id.mo3);
        price16Label = findViewById(R.id.mo4);

        vipTitleView = findViewById(R.id.viptitle);
        vipText1 = findViewById(R.id.vip_tx1);
        vipText2 = findViewById(R.id.vip_tx2);
        choiceCard1 = findViewById(R.id.cvc1);
        choiceCard2 = findViewById(R.id.cvc2);
        choiceCard3 = findViewById(R.id.cvc3);
        choiceCard4 = findViewById(R.id.cvc4);
        singleText = findViewById(R.id.txt_single);
        treepleText = findViewById(R.id.txt_treeple);
        vipShopText = findViewById(R.id.txt_vipshop);
        nameInput = findViewById(R.id.editName);
        sendButton = findViewById(R.id.btnSend);
        namesCard = findViewById(R.id.card_names);
        serviceCard1 = findViewById(R.id.cvs1);
        serviceCard2 = findViewById(R.id.cvs2);
        serviceCard3 = findViewById(R.id.cvs3);
        serviceCard4 = findViewById(R.id.cvs4);
        serviceCard5 = findViewById(R.id.cvs5);
        serviceCard6 = findViewById(R.id.cvs6);
        serviceCard7 = findViewById(R.id.cvs7);
        serviceCard8 = findViewById(R.id.cvs8);
        serviceCard9 = findViewById(R.id.cvs9);
        serviceCard10 = findViewById(R.id.cvs10);
        serviceCard11 = findViewById(R.id.cvs11);
        serviceCard12 = findViewById(R.id.cvs12);
        infoCard1 = findViewById(R.id.info1);
        infoCard2 = findViewById(R.id.info2);
        vipCard = findViewById(R.id.cvs_vip);


        // Each card calls a handler fixed to one offer id; the full mapping is described on
        // openItem0.
        choiceCard1.setOnClickListener(this::openItem1);
        choiceCard2.setOnClickListener(this::openItem2);
        choiceCard3.setOnClickListener(this::openItem3);
        choiceCard4.setOnClickListener(this::openItem4);
        serviceCard1.setOnClickListener(this::openItem5);
        serviceCard2.setOnClickListener(this::openItem6);
        serviceCard3.setOnClickListener(this::openItem7);
        serviceCard4.setOnClickListener(this::openItem8);
        serviceCard5.setOnClickListener(this::openItem9);
        serviceCard6.setOnClickListener(this::openItem10);
        serviceCard7.setOnClickListener(this::openItem11);
        serviceCard8.setOnClickListener(this::openItem12);
        serviceCard9.setOnClickListener(this::openItem13);
        serviceCard10.setOnClickListener(this::openItem14);
        serviceCard11.setOnClickListener(this::openItem15);
        serviceCard12.setOnClickListener(this::openItem16);
        vipCard.setOnClickListener(this::openItem0);


        // Must be read before the two requests below, because both URLs embed it; a missing entry
        // sends "0".
        customerId = prefs.getString("customer_id","0");

        sendButton.setOnClickListener(this::submitName);


        // Both requests go out together. The offers URL uses the stored id, not the one the
        // profile reply may bring. This first offers request sends fn=0, and submitName later
        // sends the entered name in that parameter.
        fetchProfile(ApiUrls.profileUrl + customerId);
        fetchOffers(ApiUrls.offersUrl + customerId + "&fn=0");
    }

    /**
     * Builds the link from offerUrl, customerId and the offer type and hands it to the app that
     * handles ACTION_VIEW. For customerId "57" and type 3 the URL ends in "57&p2=3".
     */
    private void openOfferUrl(Integer itemType) {
        // A null type means no reply has listed that id yet, so the tap does nothing.
        if (itemType == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(ApiUrls.offerUrl+customerId+"&p2="+itemType));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * vipCard maps to id 0, choiceCard1-4 to 1-4 and serviceCard1-12 to 5-16. A card tapped before
     * its offer arrived opens nothing.
     */
    private void openItem0(View view) {
             openOfferUrl( itemTypes.get(0));
    }
    private void openItem1(View view) {
        openOfferUrl( itemTypes.get(1));
    }

    private void openItem2(View view) {
        openOfferUrl( itemTypes.get(2));
    }

    private void openItem3(View view) {
        openOfferUrl( itemTypes.get(3));
    }
    private void openItem4(View view) {
        openOfferUrl( itemTypes.get(4));
    }
    private void openItem5(View view) {
        openOfferUrl( itemTypes.get(5));
    }
    private void openItem6(View view) {
        openOfferUrl( itemTypes.get(6));
    }
    private void openItem7(View view) {
        openOfferUrl( itemTypes.get(7));
    }
    private void openItem8(View view) {
        openOfferUrl( itemTypes.get(8));
    }
    private void openItem9(View view) {
        openOfferUrl( itemTypes.get(9));
    }
    private void openItem10(View view) {
        openOfferUrl( itemTypes.get(10));
    }
    private void openItem11(View view) {
        openOfferUrl( itemTypes.get(11));
    }
    private void openItem12(View view) {
        openOfferUrl( itemTypes.get(12));
    }
    private void openItem13(View view) {
        openOfferUrl( itemTypes.get(13));
    }
    private void openItem14(View view) {
        openOfferUrl( itemTypes.get(14));
    }
    private void openItem15(View view) {
        openOfferUrl( itemTypes.get(15));
    }
    private void openItem16(View view) {
        openOfferUrl( itemTypes.get(16));
    }

    /**
     * Starts the offers request and shows the secondary bar. The reply or the error listener hides
     * it again.
     */
    public  void fetchOffers(String url) {
        secondaryProgressBar.setIndeterminate(true);
        secondaryProgressBar.setVisibility(View.VISIBLE);

        // The listeners are method references on this activity, so the queued request keeps a
        // reference to the activity until it completes.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                this::handleOffersResponse, this::handleOffersError);

        requestQueue.add(stringRequest);
    }

    /**
     * Follows the same pattern as fetchOffers for the profile, using the main bar;
     * handleProfileResponse or handleProfileError hides the bar again.
     */
    public  void fetchProfile(String url) {
        mainProgressBar.setIndeterminate(true);
        mainProgressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                this::handleProfileResponse, this::handleProfileError);

                requestQueue.add(stringRequest);
    }

    /**
     * Reveals the VIP card, the info cards and choiceCard1-4, then shows one of two service card
     * sets. When offerFlag is true it shows serviceCard9-12 with vipShopText; when false it shows
     * serviceCard1-8 with the single and treeple captions.
     */
    private void showOfferLayout() {
        // Must come before the visibility changes so that they are animated on contentLayout's
        // next layout pass.
        TransitionManager.beginDelayedTransition(contentLayout, transition);
        namesCard.setVisibility(View.GONE);
        vipTitleView.setVisibility(View.VISIBLE);
        vipCard.setVisibility(View.VISIBLE);
        infoCard1.setVisibility(View.VISIBLE);
        infoCard2.setVisibility(View.VISIBLE);
        singleText.setVisibility(View.VISIBLE);
        treepleText.setVisibility(View.VISIBLE);
        choiceCard1.setVisibility(View.VISIBLE);
        choiceCard2.setVisibility(View.VISIBLE);
        choiceCard3.setVisibility(View.VISIBLE);
        choiceCard4.setVisibility(View.VISIBLE);

        // offerFlag changes only in onCreate, so every call on this screen takes the same branch.
        if(offerFlag){
            serviceCard9.setVisibility(View.VISIBLE);
            serviceCard10.setVisibility(View.VISIBLE);
            serviceCard11.setVisibility(View.VISIBLE);
            serviceCard12.setVisibility(View.VISIBLE);
            vipShopText.setVisibility(View.VISIBLE);
            serviceCard1.setVisibility(View.GONE);
            serviceCard2.setVisibility(View.GONE);
            serviceCard3.setVisibility(View.GONE);
            serviceCard4.setVisibility(View.GONE);
            serviceCard5.setVisibility(View.GONE);
            serviceCard6.setVisibility(View.GONE);
            serviceCard7.setVisibility(View.GONE);
            serviceCard8.setVisibility(View.GONE);
            // singleText and treepleText were made visible above; these lines undo that for this
            // branch, and since both changes land before the next layout pass, only the hidden
            // state is drawn.
            singleText.setVisibility(View.GONE);
            treepleText.setVisibility(View.GONE);
            // Strikes through the second price of ids 13-16, whose cards serviceCard9-12 are the
            // ones shown in this branch. The flag is OR'ed in, so repeated calls leave it set.
            price13Label.setPaintFlags(price13Label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price14Label.setPaintFlags(price14Label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price15Label.setPaintFlags(price15Label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price16Label.setPaintFlags(price16Label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            // Reverses every change of the true branch except the strike-through, which is not
            // cleared here.
            serviceCard9.setVisibility(View.GONE);
            serviceCard10.setVisibility(View.GONE);
            serviceCard11.setVisibility(View.GONE);
            serviceCard12.setVisibility(View.GONE);
            vipShopText.setVisibility(View.GONE);
            serviceCard1.setVisibility(View.VISIBLE);
            serviceCard2.setVisibility(View.VISIBLE);
            serviceCard3.setVisibility(View.VISIBLE);
            serviceCard4.setVisibility(View.VISIBLE);
            serviceCard5.setVisibility(View.VISIBLE);
            serviceCard6.setVisibility(View.VISIBLE);
            serviceCard7.setVisibility(View.VISIBLE);
            serviceCard8.setVisibility(View.VISIBLE);
            singleText.setVisibility(View.VISIBLE);
            treepleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only reveals the name form. Offer cards already shown by an earlier reply stay visible.
     */
    private void showNoOffersLayout() {
        TransitionManager.beginDelayedTransition(contentLayout, transition);
        namesCard.setVisibility(View.VISIBLE);
    }

    private void handleOffersResponse(String response)
    {
        // The bar is hidden before parsing, so it goes away even when the reply cannot be parsed.
        secondaryProgressBar.setVisibility(View.GONE);
        secondaryProgressBar.setIndeterminate(false);
        JSONObject jsonObject;
        try {
            if (response != null) {
                try {
                    // A reply that is not JSON, or that lacks "result", throws JSONException and
                    // is only logged, and the layout stays as it was.
                    jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    if (result.equals( "true")) {
                        // The offer layout is shown before the rows are read, so it stays visible
                        // even if a row fails to parse.
                        showOfferLayout();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A JSONException in any row ends the whole loop because the catch sits
                        // outside it. Rows after the bad one are not applied, and earlier rows
                        // keep their texts and types. A repeated id overwrites the earlier row's
                        // texts and type.
                        for (int i = 0;i<jsonArray.length();i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Rows and types are both keyed by "id". An id outside 0-16 falls
                            // through every case and adds no type.
                            switch (jsonObject1.getInt("id")) {
                                // Id 0 stores its type before reading title and text, so a row
                                // without a title still leaves the VIP card clickable. Ids 1-16
                                // read their texts first and store the type last.
                                case 0:
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    vipText1.setText(jsonObject1.getString("title"));
                                    vipText2.setText(jsonObject1.getString("text"));
                                    break;
                                case 1 :
                                    title1Label.setText(jsonObject1.getString("title"));
                                    // The price is read as an int and joined to a space and a
                                    // currency suffix, so 25000 becomes "25000 " followed by the
                                    // suffix. A missing "fprice" throws before the type is stored.
                                    fprice1Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 2 :
                                    title2Label.setText(jsonObject1.getString("title"));
                                    fprice2Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 3 :
                                    title3Label.setText(jsonObject1.getString("title"));
                                    fprice3Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 4 :
                                    title4Label.setText(jsonObject1.getString("title"));
                                    fprice4Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 5 :
                                    title5Label.setText(jsonObject1.getString("title"));
                                    fprice5Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 6 :
                                    title6Label.setText(jsonObject1.getString("title"));
                                    fprice6Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 7 :
                                    title7Label.setText(jsonObject1.getString("title"));
                                    fprice7Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 8 :
                                    title8Label.setText(jsonObject1.getString("title"));
                                    fprice8Label.setText(jsonObject1.getInt("fprice")+ " تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 9 :
                                    title9Label.setText(jsonObject1.getString("title"));
                                    fprice9Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 10 :
                                    title10Label.setText(jsonObject1.getString("title"));
                                    fprice10Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 11 :
                                    title11Label.setText(jsonObject1.getString("title"));
                                    fprice11Label.setText(jsonObject1.getInt("fprice")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 12 :
                                    title12Label.setText(jsonObject1.getString("title"));
                                    fprice12Label.setText(jsonObject1.getInt("fprice")+ " تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                // Ids 13-16 also carry a "price", which fills the label that
                                // showOfferLayout strikes through when offerFlag is true.
                                case 13 :
                                    title13Label.setText(jsonObject1.getString("title"));
                                    fprice13Label.setText(jsonObject1.getInt("fprice")+ " تومــان");
                                    price13Label.setText(jsonObject1.getInt("price")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 14 :
                                    title14Label.setText(jsonObject1.getString("title"));
                                    fprice14Label.setText(jsonObject1.getInt("fprice")+ " تومــان");
                                    price14Label.setText(jsonObject1.getInt("price")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 15 :
                                    title15Label.setText(jsonObject1.getString("title"));
                                    fprice15Label.setText(jsonObject1.getInt("fprice")+ " تومــان");
                                    price15Label.setText(jsonObject1.getInt("price")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                                case 16 :
                                    title16Label.setText(jsonObject1.getString("title"));
                                    fprice16Label.setText(jsonObject1.getInt("fprice")+ " تومــان");
                                    price16Label.setText(jsonObject1.getInt("price")+" تومــان");
                                    itemTypes.put(jsonObject1.getInt("id"), jsonObject1.getInt("type"));
                                    break;
                            }
                        }
                    } else {
                        // Any reply whose result is not exactly the string "true" ends up here.
                        showNoOffersLayout();
                        // A missing "msg" throws after the name form has already been shown.
                        String errorString = jsonObject.getString("msg");
                        // A msg of three characters or fewer is not shown and leaves errorText as
                        // it was: "ok" shows nothing, while "none!" is shown.
                        if(errorString.length() > 3) {
                            errorText.setText(errorString);
                            errorText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Runs only if the listener is handed a null string; shows R.string.welcome in a
                // dialog with a single dismiss button.
                new AlertDialog.Builder(StatusPageActivity.this)
                        .setTitle("توجه")
                        .setMessage(getString(R.string.welcome))
                        .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the secondary bar and tells the player the server could not be reached.
     */
    private void handleOffersError(VolleyError error) {
        System.out.println("Error2");
        secondaryProgressBar.setVisibility(View.GONE);
        secondaryProgressBar.setIndeterminate(false);
        // Uses the same R.string.welcome text as the dialog for a null reply.
        Toast.makeText(StatusPageActivity.this, R.string.welcome, Toast.LENGTH_LONG).show();
    }


    private void handleProfileResponse(String response)
    {
        // Hidden first, as in handleOffersResponse, so a bad reply still clears the bar.
        mainProgressBar.setVisibility(View.GONE);
        mainProgressBar.setIndeterminate(false);
        JSONObject jsonObject;

            // A null reply is skipped with no message, whereas the offers handler shows a dialog
            // for it.
            if (response != null) {
                try {
                    jsonObject = new JSONObject(response);
                    // All seventeen keys are read before anything is stored. If any key is
                    // missing, getString throws, the catch logs it, and neither the preferences
                    // nor the labels change.
                    String customer_id = jsonObject.getString("customer_id");
                    String uname = jsonObject.getString("uname");
                    String avatar = jsonObject.getString("avatar");
                    String cup = jsonObject.getString("cup");
                    String c1 = jsonObject.getString("c1");
                    String c2 = jsonObject.getString("c2");
                    String c3 = jsonObject.getString("c3");
                    String c4 = jsonObject.getString("c4");
                    String cc = jsonObject.getString("cc");
                    String cup1 = jsonObject.getString("cup1");
                    String cup2 = jsonObject.getString("cup2");
                    String cup3 = jsonObject.getString("cup3");
                    String cup4 = jsonObject.getString("cup4");
                    String hidem = jsonObject.getString("hidem");
                    String tst = jsonObject.getString("tst");
                    String tmm = jsonObject.getString("tmm");
                    String mm = jsonObject.getString("mm");

                    // The stored customer_id and the customerId field take the server's value, so
                    // later calls from this screen use it.
                    prefs.edit().putString("customer_id", customer_id).apply();
                    customerId = customer_id;
                    // Each value gets its own editor and apply call. Only c1-c4 and cc are shown
                    // below; the other values are stored and not used here.
                    prefs.edit().putString("uname", uname).apply();
                    prefs.edit().putString("avatar", avatar).apply();
                    prefs.edit().putString("cup", cup).apply();
                    prefs.edit().putString("c1", c1).apply();
                    prefs.edit().putString("c2", c2).apply();
                    prefs.edit().putString("c3", c3).apply();
                    prefs.edit().putString("c4", c4).apply();
                    prefs.edit().putString("cc", cc).apply();
                    prefs.edit().putString("cup1", cup1).apply();
                    prefs.edit().putString("cup2", cup2).apply();
                    prefs.edit().putString("cup3", cup3).apply();
                    prefs.edit().putString("cup4", cup4).apply();
                    prefs.edit().putString("hidem", hidem).apply();
                    prefs.edit().putString("tst", tst).apply();
                    prefs.edit().putString("tmm", tmm).apply();
                    prefs.edit().putString("mm", mm).apply();

                    // Tickets and balance show the raw strings from the reply, with no formatting.
                    ticket1Text.setText(c1);
                    ticket2Text.setText(c2);
                    ticket3Text.setText(c3);
                    ticket4Text.setText(c4);
                    balanceCcText.setText(cc);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * Prints the same text as handleOffersError, so the log line alone does not tell which request
     * failed. Hides the main bar and tells the player.
     */
    private void handleProfileError(VolleyError error) {
        System.out.println("Error2");
        mainProgressBar.setVisibility(View.GONE);
        mainProgressBar.setIndeterminate(false);
        Toast.makeText(StatusPageActivity.this, R.string.welcome, Toast.LENGTH_LONG).show();
    }

    private void submitName(View view) {
        // Spaces become underscores before the length check, so "Ali Reza" counts as eight
        // characters and is sent as "Ali_Reza". A null from getText throws here.
        String fn = Objects.requireNonNull(nameInput.getText()).toString().replace(" ","_");
        // Accepts 3 to 50 characters inclusive: "ab" (two) shows the error text, while "abc"
        // (three) passes.
        if ((fn.length() < 3||fn.length() > 50)) {
            errorText.setText("نام و نام خانوادگی باید بیشتر از 4 کاراکتر و کمتر از 50 کاراکتر باشد.\n" +
                    "لطفا برای نوشتن نام خود حتما از کاراکتر های فارسی استفاده کنید.");
            errorText.setVisibility(View.VISIBLE);
        }
            else {
            try {
                // Hiding the keyboard is best effort; a failure is ignored and the request still
                // goes out.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentLayout.getWindowToken(), 0);
            }catch (Exception ignored){}
            // the name is user input, so it is encoded before going into the query string
            String encodedName;
            try {
                // UTF-8 is a charset every Java platform supports, so the fallback to the raw name
                // is not expected to run. The encoder leaves "Ali_Reza" unchanged and turns
                // non-ASCII letters into percent escapes.
                encodedName = URLEncoder.encode(fn, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedName = fn;
            }
            // This repeats the offers request. Its reply replaces the types in itemTypes.
            fetchOffers(ApiUrls.offersUrl + customerId + "&fn=" + encodedName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the screen is destroyed, so requests still waiting in
        // the queue are not sent afterwards.
        requestQueue.stop();
    }
}
