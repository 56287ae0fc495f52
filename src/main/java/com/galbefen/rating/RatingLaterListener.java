/*
 * Handles the dialog's later button: it stores response 2, so shouldShowRating goes back to the
 * default launch and day limits, then it closes the dialog and reports the press.
 */
package com.galbefen.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class RatingLaterListener implements View.OnClickListener {
    final SharedPreferences.Editor editor;
    final Dialog dialog;
    final Context context;

    RatingLaterListener(SharedPreferences.Editor editor, Dialog dialog, Context context) {
        this.editor = editor;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // 2: later.
        editor.putInt("last_rating_response", 2);
        editor.commit();

        dialog.dismiss();

        AppRater.trackEvent(context, "rating", "laterButtonPressed", null);
    }
}
