/*
 * Robolectric tests of the addition game on the third tab. Each test starts from a reset process
 * and a fresh launch, types answers by tapping the digit buttons, and moves the main looper clock
 * to reach timed events. Together they check scoring, pausing, losing, the stored best score,
 * unlocks and achievements at high scores, the Play Games buttons, the rating prompt or
 * interstitial after a game, and the retry of achievements that failed while signed out.
 */
package com.galbefen.vsound.soundboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.plus.internal.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Indexed by digit value, so DIGITS[d] is the button for d.
     */
    static final int[] DIGITS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    MainActivity activity;
    GameFragment game;

    @Before
    public void launch() throws Exception {
        App.newProcess();
        activity = (MainActivity) App.launch().get();
        game = (GameFragment) activity.pages.get(2);
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        App.idle();
    }

    void type(int value) {
        for (char digit : String.valueOf(value).toCharArray()) {
            // Maps each character of the decimal form to its button; for example, 19 taps btn1
            // then btn9.
            tap(DIGITS[digit - '0']);
        }
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int sum() {
        // The correct answer for the round on screen; sum() + 1 serves as a wrong one.
        return Integer.parseInt(text(R.id.tvFirstNumber)) + Integer.parseInt(text(R.id.tvSecondNumber));
    }

    void seedBest(int best) {
        // commit writes synchronously, so the page reads this best score when it next opens.
        activity.getSharedPreferences("game", 0).edit().putInt("bestScore", best).commit();
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void roundsAreWonLostTimedOutPausedAndScored() throws Exception {
        App.selectPage(activity, 2);
        App.assertPlaying("you_stoopid");
        tap(R.id.btnStartGame);
        // The first round is always 9 + 10, which matches the nine_plus_ten sound.
        assertEquals("9", text(R.id.tvFirstNumber));
        assertEquals("10", text(R.id.tvSecondNumber));
        App.assertPlaying("nine_plus_ten");
        type(19);
        App.assertPlaying("game_chime");
        assertEquals("1", text(R.id.tvScore));
        for (int id : new int[] {R.id.tvFirstNumber, R.id.tvSecondNumber}) {
            int number = Integer.parseInt(text(id));
            // After a win, each of the next two numbers is between 2 and 4.
            assertTrue(number >= 2 && number <= 4);
        }

        // Leaving the page and returning logs one pause and one resume and keeps the score.
        App.selectPage(activity, 0);
        App.selectPage(activity, 2);
        assertEquals(1, App.hits("game/paused/2"));
        assertEquals(1, App.hits("game/resumed/2"));
        assertEquals("1", text(R.id.tvScore));

        // A wrong answer ends the game and records the best score.
        type(sum() + 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMainButtons).getVisibility());
        assertEquals("Play Again", text(R.id.btnStartGame));
        assertEquals("1", text(R.id.tvBestScore));
        App.assertPlaying("you_stoopid");

        tap(R.id.btnStartGame);
        assertEquals("0", text(R.id.tvScore));
        advance(2500);
        int progress = ((ProgressBar) activity.findViewById(R.id.pbTimeLeft)).getProgress();
        // Progress between 40 and 60 after 2500 ms places the timer's half-way point there, and
        // 2600 ms more end the game.
        assertTrue(progress > 40 && progress < 60);
        advance(2600);
        assertEquals(1, App.hits("game/lost/1"));
        assertEquals("Play Again", text(R.id.btnStartGame));

        // A second launch shows the same best, so it is stored beyond the activity.
        activity = (MainActivity) App.launch().get();
        App.selectPage(activity, 2);
        assertEquals("1", text(R.id.tvBestScore));
    }

    @Test
    public void bestOfThirtyUnlocksEverythingAchievementsAndLeaderboard() {
        App.selectPage(activity, 2);
        LinearLayout ads = activity.findViewById(R.id.adLayout);
        // There is one ad view before the unlock and none after it.
        assertEquals(1, ads.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvUnlockPremiumFeaturesNote).getVisibility());
        tap(R.id.btnStartGame);
        for (int round = 1; round <= 30; round++) {
            type(sum());
        }
        assertTrue(ShadowToast.showedToast("Premium Features Unlocked!"));
        assertTrue(activity.isEverythingUnlocked());
        assertEquals(0, ads.getChildCount());

        // Ending the game now hides the unlock note, since everything is unlocked.
        type(sum() + 1);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvUnlockPremiumFeaturesNote).getVisibility());
        com.google.android.gms.games.internal.d games = com.google.android.gms.games.b.a(activity.apiClient);
        // Expects six achievements in this order and one score of 30 on the smartest leaderboard.
        assertArrayEquals(new String[] {"YOUR_ACHIEVEMENT_PROMISING_ID", "YOUR_ACHIEVEMENT_NORMAL_ID",
                "YOUR_ACHIEVEMENT_SMART_ID", "YOUR_ACHIEVEMENT_BRIGHT_ID", "YOUR_ACHIEVEMENT_SHARP_ID",
                "YOUR_ACHIEVEMENT_GENIUS_ID"}, games.revealedAchievements.toArray());
        assertTrue(ShadowToast.showedToast("Achievement unlocked: Genius"));
        assertEquals(Arrays.asList(30L), games.scores.get("YOUR_LEADERBOARD_SMARTEST_ID"));
    }

    @Test
    public void buttonsOpenTheGamesScreensOrSignInFirst() {
        c plus = (c) activity.apiClient.getClient(com.google.android.gms.plus.d.a);
        // The client registered for the plus API must carry this app's package name.
        assertEquals(activity.getPackageName(), plus.session.callingPackageName);

        App.selectPage(activity, 2);
        tap(R.id.btnLeaderboard);
        Intent leaderboard = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", leaderboard.getAction());
        assertEquals("YOUR_LEADERBOARD_SMARTEST_ID", leaderboard.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        tap(R.id.btnAchievements);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());

        // While disconnected, the button opens nothing and starts a new connection instead.
        activity.apiClient.disconnect();
        tap(R.id.btnAchievements);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isApiConnected());
    }

    @Test
    public void afterAGameComesTheDueRatingAtThirtyElseAnInterstitial() throws Exception {
        // Two more launches here, three in all with the one in setup.
        App.launch();
        activity = (MainActivity) App.launch().get();
        game = (GameFragment) activity.pages.get(2);
        seedBest(5);
        App.selectPage(activity, 2);
        tap(R.id.btnStartGame);
        // 20 is a wrong answer to 9 + 10, so each game here ends in the first round with score 0;
        // only the seeded best differs.
        type(20);
        // The interstitial waits 300 ms: none after 299 ms, one after 300 ms.
        advance(299);
        assertEquals(0, App.hits("ads/opened/interstitial"));
        advance(1);
        assertEquals(1, App.hits("ads/opened/interstitial"));
        assertEquals(0, App.hits("rating/popupShowed"));

        seedBest(30);
        tap(R.id.btnStartGame);
        type(20);
        assertEquals(1, App.hits("rating/popupShowed"));
    }

    @Test
    public void achievementsFailedWhileSignedOutAreRetriedSilently() {
        seedBest(5);
        String key = "achievement_Achievement_unlocked:_Promising_unlock_status";
        activity.apiClient.disconnect();
        App.selectPage(activity, 2);
        // Signed out, the stored status for Promising is 1.
        assertEquals(1, activity.getSharedPreferences("game", 0).getInt(key, 0));

        activity.apiClient.connect();
        App.selectPage(activity, 0);
        App.selectPage(activity, 2);
        // After reconnecting and reopening the page, the status becomes 2 and the unlock reaches
        // the games client. No toast is shown, and Normal is left alone.
        assertEquals(2, activity.getSharedPreferences("game", 0).getInt(key, 0));
        assertTrue(com.google.android.gms.games.b.a(activity.apiClient).revealedAchievements.contains("YOUR_ACHIEVEMENT_PROMISING_ID"));
        assertFalse(ShadowToast.showedToast("Achievement unlocked: Promising"));
        assertEquals(0, activity.getSharedPreferences("game", 0).getInt(key.replace("Promising", "Normal"), 0));
    }

    @Test
    public void digitCountTwentyOneBestSavingAndNewBestRules() {
        // Pairs of answer and digit count: one digit up to 9, two from 10 to 99, three from 100
        // on.
        int[][] answers = {{4, 1}, {10, 2}, {19, 2}, {99, 2}, {100, 3}, {124, 3}};
        for (int[] answer : answers) {
            game.answer = answer[0];
            assertEquals(answer[1], game.answerDigitCount());
        }

        seedBest(7);
        App.selectPage(activity, 2);
        tap(R.id.btnStartGame);
        // 21 is wrong for 9 + 10. Its own sound plays, one more sound waits in the queue, and the
        // seeded best of 7 is kept.
        type(21);
        App.assertPlaying("twenty_one");
        assertEquals(1, SoundPlayer.queue.size());
        assertEquals(1, App.hits("game/soundPlayed/twenty_one"));
        assertEquals(7, activity.getSharedPreferences("game", 0).getInt("bestScore", 0));
        assertEquals("7", text(R.id.tvBestScore));

        game.previousBest = 7;
        // With previousBest 7, a best of 0 or 8 gives false, and 6 or 7 gives true.
        for (int[] bestAndUnbeaten : new int[][] {{0, 0}, {7, 1}, {6, 1}, {8, 0}}) {
            game.bestScore = bestAndUnbeaten[0];
            assertEquals(bestAndUnbeaten[1] == 1, game.isBestUnbeaten());
        }
    }
}
