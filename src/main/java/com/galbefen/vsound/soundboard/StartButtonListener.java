/*
 * Starts a new game when the start button is pressed, both for the first game and for replays.
 */
package com.galbefen.vsound.soundboard;

import android.view.View;

class StartButtonListener implements View.OnClickListener {
	
	final GameFragment game;
	
	StartButtonListener(GameFragment game) {
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		game.startGame();
	}
}
