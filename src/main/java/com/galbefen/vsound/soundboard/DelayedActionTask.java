/*
 * Runnable that calls back into the game's delayed action when a Handler runs it.
 */
package com.galbefen.vsound.soundboard;

class DelayedActionTask implements Runnable {
	
	final GameFragment game;
	
	DelayedActionTask(GameFragment game) {
		this.game = game;
	}

	@Override
	public void run() {
		game.runDelayedAction();
	}
}
