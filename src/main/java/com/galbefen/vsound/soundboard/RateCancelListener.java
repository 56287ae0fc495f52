/*
 * Handles the negative button of the rate dialog that UnlockManager builds by sending a cancel
 * event through that manager's activity.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener {
	final UnlockManager owner;
	RateCancelListener(UnlockManager owner) { this.owner = owner; }
	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.activity.trackEvent("rateToUnlock", "cancelButtonPressed", null);
	}
}
