/*
 * Activity that plays a ten-question quiz against a server, one question at a time. onCreate wires
 * the views and asks for question 1. onQuestionLoaded shows the question and starts a 12-second
 * countdown. A card tap or a coin skip goes through submitAnswer, and its reply in onAnswerLoaded
 * starts the answer timer that AnswerTickRunnable uses to reveal the result and then load the next
 * question or end the game. Timeouts, wrong answers and errors end in showResultDialog or finish.
 * questionNumber, selectedAnswer, rightAnswer and questionHash carry one question's state between
 * these steps, and both timers post their view work to the UI thread.
 */
package com.evnelin.holo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.config.ApiUrls;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Quiz extends AppCompatActivity {

    // Request Queue
    RequestQueue requestQueue;

    // Layout Objects (All Pages)
    View mainView;

    // 1st Page Layout Objects
    View questionView;
    /**
     * Holds the four answer cards; it stays hidden until a question arrives, then onQuestionLoaded
     * slides it up.
     */
    View answerView;

    CardView choiceCard1;
    CardView choiceCard2;
    CardView choiceCard3;
    CardView choiceCard4;

    TextView questionText;
    TextView answer1Text;
    TextView answer2Text;
    TextView answer3Text;
    TextView answer4Text;
    TextView levelText;
    TextView timerText;
    MaterialButton skipButton;
    /**
     * Card number 1 to 4 from the server's right_answer field, set in onAnswerLoaded before the
     * answer timer starts so the reveal tick can read it.
     */
    int rightAnswer;
    /**
     * 0 while nothing is chosen, including after a coin skip, and 1 to 4 after a card tap.
     * requestNextQuestion resets it, and the countdown shows the time-up dialog only while it is
     * still 0 or less.
     */
    int selectedAnswer;
    // 2nd Page Layout Objects
    View waitingLayout;
    TextView waitingText;
    CircularProgressIndicator progressIndicator;
    // Coin Objects
    String coinCountString;
    TextView coinCountText;

    // Round Limit
    int roundLimit;

    // Countdown
    Timer countdownTimer;
    /**
     * Seconds counted by the countdown, 0 to 12; the label shows 12 minus this value and the
     * progress bar shows the value itself.
     */
    int secondsElapsed;
    RoundProgressBar roundProgress;
    // Current Question Hash
    String questionHash;
    // Current Question Number
    int questionNumber;

    // Sound Objects
    MediaPlayer clickPlayer;
    MediaPlayer correctPlayer;
    MediaPlayer wrongPlayer;
    MediaPlayer stepPlayer;
    MediaPlayer waitPlayer;
    /**
     * Plays while a question is open; submitAnswer stops and releases it as soon as an answer is
     * sent.
     */
    MediaPlayer questionWaitPlayer;

    // Ticket Type
    int ticketType;
    /**
     * Points named in the winning message; onCreate takes it from cup1 to cup4 by ticket type and
     * otherwise leaves it at "0".
     */
    String cupScore = "0";

    // Offer
    Boolean isOffer = false;

    // Customer Details
    SharedPreferences prefs;
    /**
     * Read once in onCreate from customer_id, default "0", and put into every question and answer
     * URL.
     */
    String customerId;

    // Answer Timer
    Timer answerTimer;
    /**
     * Counts answer-timer ticks for AnswerTickRunnable; startAnswerTimer resets it to 0 before
     * each answer.
     */
    int answerTickCount;

    // Lock Variable
    boolean isBusy;

    /**
     * Starts the one-second answer timer after the server has judged an answer. The count is reset
     * first so the reveal comes on the second tick and the follow-up on the sixth.
     * AnswerTickRunnable cancels the timer on the sixth tick, and each call makes a new Timer
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private void startAnswerTimer(boolean isCorrect) {
        answerTickCount = 0;
        answerTimer = new Timer();
        answerTimer.scheduleAtFixedRate(new AnswerCheckTask(this, isCorrect), 1000, 1000);
    }

    /**
     * Ends the game after a timeout (isTimeUp true) or a wrong answer (false). It hides the main
     * view, then branches on ticket_type from preferences: 1 shows a two-button dialog, 0 finishes
     * at once, and any other value shows an offer dialog or a plain one. AlertDialog buttons
     * dismiss their dialog and every dismiss listener here calls finish, so all paths close this
     * activity.
     */
    final void showResultDialog(boolean isTimeUp) {
        mainView.setVisibility(View.GONE);
        // Ticket Type = 1 => Training
        if (prefs.getInt("ticket_type", 1) == 1) {
            // Any exception while building or showing this dialog is caught and dropped.
            try {
                String bodyText = "زمان شما تمام شد\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، هم میتونی تمرین کنی و آمادگی بیشتری داشته باشی و یا میتونی همین الان به مسابقه اصلی بری و برنده پول نقد بشی";
                // The text defaults to the timeout message and is replaced by the wrong-answer
                // message when isTimeUp is false.
                if (isTimeUp == false) {
                    bodyText = "اشتباه پاسخ دادید\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، هم میتونی تمرین کنی و آمادگی بیشتری داشته باشی و یا میتونی همین الان به مسابقه اصلی بری و برنده پول نقد بشی";
                }
                // The positive button opens SelectLevel and the negative one finishes. The dismiss
                // that follows either button also calls finish.
                new AlertDialog.Builder(this).setTitle("دوباره تلاش کن").setMessage(bodyText).setPositiveButton("بریم مسابقه اصلی", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openSelectLevel(dialog, which);
                    }
                }).setNegativeButton("برگشتن به منو", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitQuiz(dialog,which);
                    }
                }).setIcon(R.mipmap.ic_launcher).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        onDismissExit(dialog);
                    }
                }).show();

            }catch (Exception ex)
            {

            }
        } else if (prefs.getInt("ticket_type", 1) == 0) {
            finish();
        }
        else {
            // isOffer becomes true only when all four of c1 to c4 are "0", and a missing key
            // counts as "0". For example, c2 = "3" keeps the plain dialog. Nothing shown here sets
            // isOffer back to false.
            String score1 = prefs.getString("c1", "0");
            String score2 = prefs.getString("c2", "0");
            String score3 = prefs.getString("c3", "0");
            String score4 = prefs.getString("c4", "0");
            if (score1.equals("0") && score2.equals("0") && score3.equals("0") && score4.equals("0")) {
                isOffer = true;
            }
            String bodyText;
            // The offer dialog uses this button text; both non-offer branches replace it.
            String btnText = "برای مشاهده این تخفیف اینجا کلیک کنید";
            // Two flags give four texts: timeout or wrong answer, each with or without the offer.
            if (isTimeUp) {
                if (isOffer) {
                    bodyText = "زمان شما تمام شد\n\nشما همراه وفادار مسابقه میلیونر هستید ، برای شما پیشنهاد ویژه ای داریم ، تمام بلیط های بازی را برای شما با تخفیف ویژه ارائه میکنیم\n\nاین پیشنهاد فقط به تعداد اندکی از کاربران وفادار به بازی داده میشود";
                } else {
                    bodyText = "زمان شما تمام شد\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، دوباره با یکی از بلیط هات به مسابقه اصلی برگرد و اگر پاسخ سوالی را نمیدانی با سکه سریع ردش کن";
                    btnText = "تلاش دوباره";
                }
            } else if (isOffer) {
                bodyText = "اشتباه پاسخ دادید\n\nشما همراه وفادار مسابقه میلیونر هستید ، برای شما پیشنهاد ویژه ای داریم ، تمام بلیط های بازی را برای شما با تخفیف ویژه ارائه میکنیم\n\nاین پیشنهاد به تعداد اندکی از کاربران وفادار به بازی داده میشود";
            } else {
                bodyText = "اشتباه پاسخ دادید\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، دوباره با یکی از بلیط هات به مسابقه اصلی برگرد و اگر پاسخ سوالی را نمیدانی و یا روی دو گزینه شک داری با سکه ردش کن";
                btnText = "تلاش دوباره";
            }
            try {
                if (isOffer) {
                    // The offer dialog's button opens StatusPageActivity with the offer flag, and
                    // the dismiss afterwards finishes the quiz.
                    new AlertDialog.Builder(this).setTitle("").setMessage(bodyText).setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openStatusPage(dialog, which);
                        }
                    }).setIcon(R.mipmap.ic_launcher).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            onDismissWin(dialog);
                        }
                    }).show();
                    // OFFER IS FALSE - SHOW RESULT DIALOG
                } else {
                    // Without an offer, both the button and the dismiss listener call finish.
                    new AlertDialog.Builder(this).setTitle("").setMessage(bodyText).setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            exitAfterLose(dialog, which);
                        }
                    }).setIcon(R.mipmap.ic_launcher).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            onDismissLose(dialog);
                        }
                    }).show();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Runs the 12-second answer countdown on a background Timer and posts each tick to the UI
     * thread because it touches views. A tick first shows 12 minus the elapsed count and then
     * increments it, so the label reads 12 at the first tick and 1 at the twelfth. At the twelfth
     * tick secondsElapsed reaches 12 and the timer is cancelled. submitAnswer cancels it earlier
     * when an answer is sent.
     */
    private void startCountdown() {
        secondsElapsed = 0;
        countdownTimer = new Timer();
        TimerTask checkAnswer = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        timerText.setText(secondsElapsed > 11 ? "0" : String.valueOf(12 - secondsElapsed));
                        secondsElapsed = secondsElapsed + 1;
                        roundProgress.setProgress(secondsElapsed);
                        if (secondsElapsed == 12){
                            // A tapped card sets selectedAnswer to 1 to 4, so only an unanswered
                            // question reaches the time-up dialog here.
                            if (selectedAnswer <= 0){
                                Toast.makeText(getApplicationContext(), "متاسفم زمان شما تمام شد . . .", Toast.LENGTH_SHORT).show();
                                showResultDialog(true);
                            }
                            countdownTimer.cancel();
                        }
                    }
                });
            }
        };
        // The first tick comes after one second, then one every second at a fixed rate.
        countdownTimer.scheduleAtFixedRate(checkAnswer, 1000, 1000);

    }

    private void logRotation(int value) {
        System.out.println("Rotation Change " + value);
    }

    private int getOrientation() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.orientation;
    }

    /**
     * Only logs the orientation read from the current resources; views, timers and the current
     * question are left as they are.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logRotation(getOrientation());
    }

    /**
     * Sets up the whole screen and asks for question 1. setContentView must run before the
     * findViewById calls, and prefs must be read before customerId and ticket_type go into the
     * first URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_game);
        // Create New Request Queue
        this.requestQueue = Volley.newRequestQueue(this);
        progressIndicator = findViewById(R.id.progressBar);
        System.out.println("OnCreate");
        // Starts at 0 because requestNextQuestion increments before building the URL, so the first
        // request asks for question 1.
        questionNumber = 0;

        roundLimit = 2;
        selectedAnswer = 0;
        // Get Preferences Object
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        isBusy = false;
        customerId = prefs.getString("customer_id", "0");
        coinCountString = prefs.getString("cc", "0");
        // ticket_type defaults to 1. Values 2 to 5 take cupScore from cup1 to cup4, so 3 reads
        // cup2; 1 and any other value leave it at "0".
        try{
            ticketType = prefs.getInt("ticket_type", 1);
            switch (ticketType) {
                case 1:
                    cupScore = "0";
                    break;
                case 2:
                    cupScore = prefs.getString("cup1","0");
                    break;
                case 3:
                    cupScore = prefs.getString("cup2","0");
                    break;
                case 4:
                    cupScore = prefs.getString("cup3","0");
                    break;
                case 5:
                    cupScore = prefs.getString("cup4","0");
                    break;
            }

        }
        catch (Exception ex){
        }

        // Wireup Countdown
        timerText = findViewById(R.id.timer_txt);
        // Wireup all Other Objects
        questionText = findViewById(R.id.question);
        waitingText = findViewById(R.id.whiting);
        levelText = findViewById(R.id.level);
        answer1Text = findViewById(R.id.a1);
        answer2Text = findViewById(R.id.a2);
        answer3Text = findViewById(R.id.a3);
        answer4Text = findViewById(R.id.a4);
        coinCountText = findViewById(R.id.coin_count);
        // Wireup Progress Bar
        roundProgress = findViewById(R.id.roundProgressBar6);
        // Set Progress Properties
        roundProgress.setProgress(0);
        // 12 matches the 12 ticks of startCountdown, so the bar is full when time runs out.
        roundProgress.setMax(12);
        // Containers
        mainView = findViewById(R.id.mainview);
        questionView = findViewById(R.id.qv);
        waitingLayout = findViewById(R.id.whitingLayout);
        answerView = findViewById(R.id.av);
        // Hide Question & Answer Views
        questionView.setVisibility(View.GONE);
        answerView.setVisibility(View.GONE);
        // Set Coin Text
        coinCountText.setText(coinCountString + " سکه");
        // Card Objects
        choiceCard1 = findViewById(R.id.c1);
        choiceCard2 = findViewById(R.id.c2);
        choiceCard3 = findViewById(R.id.c3);
        choiceCard4 = findViewById(R.id.c4);
        // Wireup Skip Button Listener
        skipButton = findViewById(R.id.skip);
        skipButton.setOnClickListener(this::onSkipClicked);
        // Add CLick Listener for Choice 1
        choiceCard1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Store Selected Answer
                selectedAnswer = 1;
                // Disable Other Cards
                choiceCard2.setClickable(false);
                choiceCard3.setClickable(false);
                choiceCard4.setClickable(false);
                // Submit User Answer
                submitAnswer(ApiUrls.ANSWER_URL + customerId + "&quest_id=" + questionHash + "&answer=1");
            }
        });
        // Add CLick Listener for Choice 2
        choiceCard2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Store Selected Answer
                selectedAnswer = 2;
                // Disable Other Cards
                choiceCard1.setClickable(false);
                choiceCard3.setClickable(false);
                choiceCard4.setClickable(false);
                // Submit User Answer
                submitAnswer(ApiUrls.ANSWER_URL + customerId + "&quest_id=" + questionHash + "&answer=2");
            }
        });
        // Add CLick Listener for Choice 3
        choiceCard3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Store Selected Answer
                selectedAnswer = 3;
                // Disable Other Cards
                choiceCard2.setClickable(false);
                choiceCard1.setClickable(false);
                choiceCard4.setClickable(false);
                // Submit User Answer
                submitAnswer(ApiUrls.ANSWER_URL + customerId + "&quest_id=" + questionHash + "&answer=3");
            }
        });
        // Add CLick Listener for Choice 4
        choiceCard4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Store Selected Answer
                selectedAnswer = 4;
                // Disable Other Cards
                choiceCard2.setClickable(false);
                choiceCard3.setClickable(false);
                choiceCard1.setClickable(false);
                // Submit User Answer
                submitAnswer(ApiUrls.ANSWER_URL + customerId + "&quest_id=" + questionHash + "&answer=4");
            }
        });

        // Slides the answer panel away and leaves it GONE when the animation ends, so the first
        // question can slide it back up.
        slideDown(answerView);
        // Request Question
        requestNextQuestion(ApiUrls.QUESTION_URL + customerId + "&type=" + prefs.getInt("ticket_type", 1) + "&quest_number=");
    }

    /**
     * Both parameters are unused. CLEAR_TOP clears any activities above an existing SelectLevel in
     * the task, and the dialog's dismiss then finishes this activity.
     */
    private void openSelectLevel(DialogInterface dialog, int which) {
        Intent openNextPageIntent = new Intent(Quiz.this, SelectLevel.class);
        openNextPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(openNextPageIntent);
    }

    private void exitQuiz(DialogInterface dialog, int which){
        finish();
    }

    private void onDismissExit(DialogInterface dialog) {
        finish();
    }

    /**
     * Passes isOffer to the status page as the offer extra.
     */
    private void openStatusPage(DialogInterface dialog, int which) {
        Intent openStatusPageIntent = new Intent(Quiz.this, StatusPageActivity.class);
        // If Offer
        openStatusPageIntent.putExtra("offer", isOffer);
        openStatusPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(openStatusPageIntent);
    }

    private void onDismissWin(DialogInterface dialog) {
        finish();
    }

    private void exitAfterLose(DialogInterface dialog, int which) {
        finish();
    }

    private void onDismissLose(DialogInterface dialog) {
        finish();
    }

    /**
     * Volley success callback for a question, run on the main thread. Every reply first turns off
     * the waiting screen and the spinner. A null reply, or one of five characters or fewer, counts
     * as having no question, and nothing else happens.
     */
    private void onQuestionLoaded(String response) {
        // Hide Waiting Layout
        waitingLayout.setVisibility(View.GONE);
        // Disable Indeterminate Spinner
        progressIndicator.setIndeterminate(false);
        if(response != null)
        {
            try {
                if (response.length() > 5) {
                    try {
                        // Show Question View
                        answerView.setVisibility(View.VISIBLE);
                        questionView.setVisibility(View.VISIBLE);
                        takeDown(questionView);
                        playStepSound();
                        playQuestionWaitSound();
                        slideUp(answerView);
                        choiceCard1.setClickable(true);
                        choiceCard2.setClickable(true);
                        choiceCard3.setClickable(true);
                        choiceCard4.setClickable(true);
                        // The reply must hold the string keys question, ans1 to ans4 and hash.
                        // hash is kept as questionHash and sent back with the answer or the skip.
                        JSONObject questionObject = new JSONObject(response);
                        String question = questionObject.getString("question");
                        String answer1 = questionObject.getString("ans1");
                        String answer2 = questionObject.getString("ans2");
                        String answer3 = questionObject.getString("ans3");
                        String answer4 = questionObject.getString("ans4");
                        questionHash = questionObject.getString("hash");
                        System.out.println("HASH : " + questionHash);
                        questionText.setText(question);
                        answer1Text.setText(answer1);
                        answer2Text.setText(answer2);
                        answer3Text.setText(answer3);
                        answer4Text.setText(answer4);
                        // requestNextQuestion has already incremented questionNumber, so this
                        // shows the number of the question just loaded.
                        levelText.setText("سوال " + String.valueOf(questionNumber) + " از 10");
                        // The countdown starts only after the texts are set. The skip button,
                        // turned off by onSkipClicked or submitAnswer, is turned back on here.
                        startCountdown();
                        skipButton.setClickable(true);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }

    }

    /**
     * Any network or server error while loading a question shows the welcome string resource as a
     * toast and closes the quiz.
     */
    private void onQuestionError(VolleyError error)
    {
        System.out.println("Error2");
        Toast.makeText(getApplicationContext(), R.string.welcome, Toast.LENGTH_LONG).show();
        finish();
    }

     /**
      * Volley success callback for an answer. The reply needs a string user_answer, which counts
      * as correct only when it equals "true", and an int right_answer. right_answer is stored
      * before the timer starts so the reveal can read it. For example, user_answer "false" with
      * right_answer 3 reveals card 3 and marks the chosen card. A missing field is handled as a
      * timeout, and replies of five characters or fewer are ignored.
      */
     private void onAnswerLoaded(String response) {
         try
         {
             if(response != null)
             {
                 if (response.length() > 5) {
                     try{
                         JSONObject quizObject = new JSONObject(response);
                         String userAnswer = quizObject.getString("user_answer");
                         rightAnswer = quizObject.getInt("right_answer");
                         if (userAnswer.equals("true")) {
                             startAnswerTimer(true);
                         } else {
                             startAnswerTimer(false);
                         }
                     }
                    catch (JSONException ex){
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفم زمان شما تمام شد . . .", Toast.LENGTH_SHORT).show();
                        showResultDialog(true);

                    }

                 }
             }
         }
         catch (Exception ex)
         {
           ex.printStackTrace();
         }
    }

    /**
     * Handled like onQuestionError: a toast, then finish.
     */
    private void onAnswerError(VolleyError error)
    {
        System.out.println("Error2");
        Toast.makeText(getApplicationContext(), R.string.welcome, Toast.LENGTH_LONG).show();
        finish();

    }

    /**
     * Spends one coin to skip a question. The button is turned off first so repeated taps do
     * nothing. It stays off, even when the skip is refused, until onQuestionLoaded turns it on
     * again. The coin count is read fresh from cc in preferences, not taken from coinCountString.
     */
    private void onSkipClicked(View view) {
        skipButton.setClickable(false);
        // Get Coin Count
        coinCountString = prefs.getString("cc", "0");
        int coinCount = Integer.parseInt(coinCountString);
        if (coinCount > 0) {
            // Skipping works only for questions 1 to 7; on question 8, 9 or 10 a toast is shown
            // instead. The new coin count is saved with apply before the skip is sent as answer 0.
            // selectedAnswer stays 0, so no card is coloured and the server's reply decides the
            // outcome.
            if (questionNumber < 8) {
                // Reduce Coin Count
                coinCount = coinCount - 1;
                // Save New Coin Count
                prefs.edit().putString("cc", String.valueOf(coinCount)).apply();
                // Update New Coin Count On Interface
                coinCountText.setText(coinCount + " سکه");
                // Submit Default Answer for User on Server
                submitAnswer(ApiUrls.ANSWER_URL + customerId + "&quest_id=" + questionHash + "&answer=0");
            } else {
               // Coins can only be used for the first 7 questions
               Toast.makeText(getApplicationContext(), "برای 3 تا سوال آخر نمیتوانید از سکه استفاده کنید", Toast.LENGTH_LONG).show();
            }
        } else {
          Toast.makeText(getApplicationContext(), "سکه های شما کافی نیست باید قبل از ورود به بازی سکه خریداری کنید", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the next question. selectedAnswer is reset so the new countdown can time out.
     * questionNumber is incremented before it is appended to the URL, so after question 4 the
     * request ends in 5. The waiting screen stays up until onQuestionLoaded or onQuestionError
     * runs.
     */
    public void requestNextQuestion(String requestURL) {
        // Reset Current Answer
        selectedAnswer = 0;
        // Increment Question Number
        questionNumber = questionNumber + 1;
        System.out.println("start next" + questionNumber);
        // Update Request URL
        requestURL = requestURL + questionNumber;
        // Update Waiting Text
        waitingText.setText("در حال دریافت سوال " + questionNumber + " از 10 ، لطفا کمی صبر کنید ...");
        // Enable Indeterminate Spinner
        progressIndicator.setIndeterminate(true);
        // Show Waiting Layout
        waitingLayout.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, requestURL, this::onQuestionLoaded, this::onQuestionError);
        requestQueue.add(request);
    }

    /**
     * Sends an answer or a skip to the server. The countdown is cancelled first so it cannot show
     * the time-up dialog while the reply is pending. Every card and the skip button stay off until
     * the next question loads.
     */
    public void submitAnswer(String requestURL) {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            secondsElapsed = 0;
        }
        catch (Exception q)
        {

        }
        // Nothing can be tapped again until the next question.
        choiceCard1.setClickable(false);
        choiceCard2.setClickable(false);
        choiceCard3.setClickable(false);
        choiceCard4.setClickable(false);
        skipButton.setClickable(false);
        // These steps share one try, so an exception at any of them skips the steps after it; the
        // request below is sent either way.
        try {
            // Stop Question Wait Sound
            questionWaitPlayer.stop();
            questionWaitPlayer.release();
            questionWaitPlayer = null;
            playWaitSound();
            // Marks the chosen card while the reply is pending; 0 after a skip matches no case.
            switch (selectedAnswer) {
                case 1:
                    choiceCard1.setCardBackgroundColor(Color.parseColor("#2196F3"));
                    answer1Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 2:
                    choiceCard2.setCardBackgroundColor(Color.parseColor("#2196F3"));
                    answer2Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 3:
                    choiceCard3.setCardBackgroundColor(Color.parseColor("#2196F3"));
                    answer3Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 4:
                    choiceCard4.setCardBackgroundColor(Color.parseColor("#2196F3"));
                    answer4Text.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }
        }
        catch (Exception ex){

        }

        // On success onAnswerLoaded starts the answer timer; on error onAnswerError closes the
        // quiz.
        StringRequest request = new StringRequest(Request.Method.GET, requestURL, this::onAnswerLoaded, this::onAnswerError);
        requestQueue.add(request);
    }

    /**
     * Cancels the countdown, then stops and releases every sound player. Each player is set to
     * null so the play methods build a new one later.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        try{
            countdownTimer.cancel();
            if (clickPlayer != null) {
                clickPlayer.stop();
                clickPlayer.release();
                clickPlayer = null;
            }
            if (stepPlayer != null) {
                stepPlayer.stop();
                stepPlayer.release();
                stepPlayer = null;
            }
            if (correctPlayer != null) {
                correctPlayer.stop();
                correctPlayer.release();
                correctPlayer = null;
            }
            if (questionWaitPlayer != null) {
                questionWaitPlayer.stop();
                questionWaitPlayer.release();
                questionWaitPlayer = null;
            }
            if (waitPlayer != null) {
                waitPlayer.stop();
                waitPlayer.release();
                waitPlayer = null;
            }
            if (wrongPlayer != null) {
                wrongPlayer.stop();
                wrongPlayer.release();
                wrongPlayer = null;
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Moves the view down by mainView's height over 500 ms. fillAfter holds the end position until
     * onAnimationEnd sets the view GONE.
     */
    public void slideDown(final View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, mainView.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);
    }

    /**
     * Makes the view visible, then moves it up from mainView's height below back to its place over
     * 500 ms.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, mainView.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Shrinks the view to 90% about its centre in 250 ms, then takeUp grows it back, giving a 500
     * ms pulse.
     */
    public void takeDown(final View view) {
        view.setVisibility(View.VISIBLE);
        ScaleAnimation scaley = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaley.setDuration(250);
        scaley.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                takeUp(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaley.setFillAfter(true);
        view.startAnimation(scaley);
    }

    public void takeUp(final View view) {
        ScaleAnimation scaley = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaley.setDuration(250);
        scaley.setFillAfter(true);
        view.startAnimation(scaley);
    }


    /**
     * Each play method drops any old player and builds a fresh MediaPlayer: a playing one is
     * stopped and released, an idle one is only released. The asset is opened as a file descriptor
     * with its offset and length because assets sit inside the package, and the descriptor is
     * closed once it is set as the source. prepare runs synchronously before start, and errors
     * only print a trace.
     */
    public void playWrongSound() {
        try {
            if (wrongPlayer == null) {
                wrongPlayer = new MediaPlayer();
            } else if (wrongPlayer.isPlaying()) {
                wrongPlayer.stop();
                wrongPlayer.release();
                wrongPlayer = new MediaPlayer();
            } else {
                wrongPlayer.release();
                wrongPlayer = new MediaPlayer();
            }

            AssetFileDescriptor afd = getAssets().openFd("w_a.mp3");
            wrongPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            wrongPlayer.prepare();
            wrongPlayer.setVolume(0.6f, 0.6f);
            wrongPlayer.setLooping(false);
            wrongPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Same pattern as playWrongSound at volume 0.4; it plays when a question appears.
     */
    public void playStepSound() {
        try {
            if (stepPlayer == null) {
                stepPlayer = new MediaPlayer();
            } else if (stepPlayer.isPlaying()) {
                stepPlayer.stop();
                stepPlayer.release();
                stepPlayer = new MediaPlayer();
            } else {
                stepPlayer.release();
                stepPlayer = new MediaPlayer();
            }

            AssetFileDescriptor afd = getAssets().openFd("newstep.ogg");
            stepPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            stepPlayer.prepare();
            stepPlayer.setVolume(0.4f, 0.4f);
            stepPlayer.setLooping(false);
            stepPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern; submitAnswer starts it while the answer reply is pending.
     */
    public void playWaitSound() {
        try {
            if (waitPlayer == null) {
                waitPlayer = new MediaPlayer();
            } else if (waitPlayer.isPlaying()) {
                waitPlayer.stop();
                waitPlayer.release();
                waitPlayer = new MediaPlayer();
            } else {
                waitPlayer.release();
                waitPlayer = new MediaPlayer();
            }

            AssetFileDescriptor afd = getAssets().openFd("waitt.ogg");
            waitPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            waitPlayer.prepare();
            waitPlayer.setVolume(0.6f, 0.6f);
            waitPlayer.setLooping(false);
            waitPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the others, it releases an existing player without stopping it first. submitAnswer
     * stops and releases this player and sets it to null when an answer is sent.
     */
    public void playQuestionWaitSound() {
        try {
            if (questionWaitPlayer == null) {
                questionWaitPlayer = new MediaPlayer();
            } else {
                questionWaitPlayer.release();
                questionWaitPlayer = new MediaPlayer();
            }

            AssetFileDescriptor afd = getAssets().openFd("question_wait.ogg");
            questionWaitPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            questionWaitPlayer.prepare();
            questionWaitPlayer.setVolume(0.6f, 0.6f);
            questionWaitPlayer.setLooping(false);
            questionWaitPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern; AnswerTickRunnable calls it on the reveal tick of a correct answer.
     */
    public void playCorrectSound() {
        try {
            if (correctPlayer == null) {
                correctPlayer = new MediaPlayer();
            } else if (correctPlayer.isPlaying()) {
                correctPlayer.stop();
                correctPlayer.release();
                correctPlayer = new MediaPlayer();
            } else {
                correctPlayer.release();
                correctPlayer = new MediaPlayer();
            }

            AssetFileDescriptor afd = getAssets().openFd("c_a.mp3");
            correctPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            correctPlayer.prepare();
            correctPlayer.setVolume(0.6f, 0.6f);
            correctPlayer.setLooping(false);
            correctPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
