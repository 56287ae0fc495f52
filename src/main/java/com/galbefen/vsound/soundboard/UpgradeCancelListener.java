package com.galbefen.vsound.soundboard;

import android.content.DialogInterface;

/**
 * Later button: records the cancel only. AlertDialog dismisses itself on button clicks.
 */
class UpgradeCancelListener implements DialogInterface.OnClickListener {

    final SoundsFragment _f;

    UpgradeCancelListener(SoundsFragment f) {
        _f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        _f.activity.trackEvent("favoritesUpgrade", "cancelButtonPressed", null);
    }
}
