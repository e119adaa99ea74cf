/*
 * Holds a single background-music player. play creates it from a raw resource through the
 * Application given to init, stop pauses it and release frees it. Because stop only pauses,
 * play(A), stop(), play(A) resumes A, while play(B) releases A and builds a new player.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Application;
import android.media.MediaPlayer;

/**
 * Singleton for the background music: one MediaPlayer at a time. stop pauses it so the next play
 * of the same id goes on where it stopped; release frees the player.
 */
public class AppManager {
    private static AppManager instance = null;

    private Application app;
    private MediaPlayer player;
    private int playingId;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void init(Application app) {
        this.app = app;
    }

    /**
     * Playing the id that already plays does nothing; another id replaces the current music.
     */
    public void play(int rawId, boolean loop) {
        // A different id frees the old player first; playingId is compared only while a player
        // exists.
        if (player != null && playingId != rawId) {
            release();
        }
        if (player == null) {
            // create returns null when the resource cannot be prepared; then nothing plays.
            player = MediaPlayer.create(app, rawId);
            if (player == null) return;
            playingId = rawId;
        }
        player.setLooping(loop);
        if (!player.isPlaying()) {
            // MediaPlayer.create returns a prepared player, so start can follow directly; a player
            // that is already playing is left alone.
            player.start();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
