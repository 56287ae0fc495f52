/*
 * Keeps one app-wide playback sequence in static state: current is the sounding player and queue
 * holds the waiting ones. Each player's completion calls playNext, which releases it and starts
 * the queue head. Variant 0 empties and stops the sequence first; any other variant appends behind
 * a playing sound.
 */
package com.galbefen.vsound.soundboard;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Plays res/raw sounds. Variant 0 starts a new sequence and stops what plays; variant 1 plays after
 * the sounds already in the sequence, or at once when nothing plays.
 */
public class SoundPlayer {

    static MediaPlayer current = null;
    static final ArrayList<MediaPlayer> queue = new ArrayList<MediaPlayer>();

    public static void play(Context context, String rawName) {
        playSound(context, rawName, 0);
    }

    public static void playSound(Context context, String rawName, int variant) {
        // create returns null when the resource cannot be prepared, and the request is then
        // dropped without touching the sequence.
        MediaPlayer player = MediaPlayer.create(context,
                Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + rawName));
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext(mp);
            }
        });

        if (variant == 0) {
            for (MediaPlayer queued : queue) {
                queued.release();
            }
            queue.clear();
            if (current != null) {
                // Example: with A playing and B queued, a variant 0 call releases B, stops A, and
                // playNext(A) releases A and sets current to null, so the new player starts below.
                current.stop();
                playNext(current);
            }
        }

        if (current == null) {
            current = player;
            player.start();
        }
        else {
            queue.add(player);
        }
    }

    static void playNext(MediaPlayer finished) {
        finished.release();
        if (finished == current) {
            current = queue.isEmpty() ? null : queue.remove(0);
            if (current != null) {
                current.start();
            }
        }
    }
}
