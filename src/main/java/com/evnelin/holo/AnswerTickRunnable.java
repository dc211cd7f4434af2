/*
 * Runs on the UI thread once per answer-timer tick and drives the post-answer sequence from a
 * counter kept in the quiz. The second tick reveals the result: the right card is highlighted and
 * a sound plays, and on a wrong answer the picked card is marked too. The sixth tick moves on to
 * the next question, shows the closing dialog after question 10, or hands over to the quiz's
 * result dialog, then cancels the timer.
 */
package com.evnelin.holo;

import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import app.config.ApiUrls;

class AnswerTickRunnable implements Runnable {
    final AnswerCheckTask task;

    AnswerTickRunnable(AnswerCheckTask t) {
        task = t;
    }

    public void run() {
        // startAnswerTimer resets this counter to 0, and both the reset and this increment run on
        // the UI thread. Ticks are one second apart, starting one second after the answer arrives,
        // so tick 2 lands about two seconds in and tick 6 about six.
        task.quiz.answerTickCount = task.quiz.answerTickCount + 1;
        System.out.println(task.quiz.answerTickCount);
        // Tick 2 is the reveal; ticks 1, 3, 4 and 5 match neither branch and only print the count.
        // rightAnswer comes from the server reply, and a value outside 1 to 4 highlights no card.
        if (task.quiz.answerTickCount == 2) {
            switch (task.quiz.rightAnswer) {
                case 1:
                    task.quiz.choiceCard1.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    task.quiz.answer1Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 2:
                    task.quiz.choiceCard2.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    task.quiz.answer2Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 3:
                    task.quiz.choiceCard3.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    task.quiz.answer3Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 4:
                    task.quiz.choiceCard4.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    task.quiz.answer4Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }
            if (task.isCorrect) {
                task.quiz.playCorrectSound();
            } else {
                task.quiz.playWrongSound();
                // selectedAnswer is 0 after a coin skip, so a wrong skipped answer marks only the
                // right card. Example: right 3, picked 1 gives card 3 the first colour and card 1
                // the second.
                switch (task.quiz.selectedAnswer) {
                    case 1:
                        task.quiz.choiceCard1.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        task.quiz.answer1Text.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 2:
                        task.quiz.choiceCard2.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        task.quiz.answer2Text.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 3:
                        task.quiz.choiceCard3.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        task.quiz.answer3Text.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 4:
                        task.quiz.choiceCard4.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        task.quiz.answer4Text.setTextColor(Color.parseColor("#ffffff"));
                        break;
                }
            }
        } else if (task.quiz.answerTickCount == 6) {
            // On a correct answer every card and text is set back to its plain look, so the next
            // question starts unmarked. A wrong answer leaves the screen as it is because the
            // result dialog takes over.
            if (task.isCorrect) {
                task.quiz.answer1Text.setTextColor(Color.parseColor("#000000"));
                task.quiz.answer2Text.setTextColor(Color.parseColor("#000000"));
                task.quiz.answer3Text.setTextColor(Color.parseColor("#000000"));
                task.quiz.answer4Text.setTextColor(Color.parseColor("#000000"));
                task.quiz.choiceCard1.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
                task.quiz.choiceCard2.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
                task.quiz.choiceCard3.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
                task.quiz.choiceCard4.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
                if (task.quiz.questionNumber == 10) {
                    String message;
                    // The message depends on ticket_type from preferences, which defaults to 1.
                    // There is one text for 1, one for 0, and one for any other value, which
                    // includes cupScore.
                    if (task.quiz.prefs.getInt("ticket_type", 1) == 1) {
                        message = "شما در حال بازی تمرینی بودید ، در صورتی که با بلیط وارد بازی میشدید هم اکنون جایزه شما به کیف پولتان ارسال شده بود و میتوانستید برداشت کنید";
                    } else if (task.quiz.prefs.getInt("ticket_type", 1) == 0) {
                        message = "تبریک میگم ، شما یک بلیط برنزی برنده شدید ، هم اکنون میتواند از این بلیط استفاده کنید";
                    } else {
                        message = "تبریک میگم شما برنده شدید ، تعداد " + task.quiz.cupScore + " امتیاز به حساب شما افزوده شد ، شما همچنان میتوانید با شرکت مجدد در این بازی امتیاز خود را در لیست برنده های امروز بالا ببرید";
                    }
                    // The button only dismisses the dialog, and the dismiss listener then finishes
                    // the quiz, so closing the dialog in any way ends the game.
                    new AlertDialog.Builder(task.quiz).setTitle("برنده").setMessage(message).setPositiveButton("ممنون", new DismissClickListener(this)).setIcon(R.mipmap.ic_launcher).setOnDismissListener(new FinishOnDismissListener(this)).show();
                } else {
                    task.quiz.requestNextQuestion(ApiUrls.QUESTION_URL + task.quiz.customerId + "&type=" + task.quiz.prefs.getInt("ticket_type", 1) + "&quest_number=");
                }
            } else {
                task.quiz.showResultDialog(false);
            }
            // Reached on every tick-6 path, so the sequence runs once per answer; startAnswerTimer
            // makes a fresh Timer for the next answer.
            task.quiz.answerTimer.cancel();
        }
    }
}
