/*
 * Robolectric tests of the sound pages. They cover the grid and playback, locked sounds such as
 * positions 12 and 13 and each way to unlock them, and interstitials and the rating prompt while
 * playing. They also cover the long-press menu that sets ringtone and notification sounds, shares,
 * and adds or removes favorites, plus failures to save or register a sound, the favorites limit
 * and the instruction toasts. Each test starts from a reset process and a fresh launch.
 */
package com.galbefen.vsound.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    MainActivity activity;

    @Before
    public void launch() throws Exception {
        App.newProcess();
        activity = (MainActivity) App.launch().get();
    }

    String rowName(int position) {
        // Reads a shown row through getChildAt, so position counts from the first visible row.
        return ((TextView) App.grid(activity).getChildAt(position).findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void gridShowsTheSoundsAndAPressPlaysOne() {
        // There are sixty sounds, and the first is named "9+10".
        assertEquals(60, App.grid(activity).getCount());
        assertEquals("9+10", rowName(0));
        // A click on the shown row and a press built from the adapter both play a sound.
        App.grid(activity).getChildAt(0).performClick();
        App.assertPlaying("nine_plus_ten");
        App.press(activity, 11);
        App.assertPlaying("huah");
    }

    @Test
    public void lockedSoundsAskForUpgradeThenRateToUnlock() throws Exception {
        // In each round, the first press and 99 more each show the upgrade dialog and play
        // nothing, and press 101 shows Rate & Unlock; over two rounds that makes 200 upgrade
        // popups.
        for (int round = 0; round < 2; round++) {
            App.press(activity, 12);
            assertEquals("Upgrade to Premium", App.latestDialogTitle());
            App.click(DialogInterface.BUTTON_NEGATIVE);
            for (int i = 1; i < 100; i++) {
                App.press(activity, 12);
            }
            assertNull(SoundPlayer.current);
            App.press(activity, 12);
            assertEquals("Rate & Unlock", App.latestDialogTitle());
            if (round == 0) {
                App.click(DialogInterface.BUTTON_NEGATIVE);
                assertFalse(activity.isAllSoundsUnlocked());
                // Switching tabs away and back starts the count again for round 1.
                App.selectPage(activity, 2);
                App.selectPage(activity, 0);
            }
        }
        assertEquals(200, App.hits("upgrade/popupShowed"));
        assertEquals(2, App.hits("upgrade/cancelButtonPressed"));
        assertEquals(1, App.hits("rateToUnlock/cancelButtonPressed"));

        // Round 1's rate dialog is still open, and its positive button opens the store and
        // unlocks.
        App.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.galbefen.vsound.soundboard"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isAllSoundsUnlocked());
        // rateLaunched is stored, so a new process still plays locked sound 13.
        App.newProcess();
        activity = (MainActivity) App.launch().get();
        App.press(activity, 13);
        App.assertPlaying("crack_kid");
    }

    @Test
    public void ratedFromThePromptLockedSoundsOfferShareToUnlock() {
        // A day after the first launch (the app reads the wall clock, which the host doesn't move)
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // Subtracts 86,400,000 ms, one day, from the stored value.
        prefs.edit().putLong("date_of_last_rating_message",
                prefs.getLong("date_of_last_rating_message", 0) - 24 * 60 * 60 * 1000L).commit();
        for (int i = 0; i < 10; i++) {
            // Ten plays raise the rating prompt.
            App.press(activity, 0);
        }
        // The next assertion expects this button to open the store listing.
        StoreTest.ratingButton(1);
        assertEquals(Uri.parse("market://details?id=com.galbefen.vsound.soundboard"),
                shadowOf(activity).getNextStartedActivity().getData());
        // Cleared so that the later null checks see only plays from the locked presses.
        SoundPlayer.current = null;
        for (int round = 0; round < 2; round++) {
            App.press(activity, 12);
            assertEquals("Upgrade to Premium", App.latestDialogTitle());
            // Here the 101 presses end on Share & Unlock instead of Rate & Unlock, since the app
            // was rated from the prompt.
            for (int i = 1; i <= 100; i++) {
                App.press(activity, 12);
            }
            assertNull(SoundPlayer.current);
            assertEquals("Share & Unlock", App.latestDialogTitle());
            // Round 0 keeps the sounds locked, and round 1 shares and unlocks them.
            App.click(round == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
            assertEquals(round == 1, activity.isAllSoundsUnlocked());
            App.selectPage(activity, 2);
            App.selectPage(activity, 0);
        }
        assertEquals(1, App.hits("share/cancelButtonPressed"));
        // The started activity is the chooser, and the share intent sits inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galbefen.vsound.soundboard"));
        App.press(activity, 12);
        App.assertPlaying("baby_goat");
    }

    @Test
    public void eachUnlockOpensTheLockedSounds() {
        // Four ways to open locked sounds: a share, unlocking everything, turning buyer mode off,
        // and premium.
        Runnable[] unlocks = {
            () -> activity.markShareLaunched(),
            () -> activity.unlockEverything(),
            () -> activity.disableBuyerMode(),
            () -> MainActivity.premium = true,
        };
        for (Runnable unlock : unlocks) {
            // Reset before each case so that only that unlock is in effect; rateLaunched stays
            // false throughout.
            activity.shareLaunched = activity.everythingUnlocked = MainActivity.premium = false;
            MainActivity.buyerMode = true;
            SoundPlayer.current = null;
            App.press(activity, 12);
            assertNull(SoundPlayer.current);
            unlock.run();
            App.press(activity, 12);
            App.assertPlaying("baby_goat");
        }
    }

    @Test
    public void playsBringInterstitialsAndTheRatingPrompt() throws Exception {
        // Two more launches here, three in all.
        App.launch();
        activity = (MainActivity) App.launch().get();
        App.press(activity, 0);
        App.press(activity, 1);
        assertEquals(0, App.hits("ads/opened/interstitial"));
        App.press(activity, 2);
        // The third play opens the first interstitial.
        assertEquals(1, App.hits("ads/opened/interstitial"));
        for (int press = 4; press <= 51; press++) {
            App.press(activity, 0);
            // The rating prompt shows once, on the tenth play, and not again.
            assertEquals(press < 10 ? 0 : 1, App.hits("rating/popupShowed"));
        }
        assertEquals(2, App.hits("ads/opened/interstitial"));

        App.selectPage(activity, 2);
        // After switching tabs, three more plays bring the third interstitial.
        App.selectPage(activity, 0);
        for (int press = 1; press <= 3; press++) {
            App.press(activity, 0);
        }
        assertEquals(3, App.hits("ads/opened/interstitial"));
    }

    @Test
    public void longPressSetsRingtoneAndNotificationAndShares() {
        ContentResolver resolver = activity.getApplicationContext().getContentResolver();
        File sounds = new File(Environment.getExternalStorageDirectory(), "VSoundPlus/Sounds");

        // Menu items: 0 ringtone, 1 notification, 2 share, 3 favorite.
        App.longPress(activity, 0, 0);
        File ringtone = new File(sounds, "nine_plus_ten.mp3");
        // The raw sound is copied to external storage as 288 bytes, its path is inserted into the
        // media store, and the ringtone setting holds a content URI.
        assertEquals(288, ringtone.length());
        assertEquals(ringtone.getAbsolutePath(), shadowOf(resolver).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(Settings.System.getString(resolver, Settings.System.RINGTONE).startsWith("content://"));
        assertEquals("Default ringtone set to (nine_plus_ten)", ShadowToast.getTextOfLatestToast());

        App.longPress(activity, 1, 1);
        assertTrue(new File(sounds, "twenty_one.mp3").exists());
        assertTrue(Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND).startsWith("content://"));
        assertEquals("Notification sound is set to (twenty_one)", ShadowToast.getTextOfLatestToast());

        // Sharing a sound counts as the share unlock.
        assertFalse(activity.isAllSoundsUnlocked());
        App.longPress(activity, 2, 2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(sounds, "you_stoopid.mp3")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(activity.isAllSoundsUnlocked());
    }

    @Test
    public void aSoundThatCannotBeSavedOrRegisteredIsReportedAndChangesNothing() throws Exception {
        ContentResolver resolver = activity.getApplicationContext().getContentResolver();
        // A prior ringtone value that must survive the failed attempt below.
        String ringtone = "content://media/internal/audio/media/7";
        Settings.System.putString(resolver, Settings.System.RINGTONE, ringtone);
        // A file stands where the sounds folder goes, so no sound can be saved.
        File folder = new File(Environment.getExternalStorageDirectory(), "VSoundPlus");
        // createNewFile returns true only when nothing stood at that path before.
        assertTrue(folder.createNewFile());
        App.longPress(activity, 0, 0);
        assertEquals("Sound could not be set (nine_plus_ten)", ShadowToast.getTextOfLatestToast());
        // A failed save inserts nothing into the media store.
        assertTrue(shadowOf(resolver).getInsertStatements().isEmpty());
        App.longPress(activity, 2, 2);
        assertEquals("Sound could not be shared (you_stoopid)", ShadowToast.getTextOfLatestToast());
        // A failed share starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The sound is saved but the media store gives it no row.
        assertTrue(folder.delete());
        // Every method returns null or 0, and the provider stands in for the media authority for
        // the rest of this test.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        App.longPress(activity, 0, 0);
        assertEquals("Sound could not be set (nine_plus_ten)", ShadowToast.getTextOfLatestToast());
        // The ringtone keeps its earlier value when registration fails.
        assertEquals(ringtone, Settings.System.getString(resolver, Settings.System.RINGTONE));
    }

    @Test
    public void favoritesAreAddedListedPlayedAndRemoved() {
        for (int i = 0; i < 4; i++) {
            // Four favorite picks on rows 0 to 3 add only three, and the fourth shows the upgrade
            // dialog.
            App.longPress(activity, i, 3);
        }
        assertEquals("Upgrade to Premium", App.latestDialogTitle());
        assertEquals(3, ((SoundsFragment) activity.pages.get(0)).getFavorites().size());

        App.selectPage(activity, 1);
        assertEquals(3, App.grid(activity).getCount());
        // The favorites grid shows display names, while the stored list holds raw names.
        assertEquals("twenty one", rowName(1));
        App.press(activity, 1);
        App.assertPlaying("twenty_one");

        // On the Favorites page, the same menu index removes the row.
        App.longPress(activity, 0, 3);
        assertEquals(2, App.grid(activity).getCount());
        assertEquals(Arrays.asList("twenty_one", "you_stoopid"), ((SoundsFragment) activity.pages.get(1)).getFavorites());
    }

    @Test
    public void aFourthFavoriteNeedsPremiumAnUnlockOrBuyerModeOff() {
        SoundsFragment page = (SoundsFragment) activity.pages.get(0);
        ArrayList two = new ArrayList(Arrays.asList("a", "b"));
        ArrayList three = new ArrayList(Arrays.asList("a", "b", "c"));
        // Two favorites allow another; three allow one more only with premium, everything unlocked
        // or buyer mode off.
        assertTrue(page.canAddFavorite(two));
        assertFalse(page.canAddFavorite(three));
        MainActivity.premium = true;
        assertTrue(page.canAddFavorite(three));
        MainActivity.premium = false;
        activity.everythingUnlocked = true;
        assertTrue(page.canAddFavorite(three));
        activity.everythingUnlocked = false;
        MainActivity.buyerMode = false;
        assertTrue(page.canAddFavorite(three));
    }

    @Test
    public void instructionsShowTwiceAProcessAlwaysOnEmptyFavoritesUntilTwoActions() throws Exception {
        // One instruction toast appears at launch.
        assertEquals(1, ShadowToast.shownToastCount());
        for (int i = 0; i < 2; i++) {
            App.selectPage(activity, 2);
            App.selectPage(activity, 0);
        }
        // Two round trips add only one toast, since instructions show twice per process.
        assertEquals(2, ShadowToast.shownToastCount());
        App.selectPage(activity, 1);
        App.selectPage(activity, 1 - 1);
        App.selectPage(activity, 1);
        // Each opening of the still empty favorites adds a toast, two in all, while the Sounds
        // page adds none now.
        assertEquals(4, ShadowToast.shownToastCount());

        App.selectPage(activity, 0);
        App.longPress(activity, 0, 3);
        App.longPress(activity, 1, 3);
        App.newProcess();
        activity = (MainActivity) App.launch().get();
        App.selectPage(activity, 1);
        // After two favorite actions, a new process shows no more instructions, neither at launch
        // nor on favorites.
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
