/*
 * Answers the decline button of the rating dialog. It stores response 1 under last_rating_response
 * through the caller's editor, closes the dialog and records rating/noButtonPressed.
 */
package com.galbefen.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Handles "No, thanks" by storing response 1, after which no prompt comes again.
 */
final class RatingNoListener implements View.OnClickListener {
    final SharedPreferences.Editor editor;
    final Dialog dialog;
    final Context context;

    RatingNoListener(SharedPreferences.Editor editor, Dialog dialog, Context context) {
        this.editor = editor;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // 1: never prompt again.
        editor.putInt("last_rating_response", 1);
        // commit writes synchronously and also saves any other edits pending on this shared
        // editor, so the response is stored before the dialog closes.
        editor.commit();

        dialog.dismiss();

        AppRater.trackEvent(context, "rating", "noButtonPressed", null);
    }
}
