// Stands in for the cocos2d-x engine (native renderer) that can't be had: its surface view, members
// the files call only. It draws the first page of the book in play instead of rendering with GL.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The engine's view extends GLSurfaceView and renders through GL; this one is a plain View that
 * draws on its canvas.
 */
public class Cocos2dxGLSurfaceView extends View {
    static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;
    static Cocos2dxTextInputWraper sCocos2dxTextInputWraper;
    /** Shows (message 2) and hides (message 3) the keyboard for the edit text. */
    static Handler sHandler;
    /** The edit box of the engine's text input; the stand-in has none. */
    EditText mCocos2dxEditText;

    private final Bitmap mPage;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mCocos2dxGLSurfaceView = this;
        sHandler = new EditTextMessageHandler(this);
        mPage = Cocos2dxRenderer.sPages.isEmpty() ? null : BitmapFactory.decodeFile(Cocos2dxRenderer.sPages.get(0).getPath());
        // Focused so the back key reaches onKeyDown.
        setFocusableInTouchMode(true);
    }

    /** Runs the event on the GL thread, which in the stand-in is the main thread. */
    public void queueEvent(Runnable event) {
        post(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPage != null) {
            canvas.drawBitmap(mPage, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    /** Back asks whether to leave play. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The engine passes back to its native key handler on the GL thread; this posts an exit
        // dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            post(new ExitDialogRunnable());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
