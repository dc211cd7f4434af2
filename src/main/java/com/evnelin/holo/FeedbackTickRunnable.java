/*
 * Runs on the UI thread once a second after an answer has been checked, counting ticks in the
 * activity's tickCount, which startFeedbackTimer resets to zero. At tick two it shows the result
 * picture if it has arrived and paints the right option green. On a wrong answer it also paints
 * the chosen option pink, and it plays the matching sound. At tick six a correct answer clears the
 * colours and moves on, to the next question or, after question ten, to a winner dialog; a wrong
 * answer hands over to showResultDialog. The feedback timer is then cancelled, and ticks one,
 * three, four and five do nothing.
 */
package com.evnelin.holo;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import app.config.ApiUrls;

/**
 * On the second tick marks the right (and a wrong) answer, on the sixth moves on
 * to the next question, the final dialog or the result dialog.
 */
class FeedbackTickRunnable implements Runnable {

    /**
     * Holds the activity and the correct flag; each tick reads and writes the activity's fields
     * through it.
     */
    final FeedbackTimerTask timerTask;

    FeedbackTickRunnable(FeedbackTimerTask task){
        this.timerTask = task;
    }

    @Override
    public void run() {
        // The count is kept on the activity and not here because every tick builds a new runnable,
        // so only the shared field survives between ticks.
        timerTask.quizPic.tickCount ++;

        if (timerTask.quizPic.tickCount == 2){
            // questionBitmap is filled asynchronously by fetchQuestionImage; if it has not been
            // decoded by this tick the question picture stays as it was.
            if (timerTask.quizPic.questionBitmap != null)
                timerTask.quizPic.questionImage.setImageBitmap(timerTask.quizPic.questionBitmap);

            // rightAnswer comes from the server as 1 to 4; any other value leaves every card
            // unmarked.
            switch (timerTask.quizPic.rightAnswer){
                case 1 :
                    timerTask.quizPic.optionCard1.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    timerTask.quizPic.optionText1.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 2 :
                    timerTask.quizPic.optionCard2.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    timerTask.quizPic.optionText2.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 3 :
                    timerTask.quizPic.optionCard3.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    timerTask.quizPic.optionText3.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 4 :
                    timerTask.quizPic.optionCard4.setCardBackgroundColor(Color.parseColor("#4CAF50"));
                    timerTask.quizPic.optionText4.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }

            if (timerTask.correct){
                timerTask.quizPic.playCorrectSound();
            } else {
                timerTask.quizPic.playWrongSound();

                // A skip leaves selectedAnswer at 0, so no card is marked pink in that case.
                switch (timerTask.quizPic.selectedAnswer){
                    case 1 :
                        timerTask.quizPic.optionCard1.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        timerTask.quizPic.optionText1.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 2 :
                        timerTask.quizPic.optionCard2.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        timerTask.quizPic.optionText2.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 3 :
                        timerTask.quizPic.optionCard3.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        timerTask.quizPic.optionText3.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 4 :
                        timerTask.quizPic.optionCard4.setCardBackgroundColor(Color.parseColor("#E91E63"));
                        timerTask.quizPic.optionText4.setTextColor(Color.parseColor("#ffffff"));
                        break;
                }
            }
        } else if (timerTask.quizPic.tickCount == 6){
            // Colours are restored only on the path that continues the game; the wrong path ends
            // the activity through a dialog, so it needs no reset.
            if (timerTask.correct) {
                timerTask.quizPic.optionText1.setTextColor(Color.parseColor("#000000"));
                timerTask.quizPic.optionText2.setTextColor(Color.parseColor("#000000"));
                timerTask.quizPic.optionText3.setTextColor(Color.parseColor("#000000"));
                timerTask.quizPic.optionText4.setTextColor(Color.parseColor("#000000"));
                timerTask.quizPic.optionCard1.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
                timerTask.quizPic.optionCard2.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
                timerTask.quizPic.optionCard3.setCardBackgroundColor(Color.parseColor("#FAFAFA"));
                timerTask.quizPic.optionCard4.setCardBackgroundColor(Color.parseColor("#FAFAFA"));

                // questionNumber was already incremented by loadQuestion, so 10 means the last
                // question was just answered correctly; below 10 the else branch passes a link
                // ending in quest_number= and loadQuestion appends the next number, e.g. after
                // question 3 it asks for 4.
                if (timerTask.quizPic.questionNumber == 10){
                    // ticket_type 1, ticket_type 0 and any other value each pick a different
                    // message; only the last one embeds scoreText.
                    String msg = (timerTask.quizPic.prefs.getInt("ticket_type", 1) == 1 ?
                            "شما در حال بازی تمرینی بودید ، در صورتی که با بلیط وارد بازی میشدید " +
                                    "هم اکنون اطلاعات مورد نیاز برای ارسال جایزه از شما دریافت میشد و یک روزه برای شما ارسال میشد" :
                            (timerTask.quizPic.prefs.getInt("ticket_type", 1) == 0 ?
                                    "تبریک میگم ، شما یک بلیط برنزی برنده شدید ، هم اکنون میتواند از این بلیط استفاده کنید" :
                                    "تبریک میگم شما برنده شدید ، تعداد " +
                                            timerTask.quizPic.scoreText + " امتیاز به حساب شما افزوده شد ، " +
                                            "شما همچنان میتوانید با شرکت مجدد در این بازی امتیاز خود را در لیست برنده های امروز بالا ببرید"));
                    // Tapping the button dismisses the dialog, and the dismiss listener then
                    // finishes the activity, so every way out of this dialog ends the game.
                    new AlertDialog.Builder(timerTask.quizPic)
                            .setTitle("برنده")
                            .setMessage(msg)
                            .setPositiveButton("ممنون", FeedbackTickRunnable::dismissDialog)
                            .setIcon(R.mipmap.ic_launcher)
                            .setOnDismissListener(this::finishFromDialog)
                            .show();
                } else timerTask.quizPic.loadQuestion(ApiUrls.questionUrl + timerTask.quizPic.customerId + "&type=" + timerTask.quizPic.prefs.getInt("ticket_type", 1) + "&quest_number=");

            } else timerTask.quizPic.showResultDialog(false);

            // Runs after either branch at tick six, so each feedback round stops there and no
            // later tick repeats the step.
            timerTask.quizPic.feedbackTimer.cancel();
        }
    }

    /**
     * Only dismisses; ending the activity is left to the dismiss listener.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Dismiss listener of the winner dialog; it fires after the button as well as after a back
     * press or an outside tap.
     */
    private void finishFromDialog(DialogInterface dialog) {
        timerTask.quizPic.finish();
    }
}
