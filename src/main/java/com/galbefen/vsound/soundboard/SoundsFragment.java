/*
 * Main sounds tab that lists raw resources in a grid and plays a sound on selection through an
 * UnlockManager. A long-press menu sets ringtones, shares a sound, or adds or removes favorites.
 * Favorites are stored as one comma-joined string in preferences and are read back on every
 * change. An instruction toast can appear on start until two menu actions turn it off in
 * preferences. setupGrid must run before playSound; before it, removeSound does nothing and
 * onPageUnselected has no unlock state to reset.
 */
package com.galbefen.vsound.soundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SoundsFragment extends BaseAdFragment {

    /**
     * Static, so every sounds page shares these counts for as long as the class stays loaded.
     */
    public static int instructionsShown = 0;
    public static int actionCount = 0;

    private GridView grid = null;
    private SoundAdapter adapter = null;
    private UnlockManager unlockManager = null;
    /**
     * Each entry is a HashMap with "Name" for display and "LongName" for the raw resource name;
     * list order is grid order.
     */
    public ArrayList sounds = new ArrayList();

    public SoundsFragment() {
    }

    public SoundsFragment(MainActivity activity, String screenName) {
        super(activity, screenName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold both the lvSounds grid and the adLayout container that
        // BaseAdFragment fills.
        return inflater.inflate(R.layout.fragment_sounds, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so returning to the page can show the toast again until the limits
        // stop it.
        showInstructionsIfNeeded();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the grid gets the sound menu; other views fall back to the default behaviour.
        if (v.getId() == R.id.lvSounds) {
            menu.setHeaderTitle("Select an Action");

            addDefaultMenuItems(menu);
            addExtraMenuItem(menu);
        }
        else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    public void addDefaultMenuItems(ContextMenu menu) {
        menu.add(Menu.NONE, 0, Menu.NONE, "Set as Default Ringtone");
        menu.add(Menu.NONE, 1, Menu.NONE, "Set as Notification Sound");
        menu.add(Menu.NONE, 2, Menu.NONE, "Share with a Friend");
    }

    // Will be overridden in other classes
    public void addExtraMenuItem(ContextMenu menu) {
        // Id 3 is sent to addToFavorites by handleMenuAction.
        menu.add(Menu.NONE, 3, Menu.NONE, "Add to Favorites");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        // The position comes from the grid adapter that raised the menu, so it indexes sounds
        // directly.
        int index = menuInfo.position;

        handleMenuAction(item.getItemId(), index);

        // Counted for every item chosen, including ids that do nothing. On the second action the
        // count reaches 2 and the instructions are turned off.
        actionCount++;
        maybeDisableInstructions();

        return true;
    }

    public void handleMenuAction(int itemId, int index) {
        // The ids match those added in addDefaultMenuItems and addExtraMenuItem; unknown ids are
        // ignored.
        switch (itemId) {
            case 0:
                setDefaultRingtone(index);
                break;

            case 1:
                setNotificationSound(index);
                break;

            case 2:
                shareSound(index);
                break;

            case 3:
                addToFavorites(index);
                break;

            case 4:
                removeFavorite(index);
                break;

            default:
                break;
        }
    }

    public void setDefaultRingtone(int position) {
        String longName = getSoundLongName(position);
        SoundFileHelper.setRingtone(activity, longName);
        logSoundEvent("setAsDefaultRingtone", longName);
    }

    public void setNotificationSound(int position) {
        String longName = getSoundLongName(position);
        SoundFileHelper.setNotificationSound(activity, longName);
        logSoundEvent("setAsNotificationSound", longName);
    }

    public void shareSound(int position) {
        String longName = getSoundLongName(position);
        SoundFileHelper.shareSound(activity, longName);
        logSoundEvent("shareWithAFriend", longName);

        // The same activity hook that ad listeners call when an ad opens or leaves the app.
        activity.markShareLaunched();
    }

    /**
     * A missing key or any error gives an empty list.
     */
    public ArrayList getFavorites() {
        ArrayList favorites = new ArrayList();

        try {
            SharedPreferences preferences = activity.getSharedPreferences("favoriteSounds", Activity.MODE_PRIVATE);
            String favoritesString = preferences.getString("favoriteSoundsString", null);
            if (favoritesString != null) {
                // Saving an empty list stores an empty string, which TextUtils.split turns into an
                // empty array.
                String[] names = TextUtils.split(favoritesString, ",");
                favorites.addAll(Arrays.asList(names));
            }
        }
        catch (Exception ex) { }

        return favorites;
    }

    public void saveFavorites(ArrayList favorites) {
        try {
            SharedPreferences preferences = activity.getSharedPreferences("favoriteSounds", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("favoriteSoundsString", TextUtils.join(",", favorites));
            // commit writes synchronously, so the next getFavorites call sees the change.
            editor.commit();
        }
        catch (Exception ex) { }
    }

    /**
     * Duplicates are not checked, so adding the same sound twice stores it twice. The event is
     * logged even when the upgrade dialog appears instead.
     */
    public void addToFavorites(int position) {
        String longName = getSoundLongName(position);
        ArrayList favorites = getFavorites();

        if (canAddFavorite(favorites)) {
            appendFavorite(favorites, longName);
            saveFavorites(favorites);
        }
        else {
            showUpgradeDialog();
        }

        logSoundEvent("addedToFavorites", longName);
    }

    public void appendFavorite(ArrayList favorites, String longName) {
        favorites.add(longName);
    }

    /**
     * Returns null for a bad index or a malformed entry instead of throwing.
     */
    public String getSoundLongName(int index) {
        String longName = null;
        try {
            HashMap sound = (HashMap)sounds.get(index);
            longName = (String)sound.get("LongName");
        }
        catch (Exception ex) { }
        return longName;
    }

    /**
     * Does nothing here; FavoritesFragment overrides it, and menu id 4 is added only by that
     * subclass.
     */
    public void removeFavorite(int position) { }

    /**
     * Blocks only when favorites are locked, buyer mode is on, and three or more are saved.
     * Example: locked, buyer mode on and 3 saved gives false, so the fourth add opens the upgrade
     * dialog. With buyer mode off there is no limit.
     */
    public boolean canAddFavorite(ArrayList favorites) {
        return !activity.isFavoritesUnlocked() && MainActivity.isBuyerMode() && favorites.size() >= 3
                ? false
                : true;
    }

    private void showUpgradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("Upgrade to premium now to add unlimited favorites, unlock all sounds and remove Ads")
                .setTitle("Upgrade to Premium");

        builder.setPositiveButton("Upgrade Now", new FavoritesUpgradeConfirmListener(this));
        builder.setNegativeButton("Later", new FavoritesUpgradeCancelListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();

        // Logged through the activity rather than this page's trackEvent.
        activity.trackEvent("favoritesUpgrade", "popupShowed", null);
    }

    @Override
    public void onPageUnselected() {
        // Leaving the page clears the unlock state; before setupGrid there is nothing to clear.
        resetUnlockManager();
    }

    /**
     * countPlay runs before the unlock check, so blocked attempts are counted too. Events log the
     * display name, not LongName. unlockManager is null until setupGrid has run.
     */
    public void playSound(int index) {
        // Throws for an index outside sounds, unlike getSoundLongName.
        HashMap sound = (HashMap)sounds.get(index);

        String name = (String)sound.get("Name");
        String longName = (String)sound.get("LongName");

        unlockManager.countPlay();

        if (unlockManager.onSoundSelected(index)) {
            SoundPlayer.play(activity, longName);
            logSoundEvent("played", name);
        }
        else {
            logSoundEvent("blocked", name);
        }
    }

    public void logSoundEvent(String action, String label) {
        trackEvent("sounds", action, label);
    }

    /**
     * Needs the view from onCreateView. It loads the sounds, binds the adapter, then creates the
     * unlock manager and enables the long-press menu on the grid.
     */
    protected void setupGrid() {
        grid = this.getView().findViewById(R.id.lvSounds);
        adapter = new SoundAdapter(activity, this, loadSounds());
        grid.setAdapter(adapter);

        unlockManager = new UnlockManager(activity, this);

        registerForContextMenu(grid);
    }

    public ArrayList loadSounds() {
        sounds.clear();

        // Reflection over R.raw yields every raw resource name, in whatever order getFields
        // returns.
        Class res = R.raw.class;
        Field[] fields = res.getFields();

        for (int i = 0; i < fields.length; i++) {
            HashMap map = new HashMap();
            Field field = fields[i];

            String name = field.getName();
            if (name.startsWith("game") || name.equals("gtm_analytics")) {
                continue;
            }

            // Names of 50 or more characters are cut to their first 12 characters plus "..". For
            // example, a 55-character name shows 12 characters and then "..". Underscores turn
            // into spaces after the cut.
            String displayName = name.length() >= 50 ? name.substring(0, 12) + ".." : name;
            displayName = displayName.replace("_", " ");

            map.put("Name", displayName);
            map.put("LongName", name);

            sounds.add(map);
        }

        return sounds;
    }

    public void removeSound(int position) {
        try {
            sounds.remove(position);
            // The adapter is given the same list object, now without the removed entry.
            adapter.setItems(sounds);
        }
        catch (Exception ex) {
        }
    }

    public void resetUnlockManager() {
        if (unlockManager != null) {
            unlockManager.reset();
        }
    }

    public void showInstructionsIfNeeded() {
        if (shouldShowInstructions()) {
            showInstructionToast();
        }
    }

    public void showInstructionToast() {
        String message = "Press any sound for 3 seconds to Add to Favorites or perform other actions";
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        instructionsShown++;
    }

    public boolean shouldShowInstructions() {
        // instructionsShown counts toasts from every page, so the base rule stops after two in
        // total.
        return isInstructionsEnabled() && instructionsShown < 2;
    }

    public boolean isInstructionsEnabled() {
        SharedPreferences preferences = activity.getSharedPreferences("instructions", Activity.MODE_PRIVATE);
        // Defaults to true until disableInstructions writes false.
        return preferences.getBoolean("showInstructions", true);
    }

    public void maybeDisableInstructions() {
        // Called after every menu action, so the shared count turns the instructions off from the
        // second action on.
        if (actionCount >= 2) { disableInstructions(); }
    }

    public void disableInstructions() {
        SharedPreferences preferences = activity.getSharedPreferences("instructions", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showInstructions", false);
        // Stored in preferences, so the instructions stay off after the app restarts.
        editor.commit();
    }
}
