/*
 * Converts the remaining milliseconds into a bar percentage against a fixed 5000 ms, so 2500 gives
 * 50.
 */
package com.galbefen.vsound.soundboard;

class ProgressUpdater implements Runnable {
	
	final ProgressTimer timer;
	final long remaining;
	
	ProgressUpdater(ProgressTimer timer, long remaining) {
		this.timer = timer;
		this.remaining = remaining;
	}

	@Override
	public void run() {
		int percent = (int)((remaining / 5000.0F) * 100.0);
		timer.progressBar.setProgress(percent);
	}
}
