/*
 * Handles the positive button of UnlockManager's upgrade dialog: it starts the upgrade flow on the
 * owner's activity, then records an upgrade-pressed event.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

class UpgradeClickListener implements DialogInterface.OnClickListener {
	final UnlockManager owner;
	UpgradeClickListener(UnlockManager owner) { this.owner = owner; }
	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.activity.startUpgrade();
		owner.activity.trackEvent("upgrade", "upgradeButtonPressed", null);
	}
}
