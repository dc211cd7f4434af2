/*
 * Positive-button handler for the final quiz dialog; it only dismisses the dialog, which lets the
 * dismiss listener finish the quiz.
 */
package com.evnelin.holo;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AnswerTickRunnable runnable;

    DismissClickListener(AnswerTickRunnable r) {
        runnable = r;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
