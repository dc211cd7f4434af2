/*
 * Leaderboard screen: it fetches a JSON array from ApiUrls.scoreUrl for the stored customer id.
 * Every element but the last becomes a ranked row, and the last fills the current user's name,
 * score, rank, avatar and two info lines. loadList clears the five parallel row lists, shows the
 * progress indicator and queues the GET; handleListResponse fills the lists and builds a new
 * RankAdapter over them. Scrolling to the end of a list of at least 100 rows extends the floating
 * button, whose tap reloads with wa=1 instead of the wa=2 used on creation. Tapping the avatar
 * shows the time left until midnight.
 */
package com.evnelin.holo.ui.home;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.evnelin.holo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.ApiUrls;

public class HomeFragment extends Fragment {

    /**
     * Parallel lists: index i in names, money, userIds, avatars and cups describes one row, so
     * they are filled and cleared together.
     */
    private List<String> names = new ArrayList<>();
    private List<String> money = new ArrayList<>();
    private List<Integer> userIds = new ArrayList<>();
    private List<String> avatars = new ArrayList<>();
    private List<String> cups = new ArrayList<>();
    RecyclerView recyclerView;
    RequestQueue requestQueue;
    RankAdapter rankAdapter;
    TextView yourScoreView, rankLabel1, rankLabel2, rankLabel3, yourNameView, yourRankView, infoView, infoView2;
    String customerId;
    /**
     * Avatar drawables in server order: avatar "0" maps to n1 and "11" to n12.
     */
    List<Integer> avatarIds;
    View spacer1, spacer2;
    ExtendedFloatingActionButton fab;
    CircularProgressIndicator progressIndicator;
    ConstraintLayout contentLayout;
    AutoTransition transition;
    ImageView userAvatar;
    SharedPreferences prefs;
    /**
     * Set to false the first time the button extends and never set back in this class, so that
     * happens at most once per fragment instance.
     */
    boolean canLoadMore = true;

