/*
 * Finishes the quiz activity whenever the final dialog is dismissed, whether by its button or in
 * any other way.
 */
package com.evnelin.holo;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final AnswerTickRunnable runnable;

    FinishOnDismissListener(AnswerTickRunnable r) {
        runnable = r;
    }

    public void onDismiss(DialogInterface dialog) {
        runnable.task.quiz.finish();
    }
}
