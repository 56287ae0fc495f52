/*
 * Plays, through the adapter's page, the sound at the list position captured when the row was last
 * bound.
 */
package com.galbefen.vsound.soundboard;

import android.view.View;

// Listener for sound presses
class SoundClickListener implements View.OnClickListener {
	final SoundAdapter adapter;
	final int position;

	SoundClickListener(SoundAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.page.playSound(position);
	}
}
