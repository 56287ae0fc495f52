/*
 * Runs a timed addition game. Each round shows two numbers and the player taps digits; once as
 * many digits as the answer has are entered, the sum is checked. A right answer starts the next,
 * harder round, and a wrong one or an expired timer ends the game. gameState ties the lifecycle
 * together: onPause turns a running game into a paused one, and onResume resumes it or shows the
 * setup or end menu depending on that state. The best score is kept in the private "game"
 * preferences and drives premium unlocking, achievements and post-game prompts, and the final
 * score is submitted to the activity.
 */
package com.galbefen.vsound.soundboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galbefen.rating.AppRater;

import java.util.Random;

public class GameFragment extends BaseAdFragment {

	int firstNumber = 0;
	int secondNumber = 0;
	int firstDigit = 0;
	int secondDigit = 0;
	int thirdDigit = 0;
	int answer = 0;
	int digitCount = 0;
	/**
	 * Round number, starting at 1; setStreak always sets the displayed score to one less than
	 * this.
	 */
	int streak = 0;
	int score = 0;
	int bestScore = 0;
	/**
	 * Stored best as it was when the current game started; after a loss it is compared with
	 * bestScore to decide on the interstitial.
	 */
	int previousBest = 0;
	// 0 = not playing, 1 = playing, 2 = ended, 3 = paused
	int gameState = 0;
	int gamesStarted = 0;
	boolean setupShown = false;
	/**
	 * Cancelled and nulled before a new countdown starts, and whenever the game ends or pauses, so
	 * at most one countdown runs.
	 */
	CountDownTimer timer = null;

