/*
 * Builds and shows a yes/no exit confirmation dialog on the helper listener's context, with title,
 * message and labels taken from StringIds. Yes hands off to ExitDialogClickListener, while no has
 * no listener and only closes the dialog.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;

import kr.co.sysavan.ngkiap_kr.StringIds;

final class ExitDialogRunnable implements Runnable {

    ExitDialogRunnable() {
    }

	@Override
	public void run() {
        new AlertDialog.Builder(Cocos2dxHelper.sCocos2dxHelperListener.getContext())
                .setTitle(StringIds.confirm_notice)
                .setMessage(StringIds.confirm_exit_from_play)
                .setPositiveButton(StringIds.confirm_yes, new ExitDialogClickListener( this ))
                .setNegativeButton(StringIds.confirm_no, null)
                .show();
    }
    
}
