/*
 * Runs the store screen. onCreate locks landscape, loads the layout, starts analytics and sound,
 * records the long and short screen sides in static fields, loads BookCatalog, then builds the
 * banner, help overlay, top menu and purchase state in that order and finally handles any stored
 * push text. The help page and item preview sit over the item list; while the black curtain is up
 * AnimationTicker is detached, and hideOverlays or onResume attach it to the window's decor view
 * again. As IapListener, onRestored pushes restored purchases into the catalog, list and banner.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Set;

import kr.co.sysavan.common.AppContext;
import kr.co.sysavan.halib.ImageDrawable;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.ssiap.IapConfig;
import kr.co.sysavan.ssiap.IapListener;
import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.ssiap.IapStrings;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.PatcherManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Act_MainView extends Activity implements IapListener {

    /**
     * Public and static, written on each onCreate and shared by every instance.
     */
    public static int screenLong;
    public static int screenShort;

    RelativeLayout rootLayout;
    private RelativeLayout bannerFrame;

    View blackCurtain;
    ItemPreview itemPreview;
    ItemListView itemList;
    RelativeLayout helpView;
    RelativeLayout topMenu;
    BannerView banner;
    private AppLauncher pendingTask;

    long lastBackPressTime = 0;

    private void initPurchase() {
        IapManager.getInstance().setActivity(this);
        IapManager.getInstance().setListener(this);
        // A restore runs only when IapManager reports none has happened yet, and then with the
        // progress message.
        if (!IapManager.getInstance().isRestored()) {
            refreshPurchase(true);
        }
    }

    // 메뉴를 초기화 함.
    private void initMenu() {

        // AppContext gets the application before the item list is attached.
        AppContext.init(getApplication());

        itemList = (ItemListView) findViewById(ViewIds.layout_item_list);
        itemList.attach(this);

        blackCurtain = findViewById(ViewIds.v_blackcutton);

        // 미리보기 화면 초기화.
        itemPreview = new ItemPreview(this);

        // The smaller ratio against 1024 by 768 keeps the preview within the screen; 1920 by 1080
        // gives min(1.875, 1.406) = 1.406.
        float px = Math.min(screenLong/1024.0f, screenShort/768.0f);
        ViewScaler.scaleView(px, itemPreview, true);

        rootLayout.addView(itemPreview);

        // Added hidden; showItemPreview binds it and hideOverlays hides it again.
        itemPreview.setVisibility(View.INVISIBLE);
        itemPreview.findViewById(ViewIds.btn_preview_close).setOnClickListener(new MainResetClickListener(this));


        // 상단 메뉴 초기화
        topMenu = (RelativeLayout) findViewById(ViewIds.rl_top_menu);
        ImageView btnBodlebook = (ImageView) topMenu.findViewById(ViewIds.btn_bodlebook);

        SlideshowDrawable d = new SlideshowDrawable();
        int fongIds[] = {
                DrawableIds.fong0001,
                DrawableIds.fong0002,
                DrawableIds.fong0003,
                DrawableIds.fong0004,
                DrawableIds.fong0005,
                DrawableIds.fong0006,
                DrawableIds.fong0007,
                DrawableIds.fong0008,
                DrawableIds.fong0009,
                DrawableIds.fong0010,
                DrawableIds.fong0011,
                DrawableIds.fong0012,
                DrawableIds.fong0013,
                DrawableIds.fong0014,
                DrawableIds.fong0015,
                DrawableIds.fong0016,
                DrawableIds.fong0017,
                DrawableIds.fong0018,
                DrawableIds.fong0019,
                DrawableIds.fong0020,
                DrawableIds.fong0021,
                DrawableIds.fong0022,
                DrawableIds.fong0023,
                DrawableIds.fong0024,
                DrawableIds.fong0025,
                DrawableIds.fong0026,
                DrawableIds.fong0027,
                DrawableIds.fong0028,
                DrawableIds.fong0029,
                DrawableIds.fong0030,
                DrawableIds.fong0031,
                DrawableIds.fong0032,
                DrawableIds.fong0033,
        };

        for(int i = 0; i < fongIds.length; ++i) {
            // Every third frame, starting with the first, is skipped: indices 0, 3, ..., 30 drop
            // out, leaving 22 of the 33 images in the slideshow.
            if(i % 3 == 0) continue;
            d.addImage(ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), fongIds[i], false, true));
        }
        btnBodlebook.setImageDrawable(d);
        btnBodlebook.setOnClickListener(new BodlebookClickListener(this));

        topMenu.findViewById(ViewIds.btn_recommend).setOnClickListener(new MoreAppsClickListener(this));
        topMenu.findViewById(ViewIds.btn_help).setOnClickListener(new MainShowClickListener(this));
    }

    private void consumePushMessage() {
        PatcherManager patcher = PatcherManager.getInstance();

        patcher.setActivity(this);

        RelativeLayout rl_root = (RelativeLayout) findViewById(ViewIds.rl_root);
        if (!patcher.showPushPopup(rl_root)) {
        }

        // Clears the push text stored by Act_IntroView whatever showPushPopup returned, so a later
        // onCreate does not find it again.
        AppConfig.extraInfo = null;
    }

    private void initMainAnalytics() {
        Analytics analytics = Analytics.getInstance();
        analytics.setServerUrl("http://analytics.example/q.php");
        analytics.init(getApplication(), AppConfig.installerUrl, AppConfig.appName);

        PatcherManager.getInstance().loadAppInfo();
        // Launch analytics go out only when loadAppInfo yields app info; otherwise the config
        // stays unset.
        if(PatcherManager.getInstance().getAppInfo() != null) {
            analytics.setConfig(PatcherManager.getInstance().getAppInfo().analyticsConfig);
            analytics.sendLaunch();
        }
    }

    void initBanner() {
        bannerFrame = (RelativeLayout) findViewById(ViewIds.rl_banner_frame);
        banner = new BannerView(this);
        // The banner scales by the long side alone: a 1920-pixel long side gives 1.875.
        float px = screenLong/1024.0f;
        ViewScaler.scaleView(px, banner, true);
        bannerFrame.addView(banner);

        BookCatalog bc = BookCatalog.getInstance();
        // Needs BookCatalog loaded first, which onCreate does before calling this.
        banner.bind(this, bc.packageItem);
    }

    void initHelp() {
        helpView = (RelativeLayout)View.inflate(this, LayoutIds.help, null);
        float px = Math.min(screenLong/1024.0f, screenShort/768.0f);
        ViewScaler.scaleView(px, helpView, false);
        helpView.setVisibility(View.INVISIBLE);
        rootLayout.addView(helpView);

        ImageView btnHelp1 = (ImageView)helpView.findViewById(ViewIds.btn_help_sub1);
        ImageView btnHelp2 = (ImageView)helpView.findViewById(ViewIds.btn_help_sub2);
        ImageView btnHelp3 = (ImageView)helpView.findViewById(ViewIds.btn_help_sub3);
        // The tags are the 1-based page numbers that showHelpPage takes.
        btnHelp1.setTag(1);
        btnHelp2.setTag(2);
        btnHelp3.setTag(3);
        MainClickListener helpClickListener = new MainClickListener(this);
        // Page 3 is selected before any listener is set, so the help overlay opens on its third
        // page.
        showHelpPage(3);
        btnHelp1.setOnClickListener(helpClickListener);
        btnHelp2.setOnClickListener(helpClickListener);
        btnHelp3.setOnClickListener(helpClickListener);

        ImageView btnHelpClose = (ImageView)helpView.findViewById(ViewIds.btn_help_close);
        btnHelpClose.setOnClickListener(new MainToggleClickListener(this));

        ImageView btnQa = (ImageView)helpView.findViewById(ViewIds.btn_qa);
        btnQa.setOnClickListener(new MainCloseClickListener(this));

        ImageView btnReinstall = (ImageView)helpView.findViewById(ViewIds.btn_reinstall);
        btnReinstall.setOnClickListener(new MainHideViewClickListener(this));
    }

    // n: 1부터 시작하는 도움말 페이지 번호
    void showHelpPage(int n) {
        // The arrays run 0 to 2 for pages 1 to 3; an n outside 1..3 turns every button off and
        // hides every page.
        View helpViews[] = {
                helpView.findViewById(ViewIds.layout_help_content_sub1),
                helpView.findViewById(ViewIds.layout_help_content_sub2),
                helpView.findViewById(ViewIds.layout_help_content_sub3),
        };
        ImageView buttons[] = {
                (ImageView)helpView.findViewById(ViewIds.btn_help_sub1),
                (ImageView)helpView.findViewById(ViewIds.btn_help_sub2),
                (ImageView)helpView.findViewById(ViewIds.btn_help_sub3),
        };
        int buttonResources[] = {
                DrawableIds.help_menu_text1_off,
                DrawableIds.help_menu_text2_off,
                DrawableIds.help_menu_text3_off,
        };
        int buttonResOn[] = {
                DrawableIds.help_menu_text1_on,
                DrawableIds.help_menu_text2_on,
                DrawableIds.help_menu_text3_on,
        };
        {
            for(int i = 0; i < 3; ++i) {
                int id = 0;
                if(n == i + 1) {
                    id = buttonResOn[i];
                } else {
                    id = buttonResources[i];
                }
                buttons[i].setImageDrawable(ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), id, false, true));
            }
        }
        // Unselected pages are GONE rather than INVISIBLE, so they take no layout space.
        for(int i = 0; i < 3; ++i) {
            if(n == i + 1) {
                helpViews[i].setVisibility(View.VISIBLE);
            } else {
                helpViews[i].setVisibility(View.GONE);
            }
        }
    }

    public void showItemPreview(StoreItem pv) {
        itemPreview.bind(this, pv);

        Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        // The curtain fades in over 300 ms, and MainPopupAnimationListener receives the
        // animation's events.
        a.setDuration(300);
        a.setAnimationListener(new MainPopupAnimationListener(this));
        blackCurtain.setVisibility(View.VISIBLE);
        blackCurtain.startAnimation(a);

        AnimationTicker.getInstance().attachView(null);
    }

    public void refreshPurchase(boolean showProgress) {
        // showProgress only picks the progress text and is passed on to RestoreResultHandler.
        if(showProgress) {
            IapStrings.progressMessage = getString(StringIds.info_ready_to_start);
        } else {
            IapStrings.progressMessage = getString(StringIds.ssiap_check_bought_history);
        }
        IapManager.getInstance().restore(new RestoreResultHandler(this, showProgress));
    }

    public void confirmPurchase(final StoreItem pv) {

        String confirmMsg = BookCatalog.getInstance().getConfig(
                "purchase_confirm_msg");
        // A missing or empty config leaves the current IapStrings and IapConfig values in place;
        // use_purchase_confirm is true only for "true" in any letter case, and any other text sets
        // it false.
        if (confirmMsg != null && confirmMsg.length() > 0) {
            IapStrings.purchaseConfirmMessage = confirmMsg;
        }

        String useConfirmStr = BookCatalog.getInstance().getConfig(
                "use_purchase_confirm");
        if (useConfirmStr != null && useConfirmStr.length() > 0) {
            IapConfig.usePurchaseConfirm = "true"
                    .equalsIgnoreCase(useConfirmStr);
        }
        Runnable purchaseRun = new PurchaseRunnable(this, pv);

        // 이미 보유한 아이탬들.
        Set<String> hasItems = new HashSet<String>(IapManager.getInstance().getOwnedItems());
        // 보유한 아이탬과 구매할 패키지가 포함하고 있는 아이탬의 교집합이 하나라도 있다면 경고를 띄움.
        hasItems.retainAll(pv.includedBookIds);
        if (hasItems.size() > 0) {
            String msg = getString(StringIds.package_item_include_other_item_warning);
            String yes = getString(StringIds.yes);
            // With only a positive button, backing out of the dialog skips the purchase.
            new AlertDialog.Builder(this).setMessage(msg)
                    .setPositiveButton(yes, new RunOnUiClickListener(this, purchaseRun))
                    .show();

        } else {
            purchaseRun.run();
        }
    }

    void openNotice() {

        // A JSON failure only drops the log event; the notice page still opens.
        try {
            JSONObject log = new JSONObject();
            log.put("event", "go_notice");
            log.put("time", Analytics.now());
            Analytics.getInstance().sendLog(log.toString());
        } catch (JSONException e) {
            // ignore.
        }

        String uid = Analytics.getInstance().getUserId("unknown");
        String noticeParams = "_" + uid;
        Intent intent = new Intent(this, Act_AboutView.class);
        // The URL is the notice URL followed by an underscore and the Analytics user id.
        intent.putExtra("url", AppConfig.getNoticeUrl() + noticeParams);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(LayoutIds.mainview);
        initMainAnalytics();

        SoundPlayer.getInstance().init(getApplicationContext());
        SoundPlayer.getInstance().loadSound(RawIds.bt, RawIds.bt);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Long and short sides ignore rotation; a 1080 by 1920 report still gives 1920 and 1080.
        screenLong = Math.max(display.getWidth(), display.getHeight());
        screenShort = Math.min(display.getWidth(), display.getHeight());

        Log.i("kkk", "screen = " + screenLong + " " + screenShort);

        rootLayout = (RelativeLayout) findViewById(ViewIds.rl_root);

        // Loaded before initBanner, which reads the catalog's package item.
        BookCatalog.getInstance().load(getApplication());

        // rootLayout and the screen sides must be set before these steps, which scale views and
        // add them to rootLayout; initPurchase comes last so itemList and banner exist when
        // onRestored uses them.
        initBanner();
        initHelp();
        initMenu();
        initPurchase();

        consumePushMessage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it closes an open help or preview overlay first and only
        // otherwise asks to exit; other keys get the default handling.
        boolean block = false;
        if (keyCode == KeyEvent.KEYCODE_BACK){
            block = true;
            if (helpView.getVisibility() == View.VISIBLE ||
                    itemPreview.getVisibility() == View.VISIBLE) {
                hideOverlays();
            } else {
                new AlertDialog.Builder(this).setTitle(StringIds.notice)
                        .setMessage(StringIds.confirm_exit_program)
                        .setPositiveButton(StringIds.yes, new ExitClickListener(this))
                        .setNegativeButton(StringIds.no, null).show();
            }
        }
        if(block) return true;
        return super.onKeyDown(keyCode, event);
    }

    public boolean isBlackCurtainVisible() {
        boolean ret = false;
        // INVISIBLE and GONE both count as hidden.
        if(blackCurtain.getVisibility() == View.VISIBLE) {
            ret = true;
        }
        return ret;
    }

    public void hideOverlays() {
        blackCurtain.setVisibility(View.INVISIBLE);
        itemPreview.setVisibility(View.INVISIBLE);
        helpView.setVisibility(View.INVISIBLE);
        // Preview pages are cleared and the list selection reset before AnimationTicker is
        // attached again.
        itemPreview.clearPages();

        itemList.deselectAll();
        AnimationTicker.getInstance().attachView(getWindow().getDecorView());
    }

    @Override
    public void onRestored() {
        // The catalog's purchase state is updated before the list is re-attached and the banner
        // refreshed, so both read the new state.
        BookCatalog.getInstance().updatePurchaseState();
        itemList.attach(this);
        banner.refreshState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Background music stops, AnimationTicker is detached and downloads pause; itemList is
        // null only while initMenu has not yet set it.
        AppManager.getInstance().stop();
        AnimationTicker.getInstance().attachView(null);

        if(itemList != null)
            itemList.pauseDownload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getInstance().play(RawIds.bgm, true);
        boolean attachTarget = true;
        // A visible curtain means an overlay is open, so the ticker stays detached as
        // showItemPreview left it.
        if(isBlackCurtainVisible()) {
            attachTarget = false;
        }
        if(attachTarget)
            AnimationTicker.getInstance().attachView(getWindow().getDecorView());
        else
            AnimationTicker.getInstance().attachView(null);

        if(itemList != null)
            itemList.startDownloads();
    }
}