	public GameFragment()
	{
		super();
	}
	public GameFragment(MainActivity activity, String screenName)
	{
		super(activity, screenName);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_game, container, false);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Listeners are bound on every resume, before the screen for the current state is shown.
		bindButtons();
		// A paused game restarts its round; a never-started game shows the setup menu; any other
		// state, ended or still marked playing, goes through endGame to show the end menu.
		if (gameState == 3)
		{
			resumeGame();
		}
		else if (gameState == 0)
		{
			showSetupScreen();
		}
		else
		{
			endGame();
		}
		preloadAds();
		// In this silent pass, achievements already recorded are re-sent without a name, while
		// ones never tried still get their first, named attempt.
		showAchievements(true);
	}
	@Override
	public void onPause()
	{
		super.onPause();
		pauseGame();
	}
	@Override
	public void reset() {
		super.reset();
		// A paused game keeps its digits and streak so that onResume can continue at the same
		// round.
		if (gameState != 3) {
			clearDigits();
			streak = 0;
			setupShown = false;
		}
	}
	void showSetupScreen()
	{
		showMenu();
		// The intro sounds play only once, until reset clears setupShown.
		if (!setupShown)
		{
			//First time Setup
			playIntroSound();
			setupShown = true;
		}
		trackEvent("game", "setup", null);
	}
	void startGame()
	{
		gameState = 1;
		prepareGameScreen();
		startRound(1);
		// This runs after startRound; with score 0 in round one, that refresh cannot raise the
		// stored best, so previousBest still holds the record from before this game.
		captureBestScore();
		preloadAds();
		gamesStarted++;
		trackEvent("game", "started", "" + gamesStarted);
	}
	void endGame()
	{
		// Cancelling here stops a still-running countdown from calling onLose again after the game
		// has already ended.
		gameState = 2;
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		showEndMenu();
	}
	void resumeGame()
	{
		if (gameState == 3)
		{
			gameState = 1;
			resumeRound();
			resumeGameScreen();
			trackEvent("game", "resumed", "" + streak);
		}
	}
	void pauseGame()
	{
		if (gameState == 1)
		{
			// Only a running game pauses. Later, resumeRound restarts the round with new numbers
			// and a full five-second timer.
			gameState = 3;
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			trackEvent("game", "paused", "" + streak);
		}
	}
	void nextRound()
	{
		// Each correct answer raises the streak by one, which widens the number range and adds one
		// to the score.
		streak++;
		startRound(streak);
	}
	void startRound(int streak)
	{
		setStreak(streak);
		generateNumbers(streak);
		refreshRoundViews();
		startTimer();
	}
	void resumeRound()
	{
		startRound(streak);
	}
	void setStreak(int streak)
	{
		clearDigits();
		this.streak = streak;
		// Score counts completed rounds: streak 4 means three correct answers, so the score is 3.
		score = this.streak - 1;
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
	void clearDigits()
	{
		firstNumber = 0;
		secondNumber = 0;
		firstDigit = 0;
		secondDigit = 0;
		thirdDigit = 0;
		answer = 0;
		digitCount = 0;
	}
	void startTimer()
	{
		//Start timer
		final ProgressBar timeLeft = getView().findViewById(R.id.pbTimeLeft);
		timeLeft.setProgress(100);
		
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		timer = new ProgressTimer(this, 5000L, 200L, timeLeft).start();
	}
	void generateNumbers(int streak)
	{
		// Round one is always 9 + 10 = 19, with its matching sound. Later rounds draw both numbers
		// from streak to twice streak; for example, streak 6 gives 6..12 each, so answers range
		// from 12 to 24.
		if (streak == 1)
		{
			firstNumber = 9;
			secondNumber = 10;
			answer = firstNumber+secondNumber;
			playNinePlusTenSound(true);
		}
		else
		{
			firstNumber = randomInRange(streak, (streak+streak));
			secondNumber = randomInRange(streak, (streak+streak));
			answer = firstNumber+secondNumber;
		}
	}
	int randomInRange (int min, int max)
	{
		// Both ends are inclusive: nextInt(max-min+1) yields 0..max-min, so (1, 6) returns 1
		// through 6.
		return new Random().nextInt(max-min+1)+min;
	}
	void showGameScreen()
	{
		getView().findViewById(R.id.pbTimeLeft).setVisibility(View.VISIBLE);
		getView().findViewById(R.id.llNumbers).setVisibility(View.VISIBLE);
		getView().findViewById(R.id.llMainButtons).setVisibility(View.INVISIBLE);
		refreshScores();
		refreshPremiumNote();
	}
	void showMenuButtons()
	{
		getView().findViewById(R.id.pbTimeLeft).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.llNumbers).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.llMainButtons).setVisibility(View.VISIBLE);
		Button startGame = getView().findViewById(R.id.btnStartGame);
		// The button reads Start Game only before any game has run; after that it reads Play
		// Again.
		if (gameState == 0)
		{
			startGame.setText("Start Game");
		}
		else
		{
			startGame.setText("Play Again");
		}
		refreshScores();
		refreshPremiumNote();
	}
	void showMenu()
	{
		showMenuButtons();
	}
	void prepareGameScreen()
	{
		showGameScreen();
	}
	void showEndMenu()
	{
		showMenuButtons();
	}
	void resumeGameScreen()
	{
		showGameScreen();
	}
	void refreshRoundViews()
	{
		refreshScores();
		updateNumberText();
	}
	void refreshScores()
	{
		updateScoreText();
		updateBestScoreText();
	}
	void updateScoreText()
	{
		((TextView)getView().findViewById(R.id.tvScore)).setText(score+"");
	}
	void updateBestScoreText()
	{
		// Refreshing the best score may also write a new record and unlock premium, so every score
		// redraw carries those side effects.
		refreshBestScore();
		((TextView)getView().findViewById(R.id.tvBestScore)).setText(bestScore+"");
	}
	void updateNumberText()
	{
		((TextView)getView().findViewById(R.id.tvFirstNumber)).setText(firstNumber+"");
		((TextView)getView().findViewById(R.id.tvSecondNumber)).setText(secondNumber+"");
	}
	void bindButtons()
	{
		// Each digit button gets its own listener holding its value; the three menu buttons get
		// listeners holding this fragment.
		getView().findViewById(R.id.btn0).setOnClickListener(new DigitClickListener(0));
		getView().findViewById(R.id.btn1).setOnClickListener(new DigitClickListener(1));
		getView().findViewById(R.id.btn2).setOnClickListener(new DigitClickListener(2));
		getView().findViewById(R.id.btn3).setOnClickListener(new DigitClickListener(3));
		getView().findViewById(R.id.btn4).setOnClickListener(new DigitClickListener(4));
		getView().findViewById(R.id.btn5).setOnClickListener(new DigitClickListener(5));
		getView().findViewById(R.id.btn6).setOnClickListener(new DigitClickListener(6));
		getView().findViewById(R.id.btn7).setOnClickListener(new DigitClickListener(7));
		getView().findViewById(R.id.btn8).setOnClickListener(new DigitClickListener(8));
		getView().findViewById(R.id.btn9).setOnClickListener(new DigitClickListener(9));
		getView().findViewById(R.id.btnStartGame).setOnClickListener(new StartButtonListener(this));
		getView().findViewById(R.id.btnLeaderboard).setOnClickListener(new LeaderboardListener(this));
		getView().findViewById(R.id.btnAchievements).setOnClickListener(new AchievementsListener(this));
	}
	class DigitClickListener implements View.OnClickListener
	{
		int digit = 0;
		public DigitClickListener(int digit)
		{
			this.digit = digit;
		}
		@Override
		public void onClick(View v) {
			onDigitPressed(this.digit);
		}
	}
	public void onDigitPressed(int digit)
	{
		// Presses are ignored unless a game is running, so the menu, paused and ended states take
		// no digit input.
		if (gameState == 1)
		{
			digitCount++;
			storeDigit(digit);
			checkAnswer();
		}
	}
	void storeDigit(int digit)
	{
		// Digits past the third are not stored.
		if (digitCount == 1)
		{
			firstDigit = digit;
		}
		else if (digitCount == 2)
		{
			secondDigit = digit;
		}
		else if (digitCount == 3)
		{
			thirdDigit = digit;
		}
	}
	void checkAnswer()
	{
		// The check waits until as many digits as the answer has have been entered; for 19, the
		// first tap is held and the second one decides.
		if (digitCount == answerDigitCount())
		{
			if (enteredValue() == answer)
			{
				onWin();
			}
			else
			{
				onLose(false);
			}
		}
	}
	int answerDigitCount()
	{
		// Counts the answer's digits with log10: 19 gives floor(1.28 + 1) = 2, and 100 gives
		// floor(2 + 1) = 3.
		return (int)Math.floor((Math.log10(answer)+1));
	}
	int enteredValue()
	{
		// Digits combine in tap order, so taps of 2 then 1 give 21; a single tap is its own value.
		int value = firstDigit;
		if (digitCount == 2)
		{
			value = (firstDigit*10)+secondDigit;
		}
		else if (digitCount == 3)
		{
			value = (firstDigit*100)+(secondDigit*10)+thirdDigit;
		}
		
		return value;
	}
	void onWin()
	{
		playWinSound(true);
		trackEvent("game", "won", "" + streak);
		nextRound();
	}
	void onLose(boolean timeExpired)
	{
		// An entered value of 21 plays its own pair of sounds instead of the usual loss sounds.
		if (enteredValue() == 21)
		{
			playTwentyOneSound(true);
			playInsultSound(false);
		}
		else
		{
			playLoseSound(true, true);
		}
		trackEvent("game", "lost", "" + streak);
		// endGame stops the timer and shows the menu first; its score refresh updates bestScore,
		// which the prompts and achievements read next.
		endGame();
		showPostGamePrompts();
		finishGame();
	}
	void playIntroSound()
	{
		playInsultSound(true);
		playNoSound(false);
	}
	void playWinSound(boolean first)
	{
		// Past streak 3, a random pick from 1 to 6 chooses the win sound; 5 and 6 fall to the
		// default chime, so the chime has a two-in-six chance.
		if (streak > 3)
		{
			int songNumber = randomInRange(1, 6);
			switch(songNumber)
			{
				case 1:
					SoundPlayer.playSound(activity, "yass", soundVariant(first));
					break;
				case 2:
					SoundPlayer.playSound(activity, "yeet", soundVariant(first));
					break;
				case 3:
					SoundPlayer.playSound(activity, "yous_right", soundVariant(first));
					break;
				case 4:
					SoundPlayer.playSound(activity, "crack_kid", soundVariant(first));
					break;
				default:
					SoundPlayer.playSound(activity, "game_chime", soundVariant(first));
					break;
			}
		}
		else
		{
			SoundPlayer.playSound(activity, "game_chime", soundVariant(first));
		}
	}
	void playLoseSound(boolean first, boolean randomTrash)
	{
		playInsultSound(first);
		// After the insult, a draw from 1 to 12 picks one of three extra bites for values 1 to 6,
		// two values each, and nothing for 7 to 12, so an extra bite plays half the time.
		if (randomTrash)
		{
			//Lose Sound Bite
			int loseNumber = randomInRange(1, 12);
			switch(loseNumber)
			{
				case 1:
				case 2:
					SoundPlayer.playSound(activity, "im_legally_blind", soundVariant(false));
					break;
				case 3:
				case 4:
					SoundPlayer.playSound(activity, "barley", soundVariant(false));
					break;
				case 5:
				case 6:
					playNoSound(false);
					break;
				default:
					break;
			}
		}
	}
	void playNinePlusTenSound(boolean first)
	{
		SoundPlayer.playSound(activity, "nine_plus_ten", soundVariant(first));
	}
	void playTwentyOneSound(boolean first)
	{
		SoundPlayer.playSound(activity, "twenty_one", soundVariant(first));
		trackEvent("game", "soundPlayed", "twenty_one");
	}
	void playInsultSound(boolean first)
	{
		SoundPlayer.playSound(activity, "you_stoopid", soundVariant(first));
	}
	void playNoSound(boolean first)
	{
		SoundPlayer.playSound(activity, "no_im_not", soundVariant(first));
	}
	int soundVariant(boolean first)
	{
		// Maps the flag to the variant passed to SoundPlayer: 0 for the leading sound of a
		// sequence, 1 for the sounds after it.
		return first ? 0 : 1;
	}
	void refreshBestScore()
	{
		// The stored best is reread every time, then raised and written if this game's score beats
		// it; for example, stored 12 and score 14 writes 14.
		bestScore = readBestScore();
		if (score > bestScore)
		{
			bestScore = score;
			writeBestScore(bestScore);
		}
		checkPremiumUnlock();
	}
	void captureBestScore()
	{
		previousBest = readBestScore();
	}
	int readBestScore()
	{
		SharedPreferences prefs = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
		return prefs.getInt("bestScore", 0);
	}
	void writeBestScore(int bestScore)
	{
		SharedPreferences prefs = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("bestScore", bestScore);
		// commit writes synchronously, so the new best is stored before the next read.
		editor.commit();
	}
	void checkPremiumUnlock()
	{
		if (isPremiumLocked())
		{
			// Premium unlocks once the best reaches 30, unless premium was bought or everything is
			// already unlocked.
			if (bestScore >= 30)
			{
				unlockPremium();
			}
		}
	}
	boolean isPremiumLocked()
	{
		return !MainActivity.isPremium() && !activity.isEverythingUnlocked();
	}
	void unlockPremium()
	{
		activity.unlockEverything();
		SoundPlayer.playSound(activity, "dayum", 0);
		Toast.makeText(activity, "Premium Features Unlocked!", Toast.LENGTH_LONG).show();
	}
	void refreshPremiumNote()
	{
		TextView unlockNote = getView().findViewById(R.id.tvUnlockPremiumFeaturesNote);
		if (isPremiumLocked())
		{
			unlockNote.setVisibility(View.VISIBLE);
		}
		else
		{
			unlockNote.setVisibility(View.INVISIBLE);
		}
	}
	void showPostGamePrompts()
	{
		// A due rating prompt takes precedence. Otherwise, the interstitial is posted 300 ms
		// later, but only when this game did not beat the record held at its start.
		if (isRatingPromptDue())
		{
			promptRating();
		}
		else if(isBestUnbeaten())
		{
			postDelayedAction(300);
		}
	}
	boolean isBestUnbeaten()
	{
		// A zero best means there is no record yet. A previousBest of 12 with a bestScore of 12
		// after the game counts as unbeaten.
		return bestScore != 0 && bestScore <= previousBest;
	}
	void preloadAds()
	{
		preloadInterstitial();
	}
	void runDelayedAction()
	{
		showInterstitial();
	}
	void postDelayedAction(long delayMs)
	{
		// The no-argument Handler binds to the calling thread's looper, so the delayed action runs
		// on that thread.
		new Handler().postDelayed(new DelayedActionTask(this), delayMs);
	}
	boolean isRatingPromptDue()
	{
		// Rating is offered only when the rater says it is due and the best has reached 30.
		return AppRater.shouldShowRating(activity) && bestScore >= 30;
	}
	void promptRating()
	{
		AppRater.promptIfDue(activity);
	}
	void finishGame()
	{
		showAchievements(false);
		submitScore();
	}
	void submitScore()
	{
		activity.submitSmartestScore(score);
	}
	void showAchievements(boolean silent)
	{
		// Thresholds are cumulative: a best of 27 attempts the five achievements from 5 through 25
		// on every call.
		if (bestScore >= 5)
		{
			unlockAchievement(R.string.achievement_promising, getString(R.string.achievement_promising_toast_text), silent);
		}
		if (bestScore >= 10)
		{
			unlockAchievement(R.string.achievement_normal, getString(R.string.achievement_normal_toast_text), silent);
		}
		if (bestScore >= 15)
		{
			unlockAchievement(R.string.achievement_smart, getString(R.string.achievement_smart_toast_text), silent);
		}
		if (bestScore >= 20)
		{
			unlockAchievement(R.string.achievement_bright, getString(R.string.achievement_bright_toast_text), silent);
		}
		if (bestScore >= 25)
		{
			unlockAchievement(R.string.achievement_sharp, getString(R.string.achievement_sharp_toast_text), silent);
		}
		if (bestScore >= 30)
		{
			unlockAchievement(R.string.achievement_genius, getString(R.string.achievement_genius_toast_text), silent);
		}
		if (bestScore >= 40)
		{
			unlockAchievement(R.string.achievement_super_genius, getString(R.string.achievement_super_genius_toast_text), silent);
		}
		if (bestScore >= 50)
		{
			unlockAchievement(R.string.achievement_mastermind, getString(R.string.achievement_mastermind_toast_text), silent);
		}
	}
	// Status: 0 = not set, 1 = unlock failed, 2 = unlocked
	void unlockAchievement(int achievementId, String achievementName, boolean silent)
	{
		// Status is stored per name. The first attempt sends the name and records success or
		// failure. Later calls resend without a name when the last attempt failed or when the call
		// is silent, and only a success changes the status.
		int currentUnlockStatus = readAchievementStatus(achievementName);
		if (currentUnlockStatus == 0)
		{
			boolean unlockSuccess = activity.unlockAchievement(achievementId, achievementName);
			if (unlockSuccess)
			{
				writeAchievementStatus(achievementName, 2);
			}
			else
			{
				writeAchievementStatus(achievementName, 1);
			}
		}
		else if((currentUnlockStatus == 1 || silent))
		{
			boolean unlockSuccess = activity.unlockAchievement(achievementId, null);
			if (unlockSuccess)
			{
				writeAchievementStatus(achievementName, 2);
			}
		}
	}
	int readAchievementStatus(String achievement)
	{
		String statusValue = achievementKey(achievement);
		SharedPreferences prefs = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
		return prefs.getInt(statusValue, 0);
	}
	void writeAchievementStatus(String achievement, int status)
	{
		String statusValue = achievementKey(achievement);
		SharedPreferences prefs = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(statusValue, status);
		editor.commit();
	}
	String achievementKey(String achievement)
	{
		// Spaces in the name become underscores to form the key, so a name "A B" gives
		// achievement_A_B_unlock_status.
		return String.format("achievement_%s_unlock_status", achievement.replace(" ", "_"));	
	}
}
