/*
 * Sets the static app and in-app billing configuration when the process starts, then brings up the
 * app's services. initServices reads AppConfig.installerUrl, appName and store, so onCreate fills
 * those fields before calling it. Services start in a fixed order: app manager, patcher, billing,
 * push, then downloader.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Application;

import kr.co.sysavan.ssiap.IapConfig;
import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.ssiap.StoreType;
import kr.co.sysavan.sspatcher.LogUtil;
import kr.co.sysavan.sspatcher.PatcherManager;
import kr.co.sysavan.sspush.PushManager;

public class BaseApplication extends Application {
  
  /** Init entire application state.
   */
  public static void initServices(Application app) {
    /** Book meta data
     */
    String[] bundledBookIds =  new String[] { "1", "2" };
    // The two arrays pair by index: one raw resource id per book id.
    int[] bundledBookRawIds = new int[] {
      RawIds.book01,
      RawIds.book02,
    };
    AppConfig.bundledBookIds = bundledBookIds;
    AppConfig.bundledBookRawIds = bundledBookRawIds;
    
    /** App Manager
     */
    AppManager.getInstance().init(app);

    /** SSPatcher lib
     */
    AppConfig.appCode = "ngkiap.kr";
    PatcherManager pm = PatcherManager.getInstance();
    // init is called on the singleton before it is configured with app info and auto patching.
    pm.init(app);
    pm.setAppInfo(AppConfig.installerUrl, AppConfig.appName);
    
    pm.setAutoPatch(true);

    /** SSIap lib
     */
    IapManager.init(app, AppConfig.store);
    
    /** SSPush lib
     */
    PushManager.setLaunchActivity(app, Act_IntroView.class.getName());
    // The push app name is the application's manifest label, read through PackageManager.
    PushManager.setAppName(app, 
        app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    PushManager.setNotificationIcon(app, DrawableIds.ic_ngk);
    PushManager.register(app, "__default__sender__id__", AppConfig.installerUrl);

    /** Book Downloader
     */
    DownloadManager.getInstance().setApplication(app);
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    
    LogUtil.enabled = true;
    AppConfig.appName = "YOUR_PATCHER_APP_NAME";
    AppConfig.installerUrl = "YOUR_PATCHER_APP_ID";
    AppConfig.language = "sysavan/ngkiap_kr_android_";
    AppConfig.store = StoreType.GoogleStoreV3;
    IapConfig.storeAppId = "";
    IapConfig.storeAppSecret = "";
    IapConfig.checkSignature = true;
    IapConfig.base64PublicKey = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
    AppConfig.debugMode = true;
    
    BaseApplication.initServices(this);
  }
  
  @Override
  public void onTerminate() {
    // Android calls onTerminate only in emulated process environments, so this release does not
    // run on production devices.
    LogUtil.info("inAppTest", "Application onTerminate!");
    IapManager.release();
    super.onTerminate();
  }

}
