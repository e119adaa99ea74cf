/*
 * Plays the opening intro: onCreate sizes an image view and a surface view to the same box that
 * covers the screen, stores the launch push text, prepares FileStore and calls playIntro. In debug
 * mode playIntro goes straight to finishAfterDelay; below API 10 it shows a still image and posts
 * IntroEndRunnable after 2500 ms; otherwise it sets completion and error listeners on an
 * IntroVideoPlayer and posts IntroCheckRunnable after 500 ms. finishAfterDelay posts CoverStarter
 * after 1000 ms, and onDestroy releases the player.
 */
package kr.co.sysavan.ngkiap_kr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kr.co.sysavan.halib.ImageDrawable;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.sspatcher.FileStore;

public class Act_IntroView extends Activity {
    /**
     * Static and bound to the main looper, so one handler is shared by every instance and its
     * runnables run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    IntroVideoPlayer player = null;
    ImageView iv = null;
    SurfaceView sv = null;

    int videoRawId = RawIds.intro1280;
    int imageId = DrawableIds.intro1280;

    private void storePushMessage(){
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that null is then stored;
        // Act_MainView.consumePushMessage sets the field back to null later.
        String push_msg = intent.getStringExtra("push_msg");

        AppConfig.extraInfo = push_msg;
    }

    private void initSdkIntro(){
        FileStore.getInstance().init(getApplication());
        // FileStore is initialized with the application before its language is set, and both
        // happen before playIntro runs.
        FileStore.getInstance().setLanguage(AppConfig.language);
    }

    final void showIntroImage() {
        if (iv != null) {
            iv.setImageDrawable(ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), imageId, false, true));
            // Brings the image above the surface view, which was added after it.
            iv.bringToFront();
        }

        mainHandler.postDelayed(new IntroEndRunnable(this), 2500);
    }

    private void playIntro(){
        if(AppConfig.debugMode) {
            finishAfterDelay();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            showIntroImage();
        } else {
            // An existing player is reused, so a repeat call only replaces its listeners.
            if (player == null) {
                player = new IntroVideoPlayer(getApplication(), sv);
            }
            player.setCompletionListener(new IntroCompletionListener(this));
            player.setErrorListener(new IntroErrorListener(this));

            mainHandler.postDelayed(new IntroCheckRunnable(this), 500);
        }
    }
    final void finishAfterDelay() {
        // Nothing is posted once the activity is finishing, so CoverStarter is not queued for a
        // closing screen.
        if(isFinishing()) {
            return;
        }
        final int INTRO_ALPHA_DELAY = 1000;
        mainHandler.postDelayed(new CoverStarter(this), INTRO_ALPHA_DELAY);
    }

    @SuppressLint("NewApi")
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
		setContentView(LayoutIds.intro_view);

        RelativeLayout rl_root = (RelativeLayout) findViewById(ViewIds.rl_root);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize needs API 13; older devices fall back to the width and height getters.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        int sw = size.x;
        int sh = size.y;

        // Cover-fit on a 1280 by 800 box: a 1920 by 1080 screen gives max(1.5, 1.35) = 1.5, so dw
        // 1920, dh 1200, mx 0 and my -60, pushing 60 pixels past the top and bottom edges.
        float scale = Math.max((float) sw / 1280, (float) sh / 800);
        int dw = (int)(1280*scale);
        int dh = (int)(800*scale);
        Log.i("IntroView", String.format("sw:%d sh:%d -> dw:%d dh:%d", sw, sh, dw, dh));

        int mx = (sw-dw)/2;
        int my = (sh-dh)/2;

        iv = new ImageView(this);
        RelativeLayout.LayoutParams iv_lp = new RelativeLayout.LayoutParams(dw, dh);
        iv_lp.leftMargin = mx; iv_lp.topMargin = my;
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(iv_lp);

        rl_root.addView(iv);

        sv = new SurfaceView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dw, dh);
        lp.leftMargin = mx; lp.topMargin = my;
        sv.setLayoutParams(lp);
        // Added after the image view with the same size and margins, so the two stack exactly.
        rl_root.addView(sv);

        storePushMessage();
        initSdkIntro();
        playIntro();
	}

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
