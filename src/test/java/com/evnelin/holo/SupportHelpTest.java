/*
 * Checks that the support screen's spinner lists the q_list strings in order, that picking an
 * entry shows the matching a_list answer, and that the support button asks to view an https
 * address. It also checks that the help screen's first TextView holds help_text.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The support and help screens. */
@RunWith(RobolectricTestRunner.class)
public class SupportHelpTest {

    @Test
    public void supportAnswersThePickedQuestionAndOpensTheChat() {
        support screen = Robolectric.buildActivity(support.class).setup().get();
        String[] questions = screen.getResources().getStringArray(R.array.q_list);
        Spinner spinner = screen.findViewById(R.id.spinner);
        String[] listed = new String[spinner.getCount()];
        for (int i = 0; i < listed.length; i++) {
            listed[i] = (String) spinner.getItemAtPosition(i);
        }
        assertArrayEquals(questions, listed);

        spinner.setSelection(2);
        // Selection callbacks reach the screen through the main looper, so the looper is idled
        // before the answer is read.
        shadowOf(screen.getMainLooper()).idle();
        assertEquals(screen.getResources().getStringArray(R.array.a_list)[2],
                ((TextView) screen.findViewById(R.id.theAnswer)).getText().toString());

        screen.findViewById(R.id.getSupport).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("https://"));
    }

    @Test
    public void helpShowsTheHelpText() {
        help screen = Robolectric.buildActivity(help.class).setup().get();
        // find takes the first TextView depth-first under the content view, so this expects
        // help_text in the layout's first TextView.
        TextView text = TestSupport.find(screen.findViewById(android.R.id.content), TextView.class);
        assertEquals(screen.getString(R.string.help_text), text.getText().toString());
    }
}
