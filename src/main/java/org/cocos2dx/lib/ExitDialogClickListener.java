/*
 * Answers the exit dialog's yes button by queuing an EndGameRunnable through the helper listener's
 * runOnGLThread, so nativeEnd runs on the GL thread and not in the click callback.
 */
package org.cocos2dx.lib;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final ExitDialogRunnable exitRunnable;

    ExitDialogClickListener(ExitDialogRunnable runnable) {
        this.exitRunnable = runnable;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        Cocos2dxHelper.sCocos2dxHelperListener.runOnGLThread(new EndGameRunnable( this ));
    } // end of onClick
}
