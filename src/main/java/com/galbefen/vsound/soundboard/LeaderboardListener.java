/*
 * Opens the leaderboards when its button is clicked, and logs the press with the current API
 * connection state.
 */
package com.galbefen.vsound.soundboard;

import android.view.View;

class LeaderboardListener implements View.OnClickListener {
	
	final GameFragment game;
	
	LeaderboardListener(GameFragment game) {
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		game.activity.showLeaderboards();
		game.trackEvent("game", "leaderboardButtonPressed", "" + game.activity.isApiConnected());
	}
}
