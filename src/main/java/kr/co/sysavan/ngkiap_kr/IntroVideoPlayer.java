/*
 * Wraps a MediaPlayer for the intro. Listeners set beforehand are kept and applied to each new
 * player. play builds, prepares and starts a player for a raw resource, and release frees it. Each
 * play releases the previous player first, so at most one exists.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays the intro video from a raw resource onto the intro's surface view.
 */
class IntroVideoPlayer {
    final Application app;
    final SurfaceView sv;
    MediaPlayer player;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;

    IntroVideoPlayer(Application app, SurfaceView sv) {
        this.app = app;
        this.sv = sv;
    }

    void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        // The listener also goes to a player that already exists, so setting listeners before or
        // after play works the same.
        if (player != null) player.setOnCompletionListener(listener);
    }

    void setErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
        if (player != null) player.setOnErrorListener(listener);
    }

    /**
     * Returns whether playback started; any failure frees the player and returns false.
     */
    boolean play(int rawId) {
        release();
        try {
            player = new MediaPlayer();
            // The android.resource URI addresses the raw resource by package name and numeric id.
            player.setDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + rawId));
            SurfaceHolder holder = sv.getHolder();
            // A display may only be set once the surface exists; before that only the sound plays.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            // prepare is synchronous and blocks the calling thread until the video is ready.
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
