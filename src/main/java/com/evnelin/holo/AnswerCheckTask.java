/*
 * On each answer-timer tick, posts a new AnswerTickRunnable to the quiz's UI thread, carrying the
 * quiz and whether the answer was correct.
 */
package com.evnelin.holo;

import java.util.TimerTask;

class AnswerCheckTask extends TimerTask {
    final Quiz quiz;
    final boolean isCorrect;

    AnswerCheckTask(Quiz quizInstance, boolean correctAnswer) {
        quiz = quizInstance;
        isCorrect = correctAnswer;
    }

    public void run() {
        quiz.runOnUiThread(new AnswerTickRunnable(this));
    }
}
