/*
 * Activity that hosts the cocos2d-x view for one book. onCreate opens the zip named in the intent
 * and lets the renderer open it with a cache folder. Only when that succeeds does it register
 * itself as the helper listener and build the GL view.
 */
package kr.co.sysavan.ngkplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import kr.co.sysavan.ngkiap_kr.StringIds;

/**
 * Plays the book zip at the "path" extra: hands it to the engine and hosts the engine's view. It is
 * the engine's helper listener, so the engine's dialogs show in it and its GL-thread calls go through
 * the view. A missing or unreadable book is told and the player closes.
 */
public class NGKPlayer extends Activity implements Cocos2dxHelper.Cocos2dxHelperListener {

    private Cocos2dxGLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean opened;
        // The zip is closed as soon as openBook returns.
        try (ZipFile zip = new ZipFile(getIntent().getStringExtra("path"))) {
            opened = Cocos2dxRenderer.openBook(zip, new File(getCacheDir(), "book"));
        } catch (IOException e) {
            opened = false;
        }
        if (!opened) {
            // A false from openBook and a zip that cannot be read lead to the same toast and
            // finish.
            Toast.makeText(this, StringIds.sspatcher_network_file_invalid, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Cocos2dxHelper.sCocos2dxHelperListener = this;
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(mGLSurfaceView);
        mGLSurfaceView.requestFocus();
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        // Queued runnables run on the view's render thread, not on the caller's thread.
        mGLSurfaceView.queueEvent(runnable);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
