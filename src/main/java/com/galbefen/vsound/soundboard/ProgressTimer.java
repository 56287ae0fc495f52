/*
 * Countdown for one round: startTimer runs it for 5000 ms with 200 ms ticks. Each tick posts a
 * progress bar update to the UI thread, and reaching the end counts as a loss.
 */
package com.galbefen.vsound.soundboard;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

class ProgressTimer extends CountDownTimer {
	
	final GameFragment game;
	final ProgressBar progressBar;
	
	ProgressTimer(GameFragment game, long millisInFuture, long countDownInterval, ProgressBar progressBar) {
		super(millisInFuture, countDownInterval);
		this.game = game;
		this.progressBar = progressBar;
	}
	@Override
	public void onTick(long millisUntilFinished) {
		game.activity.runOnUiThread(new ProgressUpdater(this, millisUntilFinished));
	}
	@Override
	public void onFinish() {
		game.onLose(true);
	}
}
