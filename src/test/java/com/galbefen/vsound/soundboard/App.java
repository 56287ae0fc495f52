/*
 * Test helpers that reset static state, start the launcher activity the way the system does, and
 * drive the UI: pressing grid rows, picking context menu items, clicking dialog buttons and
 * switching tabs, each followed by running the main looper. assertPlaying inspects
 * SoundPlayer.current, and hits counts analytics log lines.
 */
package com.galbefen.vsound.soundboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.android.vending.billing.util.IabHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as the Android host does: the launcher intent, resolved from the manifest. */
final class App {

    /** A new process: the static state of the last test is gone. */
    static void newProcess() {
        // Gives every data source default media info, so MediaPlayer.create accepts any raw sound
        // under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // These statics survive between tests in the same JVM, so each one is put back by hand.
        SoundsFragment.instructionsShown = 0;
        SoundsFragment.actionCount = 0;
        new UnlockManager(null, null).reset();
        SoundPlayer.current = null;
        SoundPlayer.queue.clear();
        IabHelper.revokePurchases();
    }

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The activity is resolved from the manifest, so launch fails when no activity handles the
        // launcher intent.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup runs the create, start and resume steps, and idle then runs the work they posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup();
        idle();
        return controller;
    }

    static GridView grid(Activity activity) {
        return activity.findViewById(R.id.lvSounds);
    }

    static void press(Activity activity, int position) {
        GridView grid = grid(activity);
        // The row is built from the adapter, so positions that are not on screen can be pressed
        // too.
        grid.getAdapter().getView(position, null, grid).performClick();
        idle();
    }

    /** Long-presses a shown row and picks the context menu item at index. */
    static void longPress(Activity activity, int position, int index) {
        // getChildAt counts from the first visible row, unlike press.
        grid(activity).getChildAt(position).performLongClick();
        idle();
        // The context menu is an AlertDialog list, so the item is picked from the latest dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    static void click(int dialogButton) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(dialogButton).performClick();
        idle();
    }

    static void selectPage(Activity activity, int page) {
        activity.getActionBar().getTabAt(page).select();
        idle();
    }

    static void assertPlaying(String rawName) {
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.galbefen.vsound.soundboard/raw/" + rawName)),
                shadowOf(SoundPlayer.current).getDataSource());
    }

    /** How many analytics hits contain text. */
    static int hits(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainApplication.TAG)) {
            // Counts matching lines, not matches within a line; for example, "upgrade/popupShowed"
            // matches "event upgrade/popupShowed/null".
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    static CharSequence latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
    }

    static void idle() {
        // Runs the tasks that are due now without moving the clock; delayed work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
