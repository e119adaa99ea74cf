/*
 * Handles messages on the thread whose looper this Handler was bound to, showing or hiding the
 * soft keyboard for the view's Cocos2dxEditText. Message 2 carries the starting text in obj.
 * Message 3 only hides the keyboard, and any other code is ignored.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

class EditTextMessageHandler
		extends Handler {
	final Cocos2dxGLSurfaceView view;

	EditTextMessageHandler(Cocos2dxGLSurfaceView surfaceView) {
		this.view = surfaceView;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			default:
				return;
			case 2:

				// If the edit text is missing or refuses focus, the message is dropped and no
				// keyboard appears.
				if ((this.view.mCocos2dxEditText == null) || (!this.view.mCocos2dxEditText.requestFocus())) {
					return;
				}
				// The watcher is detached while the field is reset and refilled, so setText and
				// append do not reach it as typed edits. It is reattached only after it has been
				// given the new origin text.
				this.view.mCocos2dxEditText.removeTextChangedListener(Cocos2dxGLSurfaceView.sCocos2dxTextInputWraper);
				this.view.mCocos2dxEditText.setText("");
				String text = (String) msg.obj;
				this.view.mCocos2dxEditText.append(text);
				Cocos2dxGLSurfaceView.sCocos2dxTextInputWraper.setOriginText(text);
				this.view.mCocos2dxEditText.addTextChangedListener(Cocos2dxGLSurfaceView.sCocos2dxTextInputWraper);
				((InputMethodManager) Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.view.mCocos2dxEditText, 0);
				Log.d("GLSurfaceView", "showSoftInput");
				return;
			case 3:
				if (this.view.mCocos2dxEditText != null) {
					this.view.mCocos2dxEditText.removeTextChangedListener(Cocos2dxGLSurfaceView.sCocos2dxTextInputWraper);
					((InputMethodManager) Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.view.mCocos2dxEditText.getWindowToken(), 0);
					Log.d("GLSurfaceView", "HideSoftInput");
				}
				break;
		}

	}
}
