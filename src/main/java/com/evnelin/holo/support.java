/*
 * FAQ screen: a spinner lists the questions from the q_list string array, and picking one shows
 * the entry at the same index of a_list in the answer view. A button opens a support chat link in
 * whichever app handles it.
 */
package com.evnelin.holo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class support extends AppCompatActivity {

    Spinner questionSpinner;
    TextView answerView;
    private String[] questions;
    private String[] answers;
    MaterialButton supportButton;

    /**
     * NEW_TASK with MULTIPLE_TASK starts the viewer in a task of its own rather than on top of
     * this screen.
     */
    private void openTelegram(View v) {
        Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_support"));
        telegramIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        telegramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(telegramIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        answerView = findViewById(R.id.theAnswer);
        questionSpinner = findViewById(R.id.spinner);
        supportButton = findViewById(R.id.getSupport);

        // The two arrays are matched by position, so a_list needs at least as many entries as
        // q_list, or picking a later question throws ArrayIndexOutOfBoundsException.
        questions = getResources().getStringArray(R.array.q_list);
        answers = getResources().getStringArray(R.array.a_list);

        supportButton.setOnClickListener(this::openTelegram);

        ArrayAdapter<String> qAadapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item, questions);
        qAadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        questionSpinner.setAdapter(qAadapter);

        questionSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View v, int position,
                            long id) {
                        // Also runs for the spinner's initial selection, so the first answer shows
                        // without any tap.
                        answerView.setText(answers[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }
}
