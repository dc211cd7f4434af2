/*
 * Shows a shop screen of priced packs with the customer's ticket and money counts, and opens an
 * external purchase link when a pack is tapped. onCreateView binds the views, reads the stored
 * customer id (default "0") and sends two GET requests through one Volley queue. The profile reply
 * is saved to the default SharedPreferences and shown in the ticket and money texts. The offers
 * reply either fills the pack cards and records each pack's type in itemTypes, or shows the
 * name-entry card, whose submit repeats the offers request with the name added. Each card's click
 * handler looks up its fixed pack id in itemTypes and passes the type to openLink, so a card's
 * link works only after an offers reply has filled that id.
 */
package com.evnelin.holo.ui.status;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import com.evnelin.holo.R;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every view reference, the customer id and the pack types as plain fields, all set in
 * onCreateView or in the request callbacks that run after it.
 */
public class StatusPageFragment extends Fragment {

    /**
     * Target of both layout transitions, and the source of the window token used to hide the
     * keyboard.
     */
    LinearLayout contentLayout;
    /**
     * progressBarTop tracks the profile request and progressBarItems the offers request. Each is
     * shown indeterminate when its request starts and hidden again in both its success and error
     * callbacks.
     */
    CircularProgressIndicator progressBarTop;
    CircularProgressIndicator progressBarItems;
    TextInputEditText nameInput;
    TextView errorText;
    MaterialButton sendButton;
    MaterialCardView namesCard;

    /**
     * Option cards 1 to 4 open packs 1 to 4, while their price texts optionPrice1 to optionPrice4
     * are filled from packs 13 to 16 and struck through in the VIP layout.
     */
    CardView optionCard1,optionCard2,optionCard3,optionCard4;
    TextView optionPrice1,optionPrice2,optionPrice3,optionPrice4;
    TextView moneyText,ticketText1,ticketText2,ticketText3,ticketText4;
    /**
     * priceText1 to priceText16 match pack ids 1 to 16 one to one, as do the item titles on the
     * next lines.
     */
    TextView priceText1,priceText2,priceText3,priceText4,priceText5,priceText6,priceText7,priceText8,priceText9,priceText10;
    TextView priceText11,priceText12,priceText13,priceText14,priceText15,priceText16;

    TextView itemTitle1,itemTitle2,itemTitle3,itemTitle4,itemTitle5,itemTitle6;
    TextView title7,title8,title9,title10,title11,title12,title13,title14,title15,title16;

    TextView vipTitle,vipText1,vipText2,singleText,treepleText,vipShopText;

     /**
      * In showVipLayout, cvs1 to cvs8 show only in the non-VIP branch and cvs9 to cvs12 only in
      * the VIP branch, while vipCard, info1Card and info2Card show in both.
      */
     CardView cvs1Card,cvs2Card,cvs3Card,cvs4Card,
             cvs5Card,cvs6Card,cvs7Card,cvs8Card,
             cvs9Card,cvs10Card,cvs11Card,cvs12Card,
             vipCard,info1Card,info2Card;


    /**
     * Goes into every profile, offers and purchase URL. It starts from the stored value, default
     * "0", and is replaced by the "customer_id" field of the profile reply.
     */
    String customerId;
    SharedPreferences prefs;
    /**
     * Pack types keyed by the pack's id. The click handlers read fixed ids (0 to 16), and a later
     * load replaces the types of the ids it lists.
     */
    Map<Integer, Integer> itemTypes=new HashMap<>();
    /**
     * Picks which card set showVipLayout reveals. It starts false.
     */
    Boolean isVip=false;
    /**
     * Made per view in onCreateView and stopped in onDestroyView. Both loaders add their requests
     * to it.
     */
    RequestQueue requestQueue;
    /**
     * One AutoTransition shared by both layout switches, so their visibility changes animate the
     * same way.
     */
    AutoTransition transition;



