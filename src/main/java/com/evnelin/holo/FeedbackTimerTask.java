package com.evnelin.holo;

import java.util.TimerTask;

/**
 * Ticks once a second while the result of an answer is shown.
 */
class FeedbackTimerTask extends TimerTask {

    final QuizPic quizPic;
    final boolean correct;

    FeedbackTimerTask(QuizPic quizPic, boolean correct){
        this.quizPic = quizPic;
        this.correct = correct;
    }

    @Override
    public void run() {
        // Ticks run on a timer thread, so each one is posted to the UI thread because it changes
        // views.
        quizPic.runOnUiThread(new FeedbackTickRunnable(this));
    }

}
