package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

/**
 * Upgrade Now button: starts the upgrade flow first, then records the press.
 */
class UpgradeConfirmListener implements DialogInterface.OnClickListener {

    final SoundsFragment _f;

    UpgradeConfirmListener(SoundsFragment f) {
        _f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        _f.activity.startUpgrade();
        _f.activity.trackEvent("favoritesUpgrade", "upgradeButtonPressed", null);
    }
}
