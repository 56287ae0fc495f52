/*
 * Handles Keep Locked on the share dialog by recording share/cancelButtonPressed; no flag changes,
 * so the sounds stay locked.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

/**
 * The "Keep Locked" button on the share dialog only records the event; sounds stay locked.
 */
class ShareCancelListener implements DialogInterface.OnClickListener {
	final UnlockManager owner;
	ShareCancelListener(UnlockManager owner) { this.owner = owner; }
	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.activity.trackEvent("share", "cancelButtonPressed", null);
	}
}
