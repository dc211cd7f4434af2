/*
 * Hosts the main screen, whose bottom navigation bar is bound to the navigation host fragment. On
 * each resume it reads the stored customer id and opens the profile screen when none is stored. It
 * also logs a login analytics event carrying the stored user name.
 */
package com.evnelin.holo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.adivery.sdk.Adivery;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainScreen extends AppCompatActivity {
    SharedPreferences prefs;
    String customerId, userName;
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Adivery.configure(MainScreen.this.getApplication(), "YOUR_ADIVERY_APP_ID");
        analytics = FirebaseAnalytics.getInstance( this );

        setContentView(R.layout.activity_main_screen);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navHostFragment.getNavController());
    }

    @Override
    protected void onResume() {
        super.onResume();

        System.out.println(System.currentTimeMillis());

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key yields "0", which the check below treats as no customer.
        customerId = prefs.getString("customer_id", "0");
        userName = prefs.getString("uname", "0");

        // Because this runs in onResume, coming back here with still no stored id opens the
        // profile screen again.
        if(customerId.equals("0")){
            Intent intent = new Intent(MainScreen.this,profile.class);
            startActivity(intent);
        }

        // Exceptions from analytics logging are caught so they do not escape onResume.
        try {
            Bundle params = new Bundle();
            params.putString("method", userName);
            analytics.logEvent("login", params);
        } catch (Exception e) {
        }
    }
}
