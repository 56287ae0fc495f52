/*
 * Robolectric test that the launcher intent starts MainActivity under MainApplication and that
 * each tab shows its page's view. It also checks that billing is ready and games are connected,
 * and that each launch adds one to AppRater's launch count.
 */
package com.galbefen.vsound.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galbefen.rating.AppRater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void newProcess() {
        App.newProcess();
    }

    @Test
    public void launcherStartsMainActivityWithItsPagesBillingAndGames() throws Exception {
        MainActivity activity = (MainActivity) App.launch().get();
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertEquals(1L, (long) AppRater.getLaunchCount(activity));

        String[] titles = {"Sounds", "Favorites", "Game"};
        // Sounds and Favorites both show the lvSounds grid, and the Game page shows its start
        // button.
        int[] views = {R.id.lvSounds, R.id.lvSounds, R.id.btnStartGame};
        for (int i = 0; i < 3; i++) {
            activity.getActionBar().getTabAt(i).select();
            App.idle();
            assertEquals(titles[i], activity.getActionBar().getSelectedTab().getText());
            assertEquals(activity.pages.get(i), activity.getFragmentManager().findFragmentById(android.R.id.content));
            assertTrue(activity.findViewById(views[i]).isShown());
        }

        // By this point billing is ready for purchases and no premium is owned.
        assertTrue(activity.purchaseReady);
        assertFalse(MainActivity.isPremium());
        assertTrue(activity.isApiConnected());

        // A second launch in the same process raises the count to 2.
        App.launch();
        assertEquals(2L, (long) AppRater.getLaunchCount(activity));
    }
}