    /**
     * Builds the purchase URL by plain concatenation. With customerId "0" and itemType 7 the URL
     * ends in "0&p2=7", so offerUrl must end ready for the customer id value. startActivity
     * throws ActivityNotFoundException if nothing can open the link.
     */
    private void openLink(int itemType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ApiUrls.offerUrl + customerId + "&p2=" + itemType));
        // With this flag the viewer starts in a new task, apart from this screen's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    /**
     * Switches from the name-entry state to the pack list. It runs on each successful offers
     * reply, before the packs are read. All visibility changes fall inside one delayed transition,
     * so only their final state is animated.
     */
    private void showVipLayout() {
        // Must come before the visibility changes, or they would apply without animation.
        TransitionManager.beginDelayedTransition(contentLayout,transition);


        namesCard.setVisibility(View.GONE);
        vipTitle.setVisibility(View.VISIBLE);
        vipCard.setVisibility(View.VISIBLE);
        info1Card.setVisibility(View.VISIBLE);
        info2Card.setVisibility(View.VISIBLE);
        singleText.setVisibility(View.VISIBLE);
        treepleText.setVisibility(View.VISIBLE);
        // The VIP branch swaps cvs1 to cvs8 for cvs9 to cvs12 and strikes through the four option
        // prices. The non-VIP branch does the reverse for the cards and shows the option cards.
        if (isVip){
            cvs9Card.setVisibility(View.VISIBLE);
            cvs10Card.setVisibility(View.VISIBLE);
            cvs11Card.setVisibility(View.VISIBLE);
            cvs12Card.setVisibility(View.VISIBLE);
            vipShopText.setVisibility(View.VISIBLE);

            cvs1Card.setVisibility(View.GONE);
            cvs2Card.setVisibility(View.GONE);
            cvs3Card.setVisibility(View.GONE);
            cvs4Card.setVisibility(View.GONE);
            cvs5Card.setVisibility(View.GONE);
            cvs6Card.setVisibility(View.GONE);
            cvs7Card.setVisibility(View.GONE);
            cvs8Card.setVisibility(View.GONE);

            // These two were made visible just above. Within the same transition, this later GONE
            // is the state that shows.
            singleText.setVisibility(View.GONE);
            treepleText.setVisibility(View.GONE);

            // OR-ing the flag keeps existing paint flags such as anti-aliasing, and setting it
            // twice changes nothing.
            optionPrice1.setPaintFlags(optionPrice1.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            optionPrice2.setPaintFlags(optionPrice2.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            optionPrice3.setPaintFlags(optionPrice3.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            optionPrice4.setPaintFlags(optionPrice4.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);

        }else {
            cvs9Card.setVisibility(View.GONE);
            cvs10Card.setVisibility(View.GONE);
            cvs11Card.setVisibility(View.GONE);
            cvs12Card.setVisibility(View.GONE);
            vipShopText.setVisibility(View.GONE);

            cvs1Card.setVisibility(View.VISIBLE);
            cvs2Card.setVisibility(View.VISIBLE);
            cvs3Card.setVisibility(View.VISIBLE);
            cvs4Card.setVisibility(View.VISIBLE);
            cvs5Card.setVisibility(View.VISIBLE);
            cvs6Card.setVisibility(View.VISIBLE);
            cvs7Card.setVisibility(View.VISIBLE);
            cvs8Card.setVisibility(View.VISIBLE);

            singleText.setVisibility(View.VISIBLE);
            treepleText.setVisibility(View.VISIBLE);

            optionCard1.setVisibility(View.VISIBLE);
            optionCard2.setVisibility(View.VISIBLE);
            optionCard3.setVisibility(View.VISIBLE);
            optionCard4.setVisibility(View.VISIBLE);



        }


    }

    /**
     * Shown when the offers reply reports failure, so the user can submit a name. It does not hide
     * the pack cards.
     */
    private void showNameEntry() {
        TransitionManager.beginDelayedTransition(contentLayout,transition);
        namesCard.setVisibility(View.VISIBLE);
    }



    /**
     * Parses the offers reply. If "result" reads as "true", it shows the pack layout and then
     * fills each listed pack by its id. Otherwise it shows name entry and any longer message. A
     * null reply gets an alert dialog instead.
     */
    private void onItemsLoaded(String response) {

            // The progress bar is hidden first, so it goes away even when parsing later fails.
            progressBarItems.setVisibility(View.GONE);
            progressBarItems.setIndeterminate(false);
        try {
            if (response != null){
                JSONObject myObject=new JSONObject(response);
                // getString turns a JSON boolean true into the text "true" as well, so both a
                // boolean and a string value pass this check.
                if(myObject.getString("result").equals("true")){
                    showVipLayout();
                        JSONArray datas=myObject.getJSONArray("data");
                        // Packs are applied in array order. If a later pack lacks a key, the
                        // JSONException stops the loop, and packs already handled stay shown while
                        // the rest keep their old text.
                        for (int i=0; i<datas.length(); i++){
                            JSONObject pack=datas.getJSONObject(i);
                            // Ids outside 0 to 16 fall through with no effect and add nothing to
                            // itemTypes.
                            switch (pack.getInt("id")){
                                case 0:
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    vipText1.setText(pack.getString("title"));
                                    vipText2.setText(pack.getString("text"));
                                    break;
                                case 1:
                                    itemTitle1.setText(pack.getString("title"));
                                    // The whole number in "fprice" is shown with a fixed text
                                    // suffix. For example, fprice 50000 shows "50000" followed by
                                    // a space and the suffix.
                                    priceText1.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 2:
                                    itemTitle2.setText(pack.getString("title"));
                                    priceText2.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 3:
                                    itemTitle3.setText(pack.getString("title"));
                                    priceText3.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 4:
                                    itemTitle4.setText(pack.getString("title"));
                                    priceText4.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 5:
                                    itemTitle5.setText(pack.getString("title"));
                                    priceText5.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 6:
                                    itemTitle6.setText(pack.getString("title"));
                                    priceText6.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 7:
                                    title7.setText(pack.getString("title"));
                                    priceText7.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 8:
                                    title8.setText(pack.getString("title"));
                                    priceText8.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 9:
                                    title9.setText(pack.getString("title"));
                                    priceText9.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 10:
                                    title10.setText(pack.getString("title"));
                                    priceText10.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 11:
                                    title11.setText(pack.getString("title"));
                                    priceText11.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 12:
                                    title12.setText(pack.getString("title"));
                                    priceText12.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 13:
                                    title13.setText(pack.getString("title"));
                                    priceText13.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    // Packs 13 to 16 fill two prices: "fprice" goes on their own
                                    // card, and "price" goes on option card 1 to 4. For example,
                                    // id 13 with fprice 50000 and price 80000 shows 50000 on
                                    // priceText13 and 80000 on optionPrice1, which is struck
                                    // through in VIP mode.
                                    optionPrice1.setText(pack.getInt("price")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 14:
                                    title14.setText(pack.getString("title"));
                                    priceText14.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    optionPrice2.setText(pack.getInt("price")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 15:
                                    title15.setText(pack.getString("title"));
                                    priceText15.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    optionPrice3.setText(pack.getInt("price")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                                case 16:
                                    title16.setText(pack.getString("title"));
                                    priceText16.setText(pack.getInt("fprice")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    optionPrice4.setText(pack.getInt("price")+" \u062a\u0648\u0645\u0640\u0640\u0627\u0646");
                                    itemTypes.put(pack.getInt("id"), pack.getInt("type"));
                                    break;
                            }
                        }
                }else {
                    // The name card opens before the message is read, so a reply without "msg"
                    // still shows name entry and then reaches the catch.
                    showNameEntry();
                    String message=myObject.getString("msg");
                    // Messages of three characters or fewer are not shown, and errorText keeps
                    // whatever it showed before.
                    if (message.length()>3){
                        errorText.setText(message);
                        errorText.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                // requireActivity throws if the fragment is detached by then, and the broad catch
                // below absorbs that.
                new AlertDialog.Builder(requireActivity())
                        .setTitle("\u062a\u0648\u062c\u0647")
                        .setMessage(getString(R.string.welcome))
                        .setPositiveButton("\u0628\u0627\u0634\u0647",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Network or server failure on the offers request. It clears the spinner and shows the welcome
     * string as a toast, leaving the layout as it was.
     */
    private void onItemsError(VolleyError error) {
        System.out.println("Error2");
        progressBarItems.setVisibility(View.GONE);
        progressBarItems.setIndeterminate(false);
        Toast.makeText(progressBarItems.getContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads all seventeen profile fields before storing any, so a reply missing a later key stores
     * none of them. customerId, though, is already replaced in memory by then.
     */
    private void onCustomerLoaded(String response) {
        progressBarTop.setVisibility(View.GONE);
        progressBarTop.setIndeterminate(false);
        if (response != null) {
            try {
                JSONObject myObject = new JSONObject(response);
                // From here on, the name-submit request and the purchase links use this id. The
                // offers request sent from onCreateView has already used the stored one.
                customerId = myObject.getString("customer_id");
                String  uname = myObject.getString("uname");
                String  avatar = myObject.getString("avatar");
                String  cup = myObject.getString("cup");
                String  c1 = myObject.getString("c1");
                String  c2 = myObject.getString("c2");
                String  c3 = myObject.getString("c3");
                String  c4 = myObject.getString("c4");
                String  cc = myObject.getString("cc");
                String  cup1 = myObject.getString("cup1");
                String  cup2 = myObject.getString("cup2");
                String  cup3 = myObject.getString("cup3");
                String  cup4 = myObject.getString("cup4");
                String  hidem = myObject.getString("hidem");
                String  tst = myObject.getString("tst");
                String  tmm = myObject.getString("tmm");
                String  mm = myObject.getString("mm");

                // Each line commits its own editor with apply, which writes in the background.
                // These values are stored for other readers, and only the five set below are shown
                // here.
                prefs.edit().putString("customer_id", customerId).apply();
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


                // Tickets c1 to c4 and the money text cc are shown as the raw strings from the
                // reply.
                ticketText1.setText(c1);
                ticketText2.setText(c2);
                ticketText3.setText(c3);
                ticketText4.setText(c4);
                moneyText.setText(cc);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors onItemsError for the profile request, using the top spinner's context for the toast.
     */
    private void onCustomerError(VolleyError error) {
        System.out.println("Error2");
        progressBarTop.setVisibility(View.GONE);
        progressBarTop.setIndeterminate(false);
        Toast.makeText(progressBarTop.getContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }


    /**
     * Option card 1 opens pack id 1, one of the fixed-id handlers wired up in onCreateView.
     */
    private void onOptionOneClick(View v) {
        // The type of pack id 1. This throws if that pack has not loaded.
        int itemType=itemTypes.get(1);
        openLink(itemType);
    }

    private void onOptionTwoClick(View v) {
        int itemType=itemTypes.get(2);
        openLink(itemType);
    }

    private void onItemElevenClick(View v) {
        int itemType=itemTypes.get(11);
        openLink(itemType);
    }

    private void onItemTwelveClick(View v) {
        int itemType=itemTypes.get(12);
        openLink(itemType);
    }

    private void onItemThirteenClick(View v) {
        int itemType=itemTypes.get(13);
        openLink(itemType);
    }

    private void onItemFourteenClick(View v) {
        int itemType=itemTypes.get(14);
        openLink(itemType);
    }

    private void onItemFifteenClick(View v) {
        int itemType=itemTypes.get(15);
        openLink(itemType);
    }

    private void onItemSixteenClick(View v) {
        int itemType=itemTypes.get(16);
        openLink(itemType);
    }

    private void onVipClick(View v) {
        // Id 0's type, which case 0 fills. This throws if nothing has loaded yet.
        int itemType=itemTypes.get(0);
        openLink(itemType);
    }



    /**
     * Checks the typed name, hides the keyboard and requests offers again with the name. When the
     * reply succeeds, onItemsLoaded switches to the pack layout.
     */
    private void onSendNameClick(View v) {
        Editable text = nameInput.getText();
        Objects.requireNonNull(text);
        // Spaces become underscores before the length check, so they count. For example, "Ali
        // Reza" becomes "Ali_Reza" with 8 characters and passes, while "ab" fails.
        String firstName = text.toString().replace(" ", "_");

        // check if name is valid
        if (firstName.length()<3 || firstName.length()>50){
            // Shown for a name shorter than 3 or longer than 50 characters after the replacement.
            // No request is sent in that case.
            errorText.setText("\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 4 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0648 \u06a9\u0645\u062a\u0631 \u0627\u0632 50 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f.\n" +
                    "\u0644\u0637\u0641\u0627 \u0628\u0631\u0627\u06cc \u0646\u0648\u0634\u062a\u0646 \u0646\u0627\u0645 \u062e\u0648\u062f \u062d\u062a\u0645\u0627 \u0627\u0632 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0647\u0627\u06cc \u0641\u0627\u0631\u0633\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f.");
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        // hide keyboard
        try {
            // Failure to hide the keyboard is ignored, so it never blocks the request below.
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(contentLayout.getWindowToken(), 0);
        } catch (Exception ignored) {
        }

        // Uri.encode escapes the name for the query string. customerId here is the profile reply's
        // id if that has arrived, otherwise the stored one.
        loadItems(ApiUrls.offersUrl + customerId + "&fn=" + Uri.encode(firstName));
    }

    private void onItemThreeClick(View v) {
        int itemType=itemTypes.get(3);
        openLink(itemType);
    }

    private void onItemFourClick(View v) {
        int itemType=itemTypes.get(4);
        openLink(itemType);
    }

    private void onItemFiveClick(View v) {
        int itemType=itemTypes.get(5);
        openLink(itemType);
    }

    private void onItemSixClick(View v) {
        int itemType=itemTypes.get(6);
        openLink(itemType);
    }

    private void onItemSevenClick(View v) {
        int itemType=itemTypes.get(7);
        openLink(itemType);
    }

    private void onItemEightClick(View v) {
        int itemType=itemTypes.get(8);
        openLink(itemType);
    }

    private void onItemNineClick(View v) {
        int itemType=itemTypes.get(9);
        openLink(itemType);
    }

    private void onItemTenClick(View v) {
        int itemType=itemTypes.get(10);
        openLink(itemType);
    }

    /**
     * Shows the items spinner and queues a GET, whose reply goes to onItemsLoaded and whose
     * failure goes to onItemsError. Volley delivers both on the main thread, so the callbacks may
     * touch views.
     */
    public void loadItems(String url) {
        progressBarItems.setIndeterminate(true);
        progressBarItems.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> onItemsLoaded(response),
                error -> onItemsError(error));
        requestQueue.add(stringRequest);
    }

    /**
     * Same pattern for the profile URL, driving the top spinner and the customer callbacks.
     */
    public void loadCustomer(String url) {
        progressBarTop.setIndeterminate(true);
        progressBarTop.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> onCustomerLoaded(response),
                error -> onCustomerError(error));
        requestQueue.add(stringRequest);
    }


    /**
     * Binds views, wires click handlers, then starts both requests. The two requests run in
     * parallel, with no order between their replies.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        // A fresh queue each time the view is created, matched by stop in onDestroyView.
        requestQueue = Volley.newRequestQueue(requireActivity());
        progressBarTop=root.findViewById(R.id.progressBar);
        progressBarItems=root.findViewById(R.id.progressBar2);
        transition = new AutoTransition();
        contentLayout = root.findViewById(R.id.content);

        // The same preferences that onCustomerLoaded writes, so a stored id from a past profile
        // reply is reused on the next launch.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        priceText1 = root.findViewById(R.id.b1);
        priceText2 = root.findViewById(R.id.b2);
        priceText3 = root.findViewById(R.id.b3);
        priceText4 = root.findViewById(R.id.b4);
        priceText5 = root.findViewById(R.id.b5);
        priceText6 = root.findViewById(R.id.b6);
        priceText7 = root.findViewById(R.id.b7);
        priceText8 = root.findViewById(R.id.b8);
        priceText9 = root.findViewById(R.id.b9);
        priceText10 = root.findViewById(R.id.b10);
        priceText11 = root.findViewById(R.id.b11);
        priceText12 = root.findViewById(R.id.b12);
        priceText13 = root.findViewById(R.id.b13);
        priceText14 = root.findViewById(R.id.b14);
        priceText15 = root.findViewById(R.id.b15);
        priceText16 = root.findViewById(R.id.b16);
        errorText = root.findViewById(R.id.tvErr);
        itemTitle1 = root.findViewById(R.id.f1);
        itemTitle2 = root.findViewById(R.id.f2);
        itemTitle3 = root.findViewById(R.id.f3);
        itemTitle4 = root.findViewById(R.id.f4);
        itemTitle5 = root.findViewById(R.id.f5);
        itemTitle6 = root.findViewById(R.id.f6);
        title7 = root.findViewById(R.id.f7);
        title8 = root.findViewById(R.id.f8);
        title9 = root.findViewById(R.id.f9);
        title10 = root.findViewById(R.id.f10);
        title11 = root.findViewById(R.id.f11);
        title12 = root.findViewById(R.id.f12);
        title13 = root.findViewById(R.id.f13);
        title14 = root.findViewById(R.id.f14);
        title15 = root.findViewById(R.id.f15);
        title16 = root.findViewById(R.id.f16);
        moneyText = root.findViewById(R.id.text_money);
        ticketText1 = root.findViewById(R.id.ticket1);
        ticketText2 = root.findViewById(R.id.ticket2);
        ticketText3 = root.findViewById(R.id.ticket3);
        ticketText4 = root.findViewById(R.id.ticket4);
        optionPrice1 = root.findViewById(R.id.mo1);
        optionPrice2 = root.findViewById(R.id.mo2);
        optionPrice3 = root.findViewById(R.id.mo3);
        optionPrice4 = root.findViewById(R.id.mo4);
        vipTitle = root.findViewById(R.id.viptitle);
        vipText1 = root.findViewById(R.id.vip_tx1);
        vipText2 = root.findViewById(R.id.vip_tx2);
        optionCard1 = root.findViewById(R.id.cvc1);
        optionCard2 = root.findViewById(R.id.cvc2);
        optionCard3 = root.findViewById(R.id.cvc3);
        optionCard4 = root.findViewById(R.id.cvc4);
        singleText = root.findViewById(R.id.txt_single);
        treepleText = root.findViewById(R.id.txt_treeple);
        vipShopText = root.findViewById(R.id.txt_vipshop);
        nameInput = root.findViewById(R.id.editName);
        sendButton = root.findViewById(R.id.btnSend);
        namesCard = root.findViewById(R.id.card_names);
        cvs1Card = root.findViewById(R.id.cvs1);
        cvs2Card = root.findViewById(R.id.cvs2);
        cvs3Card = root.findViewById(R.id.cvs3);
        cvs4Card = root.findViewById(R.id.cvs4);
        cvs5Card = root.findViewById(R.id.cvs5);
        cvs6Card = root.findViewById(R.id.cvs6);
        cvs7Card = root.findViewById(R.id.cvs7);
        cvs8Card = root.findViewById(R.id.cvs8);
        cvs9Card = root.findViewById(R.id.cvs9);
        cvs10Card = root.findViewById(R.id.cvs10);
        cvs11Card = root.findViewById(R.id.cvs11);
        cvs12Card = root.findViewById(R.id.cvs12);
        info1Card = root.findViewById(R.id.info1);
        info2Card = root.findViewById(R.id.info2);
        vipCard = root.findViewById(R.id.cvs_vip);



        // Option cards 1 to 4 map to ids 1 to 4, cvs cards 1 to 12 to ids 5 to 16, and the VIP
        // card to id 0.
        optionCard1.setOnClickListener(this::onOptionOneClick);
        optionCard2.setOnClickListener(this::onOptionTwoClick);
        optionCard3.setOnClickListener(this::onItemThreeClick);
        optionCard4.setOnClickListener(this::onItemFourClick);
        cvs1Card.setOnClickListener(this::onItemFiveClick);
        cvs2Card.setOnClickListener(this::onItemSixClick);
        cvs3Card.setOnClickListener(this::onItemSevenClick);
        cvs4Card.setOnClickListener(this::onItemEightClick);
        cvs5Card.setOnClickListener(this::onItemNineClick);
        cvs6Card.setOnClickListener(this::onItemTenClick);
        cvs7Card.setOnClickListener(this::onItemElevenClick);
        cvs8Card.setOnClickListener(this::onItemTwelveClick);
        cvs9Card.setOnClickListener(this::onItemThirteenClick);
        cvs10Card.setOnClickListener(this::onItemFourteenClick);
        cvs11Card.setOnClickListener(this::onItemFifteenClick);
        cvs12Card.setOnClickListener(this::onItemSixteenClick);
        vipCard.setOnClickListener(this::onVipClick);



       // The id must be read before the two loads below, which put it into their URLs.
       customerId = prefs.getString("customer_id", "0");

        sendButton.setOnClickListener(this::onSendNameClick);

        // The profile request may return a different id, but only later requests use it.
        loadCustomer(ApiUrls.profileUrl + customerId);
        // "fn=0" marks the first offers request, made before any name has been typed.
        loadItems(ApiUrls.offersUrl + customerId + "&fn=0");


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's queue so its dispatch threads do not outlive the view. The next
        // onCreateView builds a new queue.
        requestQueue.stop();
    }
}
