/*
 * Shows a screen whose only content is the activity_help layout; the class has no state or logic
 * of its own.
 */
package com.evnelin.holo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the game's help text.
 */
public class help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
