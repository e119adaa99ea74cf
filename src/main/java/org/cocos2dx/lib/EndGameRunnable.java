/*
 * When run, ends the game through Cocos2dxRenderer.nativeEnd; ExitDialogClickListener posts it to
 * the GL thread.
 */
package org.cocos2dx.lib;

class EndGameRunnable implements Runnable {

    final ExitDialogClickListener clickListener;

    EndGameRunnable(ExitDialogClickListener listener) {
        this.clickListener = listener;
    }

	@Override
	public void run() {
        Cocos2dxRenderer.nativeEnd();
    }
    
}
