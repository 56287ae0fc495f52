/*
 * Handles the Upgrade Now button of the favorites upgrade dialog: it asks the page's activity to
 * start the purchase, then sends favoritesUpgrade/upgradeButtonPressed.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

/**
 * Upgrade Now button: starts the upgrade flow first, then records the press.
 */
class FavoritesUpgradeConfirmListener implements DialogInterface.OnClickListener {

    final SoundsFragment page;

    FavoritesUpgradeConfirmListener(SoundsFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When purchases are not ready, startUpgrade shows an error dialog instead, and the press
        // is still recorded.
        page.activity.startUpgrade();
        page.activity.trackEvent("favoritesUpgrade", "upgradeButtonPressed", null);
    }
}
