/*
 * Opens the achievements screen when its button is clicked, and logs the press with the current
 * API connection state.
 */
package com.galbefen.vsound.soundboard;

import android.view.View;

class AchievementsListener implements View.OnClickListener {
	
	final GameFragment game;
	
	AchievementsListener(GameFragment game) {
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		game.activity.showAchievements();
		game.trackEvent("game", "achievementsButtonPressed", "" + game.activity.isApiConnected());
	}
}
