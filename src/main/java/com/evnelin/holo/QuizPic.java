/*
 * Runs one picture quiz of ten questions fetched one at a time over Volley. loadQuestion requests
 * the question data, onQuestionLoaded downloads its picture, and showDecodedImage then calls
 * showQuestion, which shows four options and starts a twelve-second countdown. A tap or a paid
 * skip goes through submitAnswer to the server. onAnswerChecked then fetches a result picture and
 * starts the feedback timer, whose ticks in FeedbackTickRunnable load the next question, show a
 * winner dialog after question ten, or call showResultDialog. State is shared through package
 * fields such as questionNumber, selectedAnswer, rightAnswer, tickCount and questionBitmap, and a
 * request error or a timeout ends the activity.
 */
package com.evnelin.holo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.config.ApiUrls;
import api.ByteArrayRequest;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizPic extends AppCompatActivity {

	/**
	 * Read once from the customer_id preference, default "0", and put into every question and
	 * answer URL.
	 */
	String customerId;
	/**
	 * Server id of the current question, taken from the hash key and sent back as quest_id with
	 * the answer.
	 */
	String questionHash;
	String answerText1, answerText2, answerText3, answerText4;
	/**
	 * Coin balance kept as a string in the cc preference; onSkipClicked re-reads it from
	 * preferences each time.
	 */
	String coinCount;

	/**
	 * Score embedded in the winner message; onCreate picks it from a cup preference according to
	 * ticket_type.
	 */
	String scoreText = "0";


	boolean loaded;

	/**
	 * 1-based number of the question being played; loadQuestion increments it before requesting,
	 * so it runs 1 to 10.
	 */
	int questionNumber;
	/**
	 * Seconds counted by the countdown, 0 to 12; reaching 12 means time is up.
	 */
	int secondsElapsed;
	int rightAnswer;
	/**
	 * Option the player tapped, 1 to 4, or 0 when nothing was tapped yet or the question was
	 * skipped.
	 */
	int selectedAnswer;

	int stage;
	int ticketType;

	/**
	 * Feedback ticks since startFeedbackTimer reset it; FeedbackTickRunnable acts only at 2 and 6.
	 */
	int tickCount;


	ImageView questionImage;

	/**
	 * Result picture for the current answer, set to null before each download so tick 2 only shows
	 * one that belongs to this answer.
	 */
	Bitmap questionBitmap = null;

	RoundProgressBar roundProgressBar;
	View questionView, answerView, mainView, waitingLayout;

	TextView timerText, optionText1, optionText2, optionText3, optionText4;
	TextView levelText, coinText, waitingText;

	CardView optionCard1, optionCard2, optionCard3, optionCard4;
	MaterialButton skipButton;

	CircularProgressIndicator loadingIndicator;
	RequestQueue requestQueue;

	SharedPreferences prefs;

	/**
	 * Becomes true when all four c preferences are "0"; it then picks the offer dialog and is
	 * passed to StatusPageActivity.
	 */
	Boolean offerShown = false;

	Timer countdownTimer;
	/**
	 * Drives the FeedbackTimerTask ticks; FeedbackTickRunnable cancels it at tick six.
	 */
	Timer feedbackTimer;

	MediaPlayer introPlayer, stepPlayer, correctPlayer;
	MediaPlayer wrongPlayer, waitPlayer, questionWaitPlayer;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.picture_game);

		requestQueue = Volley.newRequestQueue(this);
		loadingIndicator = findViewById(R.id.progressBar);
		// Starts at 0 because loadQuestion increments before building the URL, so the first
		// request asks for question 1.
		questionNumber = 0;
		stage = 2;
		selectedAnswer = 0;

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		loaded = false;
		customerId = prefs.getString("customer_id", "0");
		coinCount = prefs.getString("cc", "0");

		questionImage = findViewById(R.id.qimage);
		waitingText = findViewById(R.id.whiting);
		timerText = findViewById(R.id.timer_txt);

		levelText = findViewById(R.id.level);
		optionText1 = findViewById(R.id.a1);
		optionText2 = findViewById(R.id.a2);
		optionText3 = findViewById(R.id.a3);
		optionText4 = findViewById(R.id.a4);
		coinText = findViewById(R.id.coin_count);

		// Maps ticket_type to the winning score: 1 gives "0", 2 to 5 read cup1 to cup4
		// (ticket_type 3 reads cup2), and any other value keeps the field's "0", as does an
		// exception while reading.
		try {
			ticketType = prefs.getInt("ticket_type", 1);
			switch (ticketType){
				case 1 : scoreText = "0"; break;
				case 2 : scoreText = prefs.getString("cup1", "0"); break;
				case 3 : scoreText = prefs.getString("cup2", "0"); break;
				case 4 : scoreText = prefs.getString("cup3", "0"); break;
				case 5 : scoreText = prefs.getString("cup4", "0"); break;
			}

		} catch (Exception e){

		}

		roundProgressBar = findViewById(R.id.roundProgressBar6);
		roundProgressBar.setProgress(0);
		// Max 12 matches the twelve one-second countdown ticks, so the bar is full exactly when
		// time runs out.
		roundProgressBar.setMax(12);

		mainView = findViewById(R.id.mainview);
		questionView = findViewById(R.id.qv);
		waitingLayout = findViewById(R.id.whitingLayout);
		answerView = findViewById(R.id.av);
		questionView.setVisibility(View.GONE);
		answerView.setVisibility(View.GONE);
		coinText.setText( coinCount + " سکه");

		optionCard1 = findViewById(R.id.c1);
		optionCard2 = findViewById(R.id.c2);
		optionCard3 = findViewById(R.id.c3);
		optionCard4 = findViewById(R.id.c4);

		skipButton = findViewById(R.id.skip);

		skipButton.setOnClickListener(this::onSkipClicked);

		// Each card disables the other three before submitting so a second tap cannot send another
		// answer; submitAnswer then disables all of them.
		optionCard1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedAnswer = 1;
				optionCard2.setClickable(false);
				optionCard3.setClickable(false);
				optionCard4.setClickable(false);
				submitAnswer(ApiUrls.answerUrl + customerId + "&quest_id=" + questionHash + "&answer=1");
			}
		});
		optionCard2.setOnClickListener(this::onAnswer2Clicked);
		optionCard3.setOnClickListener(this::onAnswer3Clicked);
		optionCard4.setOnClickListener(this::onAnswer4Clicked);
		slideDown(answerView);
		// The link ends with the quest_number= parameter on purpose; loadQuestion appends the
		// question number.
		loadQuestion(ApiUrls.questionUrl + customerId + "&type=" + prefs.getInt("ticket_type", 1) + "&quest_number=");
	}

	private void showQuestion(String opt1, String opt2, String opt3, String opt4){

		float mh = getResources().getDisplayMetrics().heightPixels;
		// The picture gets a quarter of the screen height, e.g. 2000 px gives 500 px, with its
		// width fitted to the content.
		int quarterHeight = (int)(mh / 4);

		questionImage.setLayoutParams(
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, quarterHeight));

		answerView.setVisibility(View.VISIBLE);
		questionView.setVisibility(View.VISIBLE);
		questionImage.setVisibility(View.VISIBLE);
		// takeDown pulses the question view down to 90% and back, 500 ms in total.
		takeDown(questionView);
		playStepSound();
		playQuestionWaitSound();
		slideUp(answerView);
		// Re-enable every card, since an answer disabled them.
		optionCard1.setClickable(true);
		optionCard2.setClickable(true);
		optionCard3.setClickable(true);
		optionCard4.setClickable(true);

		optionText1.setText(opt1);
		optionText2.setText(opt2);
		optionText3.setText(opt3);
		optionText4.setText(opt4);

		levelText.setText("تصویر " + questionNumber + " از 10");

		// The countdown starts only once the options are on screen, so download time does not use
		// up the twelve seconds.
		startCountdown();

		// Turns skip back on; submitAnswer and onSkipClicked turn it off.
		skipButton.setClickable(true);
	}

	/**
	 * Moves the view down by the main view's height over 500 ms; fillAfter holds it at the end
	 * position until the listener hides it.
	 */
	public void slideDown(View view){
		TranslateAnimation animate = new TranslateAnimation(
				0, 0, 0, mainView.getHeight());

		animate.setDuration(500);
		animate.setFillAfter(true);
		animate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});

		view.startAnimation(animate);
	}

	/**
	 * Makes the view visible first, then slides it from one main-view height below into place over
	 * 500 ms.
	 */
	public void slideUp(View view){
		view.setVisibility(View.VISIBLE);
		TranslateAnimation animate = new TranslateAnimation(
				0, 0, mainView.getHeight(), 0);
		animate.setDuration(500);
		animate.setFillAfter(true);
		view.startAnimation(animate);
	}

	/**
	 * Shrinks the view to 90% around its centre in 250 ms, then chains takeUp for the way back.
	 */
	public void takeDown(View view){
		view.setVisibility(View.VISIBLE);
		ScaleAnimation animate = new ScaleAnimation(
				1f,0.9f,1f,0.9f,
				Animation.RELATIVE_TO_SELF,
				0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);

		animate.setDuration(250);
		animate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				takeUp(view);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		animate.setFillAfter(true);
		view.startAnimation(animate);
	}

	/**
	 * Scales from 90% back to full size in 250 ms, completing the pulse started by takeDown.
	 */
	public void takeUp(View view){
		ScaleAnimation animate = new ScaleAnimation(
				0.9f,1f,0.9f,1f,
				Animation.RELATIVE_TO_SELF,
				0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);

		animate.setDuration(250);
		animate.setFillAfter(true);
		view.startAnimation(animate);
	}

	/**
	 * link must end with the quest_number parameter name, since the incremented number is
	 * appended, e.g. question 4 produces ...&quest_number=4.
	 */
	public void loadQuestion(String link){

		questionNumber ++;
		// Clears the previous choice so the countdown's selectedAnswer check can detect a timeout
		// on this question.
		selectedAnswer = 0;

		String qUrl = link + questionNumber;

		waitingText.setText("در حال دریافت سوال " + questionNumber + " از 10 ، لطفا کمی صبر کنید ...");
		loadingIndicator.setIndeterminate(true);
		// The waiting layout stays up until onQuestionLoaded hides it.
		waitingLayout.setVisibility(View.VISIBLE);

		// On error the player is told and the game ends; no retry is made.
		StringRequest sr = new StringRequest(Request.Method.GET, qUrl ,
				this::onQuestionLoaded, this::onQuestionError);
		requestQueue.add(sr);
	}

	private void onQuestionLoaded(String response){
		// The waiting layout is hidden before parsing, so a short or unparsable reply leaves
		// neither a loading screen nor a question.
		waitingLayout.setVisibility(View.GONE);
		loadingIndicator.setIndeterminate(false);

		try {
			if(response != null) {
				// Replies of five characters or fewer are dropped without any message.
				if (response.length() > 5) {
					try {
						// Expects the keys question (the picture URL), ans1 to ans4 and hash; a
						// missing key lands in the JSONException branch, which only prints the
						// trace.
						JSONObject jobj = new JSONObject(response);

						String picPath = jobj.getString("question");
						String ans1 = jobj.getString("ans1");
						String ans2 = jobj.getString("ans2");
						String ans3 = jobj.getString("ans3");
						String ans4 = jobj.getString("ans4");

						questionHash = jobj.getString("hash");

						answerText1 = ans1;
						answerText2 = ans2;
						answerText3 = ans3;
						// The option texts are kept in fields because showQuestion runs later,
						// from the picture callback.
						answerText4 = ans4;

						questionBitmap = null;
						// The question appears only after this image loads. If the download fails
						// the game ends as on a failed question; a null image never shows it.
						loadImageInto(questionImage, picPath);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Downloads the result picture into questionBitmap for FeedbackTickRunnable; a failure only
	 * prints a trace, so the question picture stays on screen.
	 */
	public void fetchQuestionImage(String link){
		questionBitmap = null;

		ByteArrayRequest sr = new ByteArrayRequest(Request.Method.GET, link,
				this::decodeQuestionImage, Throwable::printStackTrace,
				null);
		requestQueue.add(sr);
	}

	/**
	 * Hides the view until the bytes arrive; success goes to showDecodedImage and failure to
	 * onQuestionError.
	 */
	public void loadImageInto(ImageView iv, String link){
		iv.setVisibility(View.GONE);

		ByteArrayRequest sr = new ByteArrayRequest(Request.Method.GET, link,
				dt -> showDecodedImage(iv, dt), this::onQuestionError,
				null);
		requestQueue.add(sr);
	}

	/**
	 * Locks the screen and sends the answer; the URL already carries the answer number, 1 to 4, or
	 * 0 for a skip.
	 */
	public void submitAnswer(String link){

		try {
			// Cancelling here keeps the countdown's twelfth tick from reporting a timeout after an
			// answer.
			if (countdownTimer != null)
				countdownTimer.cancel();
			secondsElapsed = 0;
		} catch (Exception ex){}

		try {
			// This runs first in the try, so if questionWaitPlayer is null the exception skips the
			// wait sound and the blue highlight; the request below is still sent.
			questionWaitPlayer.stop();
			questionWaitPlayer.release();
			questionWaitPlayer = null;

			playWaitSound();

			// Blue marks the pending choice until the result arrives; a skip has selectedAnswer 0
			// and highlights nothing.
			switch (selectedAnswer){
				case 1 :
					optionCard1.setCardBackgroundColor(Color.parseColor("#2196F3"));
					optionText1.setTextColor(Color.parseColor("#ffffff"));
					break;
				case 2 :
					optionCard2.setCardBackgroundColor(Color.parseColor("#2196F3"));
					optionText2.setTextColor(Color.parseColor("#ffffff"));
					break;
				case 3 :
					optionCard3.setCardBackgroundColor(Color.parseColor("#2196F3"));
					optionText3.setTextColor(Color.parseColor("#ffffff"));
					break;
				case 4 :
					optionCard4.setCardBackgroundColor(Color.parseColor("#2196F3"));
					optionText4.setTextColor(Color.parseColor("#ffffff"));
					break;
			}

		} catch (Exception ex){}

		// Nothing can be tapped again until the next question.
		optionCard1.setClickable(false);
		optionCard2.setClickable(false);
		optionCard3.setClickable(false);
		optionCard4.setClickable(false);
		skipButton.setClickable(false);

		StringRequest sr = new StringRequest(Request.Method.GET, link ,
				this::onAnswerChecked, this::onAnswerError);
		requestQueue.add(sr);
	}

	private void onAnswerChecked(String response){
		try {
			if(response != null) {
				if (response.length() > 5) {
					try {
						JSONObject jobj = new JSONObject(response);
						// user_answer is compared with the string "true"; any other value counts
						// as wrong.
						String userAnswered = jobj.getString("user_answer");
						// The option number that FeedbackTickRunnable paints green.
						rightAnswer = jobj.getInt("right_answer");

						fetchQuestionImage(jobj.getString("pic")); // picture shown together with the result

						// The picture request above has about two seconds, until the second tick,
						// to arrive.
						if (userAnswered.equals("true")) {
							startFeedbackTimer(true);
						} else {
							startFeedbackTimer(false);
						}
					} catch (JSONException e) {
						// response is not JSON
						e.printStackTrace();
						// A non-JSON reply ends the game like a timeout: the same toast as the
						// countdown, then showResultDialog(true).
						Toast.makeText(getApplicationContext(), "متاسفم زمان شما تمام شد . . .", Toast.LENGTH_SHORT).show();
						showResultDialog(true);

					}
				}
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Same steps as the first card's listener, for option 2.
	 */
	private void onAnswer2Clicked(View v){
		selectedAnswer = 2;
		optionCard1.setClickable(false);
		optionCard3.setClickable(false);
		optionCard4.setClickable(false);
		submitAnswer(ApiUrls.answerUrl + customerId + "&quest_id=" + questionHash + "&answer=2");
	}

	private void onAnswer3Clicked(View v){
		selectedAnswer = 3;
		optionCard2.setClickable(false);
		optionCard1.setClickable(false);
		optionCard4.setClickable(false);
		submitAnswer(ApiUrls.answerUrl + customerId + "&quest_id=" + questionHash + "&answer=3");
	}

	private void onAnswer4Clicked(View v){
		selectedAnswer = 4;
		optionCard2.setClickable(false);
		optionCard3.setClickable(false);
		optionCard1.setClickable(false);
		submitAnswer(ApiUrls.answerUrl + customerId + "&quest_id=" + questionHash + "&answer=4");
	}

	private void onSkipClicked(View v){
		// Disabled at once and not re-enabled on the refusal paths; showQuestion turns it back on
		// for the next question.
		skipButton.setClickable(false);
		coinCount = prefs.getString("cc", "0");
		// The balance is re-read from preferences so that it matches the last saved value.
		int coins = Integer.parseInt(coinCount);
		if (coins > 0){
			// Only questions 1 to 7 can be skipped: with 3 coins on question 5 the balance becomes
			// 2 and answer=0 is sent, while on question 8 a toast refuses.
			if (questionNumber < 8){
				coins = coins - 1;
				// The coin is deducted and saved locally before the server sees the skip.
				prefs.edit().putString("cc", String.valueOf(coins)).apply();
				coinText.setText(coins + " سکه");
				
				submitAnswer(ApiUrls.answerUrl + customerId + "&quest_id=" + questionHash + "&answer=0");
			} else {
				Toast.makeText(getApplicationContext(),
						"برای 3 تا تصویر آخر نمیتوانید از سکه استفاده کنید",
						Toast.LENGTH_LONG).show();
			}
		} else{
			Toast.makeText(getApplicationContext(),
					"سکه های شما کافی نیست باید قبل از ورود به بازی سکه خریداری کنید",
					Toast.LENGTH_LONG).show();
		}
	}

	private void startCountdown(){
		secondsElapsed = 0;
		// A new Timer for each question; submitAnswer or the twelfth tick cancels it.
		countdownTimer = new Timer();
		countdownTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Shows 12 minus the seconds before counting the tick, so the display runs
						// 12 down to 1; the first tick, after one second, shows 12 and sets the
						// progress to 1.
						timerText.setText( (secondsElapsed > 11 ? "0" : (12 - secondsElapsed) + "") );

						roundProgressBar.setProgress(++secondsElapsed);

						// At the twelfth tick, time is up only if no option was tapped; the timer
						// is cancelled either way.
						if (secondsElapsed == 12){
							if (selectedAnswer <= 0) {
								Toast.makeText(getApplicationContext(), "متاسفم زمان شما تمام شد . . .", Toast.LENGTH_SHORT).show();
								showResultDialog(true);
							}
							countdownTimer.cancel();
						}
					}
				});
			}
		}, 1000, 1000);
	}

	/**
	 * tickCount is reset so FeedbackTickRunnable counts from 1; the first tick comes after one
	 * second, then one every second.
	 */
	private void startFeedbackTimer(final boolean isCorrect){
		tickCount = 0;
		feedbackTimer = new Timer();
		feedbackTimer.scheduleAtFixedRate(new FeedbackTimerTask(this, isCorrect),
				1000, 1000);
	}

	/**
	 * decodeByteArray returns null for bytes it cannot decode, which leaves questionBitmap null,
	 * so tick 2 skips the picture.
	 */
	private void decodeQuestionImage(byte[] dt){
		if (dt != null) {
			try {
				questionBitmap = BitmapFactory.decodeByteArray(dt, 0, dt.length);

			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * The question appears only once its picture is set; null bytes leave the screen without a
	 * question.
	 */
	private void showDecodedImage(ImageView iv, byte[] dt){
		if (dt != null) {
			try {
				iv.setImageBitmap(BitmapFactory.decodeByteArray(dt, 0, dt.length));
				// Any exception from decoding or from showQuestion is only logged.
				showQuestion(answerText1, answerText2, answerText3, answerText4);
			} catch (Exception e){
				Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Ends the game after a wrong answer or a timeout, with timedOut choosing the wording; the
	 * main view is hidden first so only the dialog remains.
	 */
	final void showResultDialog(final boolean timedOut){
		mainView.setVisibility(View.GONE);

		// Any button also dismisses the dialog, so the dismiss listener finishes the activity
		// after either choice.
		if (prefs.getInt("ticket_type", 1) == 1){
			try {
				String message = timedOut ? "زمان شما تمام شد\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، هم میتونی تمرین کنی و آمادگی بیشتری داشته باشی و یا میتونی همین الان به مسابقه اصلی بری و برنده پول نقد بشی" : "اشتباه پاسخ دادید\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، هم میتونی تمرین کنی و آمادگی بیشتری داشته باشی و یا میتونی همین الان به مسابقه اصلی بری و برنده پول نقد بشی";
				new AlertDialog.Builder(this).
						setTitle("دوباره تلاش کن")
						.setMessage(message)
						.setPositiveButton("بریم مسابقه اصلی", this::openLevelSelect)
						.setNegativeButton("برگشتن به منو", this::finishOnMenu)
						.setIcon(R.mipmap.ic_launcher)
						.setOnDismissListener(this::finishOnDismissDialog)
						.show();
			} catch (Exception ignored) {}
		} else if (prefs.getInt("ticket_type", 1) == 0 ){
			// ticket_type 0 ends the game without a dialog.
			finish();
		} else {
			String c1 = prefs.getString("c1", "0");
			String c2 = prefs.getString("c2", "0");
			String c3 = prefs.getString("c3", "0");
			String c4 = prefs.getString("c4", "0");

			// All four must equal "0", e.g. c1 to c4 all "0"; any other value leaves offerShown as
			// it was.
			if (c1.equals("0") && c2.equals("0") && c3.equals("0") && c4.equals("0"))
				offerShown = true;

			String msg;
			String btnText = "برای مشاهده این تخفیف اینجا کلیک کنید";

			// Four messages, timeout or wrong each with or without the offer; without the offer
			// the button text changes too.
			if (timedOut){
				if (offerShown)
					msg = "زمان شما تمام شد\n\nشما همراه وفادار مسابقه میلیونر هستید ، برای شما پیشنهاد ویژه ای داریم ، تمام بلیط های بازی را برای شما با تخفیف ویژه ارائه میکنیم\n\nاین پیشنهاد فقط به تعداد اندکی از کاربران وفادار به بازی داده میشود";
				else {
					msg = "زمان شما تمام شد\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، دوباره با یکی از بلیط هات به مسابقه اصلی برگرد و اگر پاسخ تصویری را نمیدانی با سکه سریع ردش کن";
					btnText = "تلاش دوباره";
				}
			} else {
				if (offerShown)
					msg = "اشتباه پاسخ دادید\n\nشما همراه وفادار مسابقه میلیونر هستید ، برای شما پیشنهاد ویژه ای داریم ، تمام بلیط های بازی را برای شما با تخفیف ویژه ارائه میکنیم\n\nاین پیشنهاد به تعداد اندکی از کاربران وفادار به بازی داده میشود";
				else {
					msg = "اشتباه پاسخ دادید\n\nاشکال نداره ، تو همچنان میتونی برنده بشی ، دوباره با یکی از بلیط هات به مسابقه اصلی برگرد و اگر پاسخ تصویری را نمیدانی و یا روی دو گزینه شک داری با سکه ردش کن";
					btnText = "تلاش دوباره";
				}
			}

			try {
				// The offer dialog's button opens StatusPageActivity, while the other button only
				// finishes; both dialogs finish on dismiss, so tapping a button also ends this
				// activity.
				if (offerShown){
					new AlertDialog.Builder(this).
							setTitle("")
							.setMessage(msg)
							.setPositiveButton(btnText, this::openStatusPage)
							.setIcon(R.mipmap.ic_launcher)
							.setOnDismissListener(this::finishAfterDialog)
							.show();

				} else {
					new AlertDialog.Builder(this).setTitle("").
							setMessage(msg)
							.setPositiveButton(btnText, this::finishAfterDialogButton)
							.setIcon(R.mipmap.ic_launcher)
							.setOnDismissListener(this::finishOnCancel)
							.show();
				}

			} catch (Exception e){

			}
		}
	}

	private void finishAfterDialog(DialogInterface dialog) {
		finish();
	}

	private void finishAfterDialogButton(DialogInterface dialog, int which) {
		finish();
	}

	private void finishOnCancel(DialogInterface dialog) {
		finish();
	}

	/**
	 * CLEAR_TOP clears activities above an existing SelectLevel instance in the task; this
	 * activity still finishes through the dialog's dismiss listener.
	 */
	private void openLevelSelect(DialogInterface dialog, int which) {
		Intent levelSelectIntent = new Intent(this, SelectLevel.class);
		levelSelectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(levelSelectIntent);
	}

	private void finishOnMenu(DialogInterface dialog, int which) {
		finish();
	}

	private void finishOnDismissDialog(DialogInterface dialog) {
		finish();
	}

	/**
	 * Passes offerShown on as the offer extra.
	 */
	private void openStatusPage(DialogInterface dialog, int which) {
		Intent statusPageIntent = new Intent(this, StatusPageActivity.class);
		statusPageIntent.putExtra("offer", offerShown);
		statusPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(statusPageIntent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Everything runs in one try, so an exception at any step skips the releases after it.
		try {
			countdownTimer.cancel();

			if (introPlayer != null) {
				introPlayer.stop();
				introPlayer.release();
				introPlayer = null;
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
		} catch (Exception e){}
	}

	/**
	 * Each play method builds a new MediaPlayer because a released one cannot be reused, then
	 * loads an asset, prepares it synchronously and starts it once at a fixed volume; errors only
	 * print a trace.
	 */
	public void playWrongSound(){
		try {
			if (wrongPlayer == null){
				wrongPlayer = new MediaPlayer();
			} else if (wrongPlayer.isPlaying()){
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
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern for the step sound at volume 0.4, played when a question appears.
	 */
	public void playStepSound(){
		try {
			if (stepPlayer == null){
				stepPlayer = new MediaPlayer();
			} else if (stepPlayer.isPlaying()){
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
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Played while the server checks the answer.
	 */
	public void playWaitSound(){
		try {
			if (waitPlayer == null){
				waitPlayer = new MediaPlayer();
			} else if (waitPlayer.isPlaying()){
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
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Releases without stopping first; submitAnswer stops it and sets it to null when an answer is
	 * sent.
	 */
	public void playQuestionWaitSound(){
		try {
			if (questionWaitPlayer == null){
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
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Played at tick 2 of a correct answer.
	 */
	public void playCorrectSound(){
		try {
			if (correctPlayer == null){
				correctPlayer = new MediaPlayer();
			} else if (correctPlayer.isPlaying()){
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
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Both error handlers tell the player that the server was not reached and end the game.
	 */
	private void onQuestionError(VolleyError error) {
		// Used both for the question request and for the download of the question picture.
		System.out.println("Error2");
		Toast.makeText(getApplicationContext(), R.string.welcome, Toast.LENGTH_LONG).show();
		finish();
	}

	/**
	 * Used for the answer request, with the same toast and finish.
	 */
	private void onAnswerError(VolleyError error) {
		System.out.println("Error2");
		Toast.makeText(getApplicationContext(), R.string.welcome, Toast.LENGTH_LONG).show();
		finish();
	}

}
