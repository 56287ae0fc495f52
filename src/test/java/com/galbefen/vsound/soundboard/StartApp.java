/*
 * Launches the app under Robolectric and prints its first screen as text: the title and the action
 * bar's tab labels, then the selected tab's sound names from the lvSounds grid, four to a line.
 */
package com.galbefen.vsound.soundboard;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints its first screen: mvn test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        App.newProcess();
        Activity activity = App.launch().get();
        StringBuilder screen = new StringBuilder(activity.getTitle() + "\nPages:");
        for (int i = 0; i < activity.getActionBar().getTabCount(); i++) {
            screen.append(" [").append(activity.getActionBar().getTabAt(i).getText()).append("]");
        }
        GridView grid = activity.findViewById(R.id.lvSounds);
        screen.append("\n").append(activity.getActionBar().getSelectedTab().getText()).append(":");
        for (int i = 0; i < grid.getCount(); i++) {
            // Each row comes straight from the adapter with no view to reuse, so every name is
            // read even where the grid has laid out no rows.
            View row = grid.getAdapter().getView(i, null, grid);
            // Indexes 0, 4, 8 and so on start a new indented line, and the rest join with " | ".
            screen.append(i % 4 == 0 ? "\n  " : " | ").append(((TextView) row.findViewById(R.id.txtName)).getText());
        }
        System.out.println(screen);
    }
}
