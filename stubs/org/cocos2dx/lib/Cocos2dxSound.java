// Stands in for the cocos2d-x engine (native renderer) that can't be had: its sound, members the
// files call only.
package org.cocos2dx.lib;

import android.media.SoundPool;

import java.util.concurrent.Semaphore;

public class Cocos2dxSound {
    SoundPool mSoundPool;
    float mLeftVolume;
    float mRightVolume;

    /**
     * Makes the pool through SoundLoadRunnable and waits for it. The engine runs it on its GL thread;
     * here that is the calling thread, so it runs in place and the wait returns at once.
     */
    Cocos2dxSound() {
        Semaphore ready = new Semaphore(0);
        new SoundLoadRunnable(this, 5, ready).run();
        ready.acquireUninterruptibly();
    }

    /** Releases the pool when play ends. */
    void end() {
        mSoundPool.release();
        mSoundPool = null;
    }

    /** Plays an effect once it has loaded, at the sound's volumes. */
    static class OnLoadCompletedListener implements SoundPool.OnLoadCompleteListener {
        final Cocos2dxSound sound;

        OnLoadCompletedListener(Cocos2dxSound sound) {
            this.sound = sound;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // Every sample that loads is played here, while the engine plays only effects that
            // were asked to play while they loaded.
            if (status == 0) {
                soundPool.play(sampleId, sound.mLeftVolume, sound.mRightVolume, 1, 0, 1.0f);
            }
        }
    }
}
