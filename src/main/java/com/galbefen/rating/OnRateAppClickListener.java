/*
 * Answers the rate button of the rating dialog. It passes the context to AppRater.rateApp with
 * true, dismisses the dialog it was built with, then records rating/rateButtonPressed through
 * AppRater.trackEvent.
 */
package com.galbefen.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Handles "Rate" by opening the store listing and marking the app rated, which stops all prompts.
 */
final class OnRateAppClickListener implements View.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;
    final Dialog dialog;

    OnRateAppClickListener(SharedPreferences.Editor editor, Context context, Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppRater.rateApp(context, true);

        dialog.dismiss();

        // The label is null, as it is for the other rating button.
        AppRater.trackEvent(context, "rating", "rateButtonPressed", null);
    }
}
