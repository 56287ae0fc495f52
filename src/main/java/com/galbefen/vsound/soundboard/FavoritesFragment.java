/*
 * Favorites tab that fills the shared grid from the saved favorites list instead of from raw
 * resources. It offers "Remove from Favorites" in place of "Add to Favorites". The grid is built
 * on the first onStart after creation or after reset. Grid positions match positions in the saved
 * list, because loadSounds keeps the stored order, so removal uses one index for both.
 */
package com.galbefen.vsound.soundboard;

import android.view.ContextMenu;
import android.view.Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritesFragment extends SoundsFragment {

    private boolean initialized;

    public FavoritesFragment() {
    }

    public FavoritesFragment(MainActivity activity, String screenName) {
        super(activity, screenName);
    }

    @Override
    public void onStart() {
        super.onStart();

        // reset clears this flag, so the next onStart rebuilds the grid from the current
        // favorites.
        if (!initialized) {
            setupGrid();
            initialized = true;
        }
    }

    @Override
    public void reset() {
        super.reset();
        initialized = false;
    }

    @Override
    public void addExtraMenuItem(ContextMenu menu) {
        // Item id 4 is sent to removeFavorite by handleMenuAction.
        menu.add(Menu.NONE, 4, Menu.NONE, "Remove from Favorites");
    }

    @Override
    public void removeFavorite(int position) {
        String longName = getSoundLongName(position);
        ArrayList favorites = getFavorites();

        // An out-of-range position leaves the list unchanged, because removeFromList ignores the
        // exception.
        removeFromList(favorites, position);
        saveFavorites(favorites);
        removeSound(position);

        logSoundEvent("removedFromFavorites", longName);
    }

    public void removeFromList(ArrayList favorites, int position) {
        try {
            favorites.remove(position);
        }
        catch (Exception ex) { }
    }

    public ArrayList loadSounds() {
        sounds.clear();

        List favoriteSounds = getFavorites();

        for (int i=0; i < favoriteSounds.size(); i++) {
            String name = (String)favoriteSounds.get(i);

            String displayName = name.replace("_", " ");
            HashMap map = new HashMap();
            map.put("Name", displayName);
            map.put("LongName", name);

            sounds.add(map);
        }

        return sounds;
    }

    public boolean shouldShowInstructions() {
        // Instructions show whenever no favorites are saved, even when the base rule would hide
        // them.
        return getFavorites().size() == 0 || super.shouldShowInstructions();
    }
}
