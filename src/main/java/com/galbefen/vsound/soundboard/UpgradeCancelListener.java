/*
 * Logs an "upgrade" "cancelButtonPressed" event through the owning UnlockManager's activity when
 * its dialog button is clicked.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnClickListener {
	final UnlockManager owner;
	UpgradeCancelListener(UnlockManager owner) { this.owner = owner; }
	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.activity.trackEvent("upgrade", "cancelButtonPressed", null);
	}
}