    /**
     * Whole display width in pixels from the system resources, not the width of this fragment or
     * its window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Passed to RankAdapter as the row callback. The score comes from cups at that position, and
     * an out-of-range position is swallowed with no toast.
     */
    private void showScore(int position) {
        try {
            Toast.makeText(requireContext(), "امتیاز : " + this.cups.get(position), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    private void handleListResponse(String result) {
        // The indicator is hidden and the list shown before the reply is examined, so this also
        // happens for a null or short reply, which adds no rows.
        TransitionManager.beginDelayedTransition(contentLayout, transition);
        progressIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        progressIndicator.setIndeterminate(false);

        if (result != null) {
            try {
                // "[]" has length 2, so an empty array is ignored like any reply of 5 characters
                // or fewer.
                if (result.length() > 5) {
                    try {
                        // خواندن JSON
                        JSONArray jArray = new JSONArray(result);

                        for (int i = 0; i < jArray.length(); i++) {
                            // With n elements, indices 0 to n-2 become rows and index n-1 is the
                            // current user's summary.
                            if (i == jArray.length() - 1) {
                                try {
                                    // دریافت اطلاعات آخرین داده برای کاربر
                                    JSONObject json_data = jArray.getJSONObject(i);
                                    String your_uname = json_data.getString("uname");
                                    String your_avatar = json_data.getString("avatar");
                                    String your_cup = json_data.getString("cup");
                                    String your_rate = json_data.getString("rate");
                                    String info = json_data.getString("info");
                                    String info2 = json_data.getString("info2");
                                    // All seven keys, "hidem" included, must be present: a missing
                                    // one throws, and the catch skips the rest of the summary.
                                    json_data.getString("hidem");

                                    // Texts shorter than 3 characters hide their view instead of
                                    // being shown.
                                    if (info.length() < 3) {
                                        infoView.setVisibility(View.GONE);
                                    } else {
                                        infoView.setText(info);
                                    }

                                    if (info2.length() < 3) {
                                        infoView2.setVisibility(View.GONE);
                                    } else {
                                        infoView2.setText(info2);
                                        infoView2.setSelected(true);
                                    }

                                    yourNameView.setText(your_uname);
                                    yourScoreView.setText(String.format("%s %s", "امتیاز شما :", your_cup));
                                    yourRankView.setText(String.format("%s %s", "رتبه شما :", your_rate));

                                    // The avatar number indexes avatarIds, so "3" gives n4. A
                                    // non-number or a value outside 0 to 11 throws and the old
                                    // image stays.
                                    int index = Integer.parseInt(your_avatar);
                                    userAvatar.setImageDrawable(AppCompatResources.getDrawable(requireContext(), avatarIds.get(index)));
                                } catch (Exception ignored) {
                                }
                            } else {
                                // دریافت اطلاعات کاربران
                                JSONObject json_data = jArray.getJSONObject(i);
                                // A missing key or a non-integer id throws a JSONException that
                                // ends the loop; rows read before it are kept.
                                int id = json_data.getInt("id");
                                String m = json_data.getString("money");
                                String name = json_data.getString("username");
                                String avatar = json_data.getString("avatar");
                                String cup = json_data.getString("cup");

                                userIds.add(id);
                                names.add(name);
                                // The amount is shown with a fixed unit word after it, joined by a
                                // space.
                                money.add(String.format("%s %s", m, "تومان"));
                                avatars.add(avatar);
                                cups.add(cup);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // ایجاد شی آدپتور برای نمایش لیست و استفاده از
                        // کانتکست این کلاس
                        rankAdapter = new RankAdapter(requireContext(), userIds, names, money, cups, avatars,
                                this::showScore);

                        // اتصال آداپتور بالا به لیست نمایش و تعیین نوع از
                        // لاینر منیجر
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        // Being in finally, this also runs after a parse error, so the list gets a
                        // fresh adapter over whatever rows were read, possibly none.
                        recyclerView.setAdapter(rankAdapter);

                        // بایندینگ اسکرول سنسور برای تغییر اف ای بی وقتی کاربر به انتهای لیست میرسد
                        // The listener of an earlier reply goes first, so only one is ever bound.
                        recyclerView.clearOnScrollListeners();
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                // A positive argument checks downward scrolling, so false means
                                // the list is at its bottom; only the sign of 130 matters.
                                if (!recyclerView.canScrollVertically(130) && canLoadMore) {
                                    try {
                                        // Needs at least 100 rows, so a list of 99 never extends
                                        // the button; canLoadMore stops later scroll events from
                                        // repeating this.
                                        if (userIds.size() >= 100) {
                                            fab.extend();

                                            canLoadMore = false;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Errors are logged, the progress indicator is hidden and a toast tells the user. The list stays
     * hidden, as loadList has already cleared its rows.
     */
    private void handleListError(VolleyError error) {
        System.out.println("Error2");
        progressIndicator.setVisibility(View.GONE);
        progressIndicator.setIndeterminate(false);
        Toast.makeText(requireContext(), R.string.welcome, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing; Snackbar dismisses itself when its action is tapped, so the close action only
     * closes it.
     */
    private static void onSnackbarAction(View v) {
    }

    /**
     * With the default lenient Calendar, HOUR_OF_DAY 24 rolls over to 00:00 of the next day.
     * Milliseconds are left at the current value.
     */
    private void showTimeLeft(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Date currentDate = new Date();

        if (currentDate.after(calendar.getTime())) {
            return;
        }

        try {
            long diff = calendar.getTime().getTime() - currentDate.getTime();

            // Each part is whole units of the gap taken modulo the next unit. At 22:30:15 the gap
            // is 5,385,000 ms: 1 hour, 89 % 60 = 29 minutes and 5385 % 60 = 45 seconds.
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffSeconds = diff / 1000 % 60;

            Snackbar snackbar = Snackbar.make(
                    v,
                    getResources().getString(R.string.time_left) + " : " + diffHours + " " +
                            getResources().getString(R.string.hour) + " و " + diffMinutes + " " +
                            getResources().getString(R.string.minute) + " و " + diffSeconds + " " +
                            getResources().getString(R.string.second),
                    Snackbar.LENGTH_LONG);

            snackbar.setAction(getResources().getString(R.string.close),
                    HomeFragment::onSnackbarAction);

            // Forced right-to-left so the message and its action are laid out for the
            // right-to-left text.
            ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);

            snackbar.show();
        } catch (Exception ignored) {
        }
    }

    private void onFabClick(View v) {
        // loadList clears the current rows before the new ones arrive, and the button shrinks back
        // at once.
        loadList(ApiUrls.scoreUrl + customerId + "&wa=1");

        fab.shrink();
    }

    /**
     * The lists are cleared before the request goes out, so a reply's rows never add to an earlier
     * load; the list stays hidden until handleListResponse shows it.
     */
    public void loadList(String url) {
        // حذف همه داده های قبلی
        try {
            names.clear();
            money.clear();
            userIds.clear();
            avatars.clear();
            cups.clear();
        } catch (Exception ignored) {
        }

        TransitionManager.beginDelayedTransition(contentLayout, transition);
        progressIndicator.setIndeterminate(true);
        recyclerView.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.VISIBLE);

        // تعیین پارامتر های کوئری و آرگومان ها
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, this::handleListResponse,
                this::handleListError);

        // ارسال درخواست دریافت لیست
        requestQueue.add(stringRequest);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        contentLayout = root.findViewById(R.id.content);
        recyclerView = root.findViewById(R.id.rec);
        fab = root.findViewById(R.id.extended_fab);
        userAvatar = root.findViewById(R.id.img_user);
        // Each created view gets its own request queue, which onDestroyView cancels and stops.
        requestQueue = Volley.newRequestQueue(requireContext());
        progressIndicator = root.findViewById(R.id.progressBar);
        transition = new AutoTransition();
        spacer1 = root.findViewById(R.id.s1);
        spacer2 = root.findViewById(R.id.s2);
        rankLabel1 = root.findViewById(R.id.s3);
        rankLabel2 = root.findViewById(R.id.s4);
        rankLabel3 = root.findViewById(R.id.s5);
        yourScoreView = root.findViewById(R.id.your1);
        yourNameView = root.findViewById(R.id.your2);
        yourRankView = root.findViewById(R.id.your3);
        infoView = root.findViewById(R.id.information);
        infoView2 = root.findViewById(R.id.information2);

        fab.shrink();

        avatarIds = new ArrayList<>();

        avatarIds.add(R.drawable.n1);
        avatarIds.add(R.drawable.n2);
        avatarIds.add(R.drawable.n3);
        avatarIds.add(R.drawable.n4);
        avatarIds.add(R.drawable.n5);
        avatarIds.add(R.drawable.n6);
        avatarIds.add(R.drawable.n7);
        avatarIds.add(R.drawable.n8);
        avatarIds.add(R.drawable.n9);
        avatarIds.add(R.drawable.n10);
        avatarIds.add(R.drawable.n11);
        avatarIds.add(R.drawable.n12);

        // The header row is laid out in twelfths of the screen width: spacer1 and rankLabel2 are
        // one unit square, rankLabel1 and rankLabel3 four units wide. On a 1080-pixel screen that
        // is 90, giving 360, 90 and 360 pixels.
        int size = getScreenWidth() / 12;

        spacer1.setLayoutParams(new LinearLayout.LayoutParams(size, size));

        rankLabel1.setLayoutParams(new LinearLayout.LayoutParams(size * 4, size));
        rankLabel2.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        rankLabel3.setLayoutParams(new LinearLayout.LayoutParams(size * 4, size));

        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // "0" stands in when no id was saved and is sent in the URL like any other id.
        customerId = prefs.getString("customer_id", "0");

        userAvatar.setOnClickListener(this::showTimeLeft);

        fab.setOnClickListener(this::onFabClick);

        loadList(ApiUrls.scoreUrl + customerId + "&wa=2");

        return root;
    }

    @Override
    public void onDestroyView() {
        // Pending replies are dropped with the views they would fill, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroyView();
    }
}
