/*
 * Runs the app under Robolectric at a landscape 1024 by 768 size and saves one screenshot per
 * activity. startServer serves the patch data and launchIntent gives the first intent. Each
 * started activity is settled by TestHost.settle, which returns the next intent the app asked for.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import patchserver.PatchServer;

/**
 * The start command (README), not a test: the host's part only. It starts the patch server stand-in,
 * points the patcher at it, starts the launcher activity and each activity that the app starts after
 * it, lets each screen settle and saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        PatchServer server = TestHost.startServer();
        new File("target/screens").mkdirs();
        Intent intent = TestHost.launchIntent();
        // The chain ends when settle returns no intent or an intent without an explicit component.
        for (int i = 1; intent != null && intent.getComponent() != null; i++) {
            Activity activity = TestHost.start(intent);
            intent = TestHost.settle(activity);
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the whole window is drawn.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The running number leads the name so the files sort in the order the screens
            // appeared.
            File file = new File("target/screens", i + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + i + ": " + activity.getClass().getName() + " saved as " + file);
        }
        server.stop();
    }
}
