/*
 * Handles the Later button of the favorites upgrade dialog by sending
 * favoritesUpgrade/cancelButtonPressed through the page's activity; no unlock state changes.
 */
package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

/**
 * Later button: records the cancel only. AlertDialog dismisses itself on button clicks.
 */
class FavoritesUpgradeCancelListener implements DialogInterface.OnClickListener {

    final SoundsFragment page;

    FavoritesUpgradeCancelListener(SoundsFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.activity.trackEvent("favoritesUpgrade", "cancelButtonPressed", null);
    }
}
