package org.cocos2dx.lib;

import android.app.AlertDialog;

import com.app.resources.string;

/**
 * Shows the confirm-exit dialog; Yes ends the game, and No only closes the dialog.
 */
final class ExitDialogRunnable implements Runnable {

    ExitDialogRunnable() {
    }

	@Override
	public void run() {
        new AlertDialog.Builder(Cocos2dxHelper.sCocos2dxHelperListener.getContext())
                .setTitle(string.confirm_notice)
                .setMessage(string.confirm_exit_from_play)
                .setPositiveButton(string.confirm_yes, new ExitDialogClickListener( this ))
                .setNegativeButton(string.confirm_no, null)
                .show();
    }
    
}
