/*
 * Creates the sound's SoundPool with maxStreams streams on the music stream, attaches its
 * load-complete listener and sets both volumes to 0.5. It then releases the semaphore. The release
 * must stay last, or a waiting thread could read an unset or half-configured pool.
 */
package org.cocos2dx.lib;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.concurrent.Semaphore;

class SoundLoadRunnable implements Runnable {

    final Cocos2dxSound sound;
    final int maxStreams;
    final Semaphore loadSemaphore;
    
    SoundLoadRunnable(Cocos2dxSound sound, int maxStreams, Semaphore loadSemaphore) {
        this.sound = sound;
        this.maxStreams = maxStreams;
        this.loadSemaphore = loadSemaphore;
    }

	@Override
	public void run() {
        sound.mSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 5);
        sound.mSoundPool.setOnLoadCompleteListener(new Cocos2dxSound.OnLoadCompletedListener( sound ));
        sound.mLeftVolume = 0.5f;
        sound.mRightVolume = 0.5f;
        
        loadSemaphore.release();
    }
}
