/*
 * Counts app launches and elapsed days in a private preferences file named "apprater" and decides
 * when to show a rating dialog. recordLaunch updates the counters on each start. promptIfDue asks
 * shouldShowRating whether a prompt is due and, if so, calls showRatingDialog, which builds the
 * dialog, resets the per-prompt counters and sends an event through the application object. All
 * methods read and write the same preference keys, so renaming a key means changing it everywhere.
 * Once "app_rated" is true, recordLaunch stops counting and shouldShowRating returns false.
 */
package com.galbefen.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbefen.vsound.soundboard.MainApplication;

public class AppRater {
    private static final String APP_TITLE = "VSound+";
    private static final String APP_RATE_ME_TEXT = "If you enjoy using %1$s, please take a moment to rate it. Thanks for your support!";
    private static final String APP_PNAME = "com.galbefen.vsound.soundboard";
    /**
     * These limits apply to responses 0 and 2, and a prompt is due when either one is reached:
     * here, 3 launches or 1 full day since the last prompt.
     */
    private static final int DAYS_UNTIL_PROMPT = 1;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    /**
     * These longer limits apply only when the stored response is 3.
     */
    private static final int BUGGY_DAYS_UNTIL_PROMPT = 3;
    private static final int BUGGY_LAUNCHES_UNTIL_PROMPT = 10;

    /**
     * Call this once per app start; it does nothing after the app is marked rated. All writes go
     * through one editor that is committed at the end, so the counters and the seeded timestamp
     * are saved together.
     */
    public static void recordLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        if (prefs.getBoolean("app_rated", false)) { return ; }

        // Increment launch counter
        SharedPreferences.Editor editor = prefs.edit();
        // This is the total number of launches ever, kept apart from the per-prompt count that
        // showRatingDialog resets to 0.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Increment app session (launch) counter since the last rating message.
        long launch_count_since_last_rating_message = prefs.getLong("launch_count_since_last_rating_message", 0) + 1;
        editor.putLong("launch_count_since_last_rating_message", launch_count_since_last_rating_message);

        // Set the date of the last rating message if it is not set yet
        Long date_of_last_rating_message = prefs.getLong("date_of_last_rating_message", 0);
        // Zero means the timestamp was never set; seeding it on the first launch makes the day
        // limit count from that launch.
        if (date_of_last_rating_message == 0) {
            editor.putLong("date_of_last_rating_message", System.currentTimeMillis());
        }

        editor.commit();
    }

    /**
     * Callers use this entry point; the dialog appears only when shouldShowRating reports that a
     * prompt is due.
     */
    public static void promptIfDue(Context mContext) {
        if (shouldShowRating(mContext)) {
            showRatingDialog(mContext);
        }
    }

    /**
     * Reads the counters without changing them, except that it seeds a missing timestamp. Days are
     * whole days by integer division, so 47 hours since the last prompt counts as 1.
     */
    public static Boolean shouldShowRating(Context mContext) {
        if (isRated(mContext)) {
            return false;
        }

        // Get shared preferences
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Get rating counters
        SharedPreferences.Editor editor = prefs.edit();
        long session_count_since_last_rating_message = prefs.getLong("launch_count_since_last_rating_message", 0);

        Long date_of_last_rating_message = prefs.getLong("date_of_last_rating_message", 0);

        // First run: set the default date
        long days_since_last_rating_message = 0;
        // With no stored timestamp the day count stays 0, so on this call only the launch limit
        // can trigger a prompt.
        if (date_of_last_rating_message == 0) {
            editor.putLong("date_of_last_rating_message", System.currentTimeMillis());
            editor.commit();
        } else {
            // Calculate number of days since the last rating message
            days_since_last_rating_message = (System.currentTimeMillis() - date_of_last_rating_message) / (1000 * 60 * 60 * 24);
        }

        // The dialog's button listeners write this value (the later button stores 2); it is 0 when
        // no button has been pressed yet.
        int last_rating_response = prefs.getInt("last_rating_response", 0);
        // 0: default
        // 1: never prompt again
        // 2: later: default launch and day limits
        // 3: longer launch and day limits

        // Check the last user decision
        if (last_rating_response == 0) {
            // Check the launch and day limits
            if (session_count_since_last_rating_message >= LAUNCHES_UNTIL_PROMPT || days_since_last_rating_message >= DAYS_UNTIL_PROMPT) {
                return true;
            }
        } else if (last_rating_response == 1) {
            // 1: never prompt again
            return false;
        } else if (last_rating_response == 2) {
            // 2: later: default launch and day limits
            if (session_count_since_last_rating_message >= LAUNCHES_UNTIL_PROMPT || days_since_last_rating_message >= DAYS_UNTIL_PROMPT) {
                return true;
            }
        } else if (last_rating_response == 3) {
            // 3: longer launch and day limits
            if (session_count_since_last_rating_message >= BUGGY_LAUNCHES_UNTIL_PROMPT
                    || days_since_last_rating_message >= BUGGY_DAYS_UNTIL_PROMPT) {
                return true;
            }
        }

        // Reached when no limit is met or when the stored response is outside 0 to 3.
        return false;
    }

    /**
     * Sets the flag that stops recordLaunch from counting and makes shouldShowRating return false
     * from then on.
     */
    public static void markRated(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Mark this feature as rated
        editor.putBoolean("app_rated", true);
        editor.commit();
    }

    public static Boolean isRated(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        return prefs.getBoolean("app_rated", false);
    }

    public static Long getLaunchCount(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Returns 1, not 0, when no launch has been recorded.
        return prefs.getLong("launch_count", 1);
    }

    /**
     * If asked, marks the app rated before opening the market details URI for the fixed package
     * name.
     */
    public static void rateApp(Context mContext, Boolean markAppRated) {
        if (markAppRated) {
            markRated(mContext);
        }
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
    }

    /**
     * Builds the dialog in code as a vertical layout with the message and three buttons. Each
     * button's listener shares the one editor and the dialog, so it can store the response and
     * dismiss the dialog.
     */
    public static void showRatingDialog(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(15, 15, 15, 15);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        TextView tv = new TextView(mContext);
        tv.setText(String.format(APP_RATE_ME_TEXT, APP_TITLE));
        tv.setWidth(screenWidth);
        tv.setPadding(15,0,15,0);
        ll.addView(tv);

        // "Rate Me"
        Button b1 = new Button(mContext);
        b1.setText("Rate " + APP_TITLE);
        b1.setOnClickListener(
                new OnRateAppClickListener(editor, mContext, dialog)
        );
        ll.addView(b1);

        // "Later"
        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setOnClickListener(
                new RatingLaterListener(editor, dialog, mContext)
        );
        ll.addView(b2);

        // "No, thanks"
        Button b3 = new Button(mContext);
        b3.setText("No, thanks");
        b3.setOnClickListener(
                new RatingNoListener(editor, dialog, mContext)
        );
        ll.addView(b3);

        // Launch count and date will be reset from now.
        editor.putLong("launch_count_since_last_rating_message", 0);
        editor.putLong("date_of_last_rating_message", System.currentTimeMillis());
        editor.commit();

        dialog.setContentView(ll);
        dialog.show();

        trackEvent(mContext, "rating", "popupShowed", null);
    }

    /**
     * The application context must be a MainApplication, or the cast throws ClassCastException.
     * The method is package-private so the button listeners can report presses.
     */
    static void trackEvent(Context context, String category, String action, String label) {
        MainApplication app = (MainApplication) (context.getApplicationContext());
        app.sendEvent(category, action, label);
    }
}
