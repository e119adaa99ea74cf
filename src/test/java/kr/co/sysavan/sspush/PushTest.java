/*
 * Tests push registration and delivery against the InstanceID class and the receiver that the
 * manifest declares. The first test waits for the registration the app runs at start, then reruns
 * RegisterGcmTask directly. It shows that device_token is rewritten each time, while dirty turns
 * true only when the token changes. The second test hands a GCM message to the receiver, follows
 * the notification's intent through the start screens, and checks that the main screen shows the
 * message once.
 */
package kr.co.sysavan.sspush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import java.util.concurrent.TimeUnit;

import kr.co.sysavan.ngkiap_kr.Act_IntroView;
import kr.co.sysavan.ngkiap_kr.Act_MainView;
import kr.co.sysavan.ngkiap_kr.AppConfig;
import kr.co.sysavan.ngkiap_kr.TestHost;
import kr.co.sysavan.sspatcher.ExecutorProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import patchserver.PatchServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class PushTest {

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs one registration on the app's executor and blocks up to 10 s for it, so the preferences
     * are written when it returns.
     */
    void registerNow() throws Exception {
        new RegisterGcmTask(SSPush_GCM.getInstance(), app).executeOnExecutor(ExecutorProvider.getExecutor())
                .get(10, TimeUnit.SECONDS);
    }

    /** BaseApplication's registration stores the stand-in's token; only a changed token marks it dirty. */
    @Test
    public void registrationStoresTokenAndMarksDirtyOnce() throws Exception {
        // The app's own registration runs in the background at start; wait up to 100 × 50 ms for
        // it to set dirty.
        for (int i = 0; i < 100 && !PushPreferences.getBoolean(app, "dirty"); i++) TestHost.idle(50);
        // The same install id, sender and scope give the same token, so this recomputes the stored
        // one.
        String token = InstanceID.getInstance(app).getToken("__default__sender__id__", "GCM", null);
        assertEquals(token, PushPreferences.getString(app, "device_token"));
        assertTrue(PushPreferences.getBoolean(app, "dirty"));

        PushPreferences.putBoolean(app, "dirty", false);
        // Same sender, same token: dirty stays false.
        registerNow();
        assertEquals(token, PushPreferences.getString(app, "device_token"));
        assertFalse(PushPreferences.getBoolean(app, "dirty"));

        // A new sender id changes the token, which sets dirty again.
        PushPreferences.putString(app, "sender_id", "other");
        registerNow();
        assertNotEquals(token, PushPreferences.getString(app, "device_token"));
        assertTrue(PushPreferences.getBoolean(app, "dirty"));
    }

    /** A push message gives a notification; its tap opens the intro, and the main screen shows it once. */
    @Test
    public void messageNotifiesAndMainShowsItOnce() throws Exception {
        PatchServer server = TestHost.startServer();
        // Android hands the message to the receiver that the manifest registers for the action.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "hello");
        // The first receiver the package manager lists for the GCM action is built by reflection
        // and called directly.
        String receiver = app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(app, push);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The title is the app's label, and the text is the message.
        assertEquals(app.getString(app.getApplicationInfo().labelRes), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello", n.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Act_IntroView.class.getName(), intent.getComponent().getClassName());
        assertEquals("hello", intent.getStringExtra("push_msg"));

        Activity activity = TestHost.start(intent);
        // Follows each started screen to the main one, as runToMain does, but from the intro's
        // intent.
        while (!(activity instanceof Act_MainView)) {
            activity = TestHost.start(TestHost.settle(activity));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("hello", shadowOf(dialog).getMessage().toString());
        // extraInfo is null once the main screen has shown the message.
        assertNull(AppConfig.extraInfo);

        dialog.dismiss();
        // A second main screen shows no dialog, so the latest dialog is still the dismissed one.
        TestHost.start(new Intent(app, Act_MainView.class));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        server.stop();
    }
}
