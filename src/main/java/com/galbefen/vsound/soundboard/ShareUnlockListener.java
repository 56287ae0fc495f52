/*
 * Handles Share & Unlock. It builds a plain-text send intent that carries the app's store link,
 * opens it through a chooser, then saves shareLaunched and records share/shareButtonPressed.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The "Share & Unlock" button sends the app's store link and records the share, which unlocks all
 * sounds.
 */
class ShareUnlockListener implements DialogInterface.OnClickListener {
	final UnlockManager owner;
	ShareUnlockListener(UnlockManager owner) { this.owner = owner; }
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The link is built from the package name at run time, so it follows the installed
		// package.
		String url = "http://market.android.com/details?id=" + owner.activity.getPackageName();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "VSound+");
		share.putExtra(Intent.EXTRA_TEXT, "Hey, check out the VSound+ app  " + url);
		owner.activity.startActivity(Intent.createChooser(share, "Share App"));
		// startActivity returns at once, so the unlock is saved whether or not a share is
		// finished.
		owner.activity.markShareLaunched();
		owner.activity.trackEvent("share", "shareButtonPressed", null);
	}
}
