/*
 * Overlay that loads a URL in a web view added over the root layout. Back steps through the web
 * history and closes at its start. close removes the overlay and sends closeHandler message 0.
 */
package kr.co.sysavan.recommend;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import kr.co.sysavan.ngkiap_kr.LayoutIds;
import kr.co.sysavan.ngkiap_kr.ViewIds;

/**
 * The recommended-apps page in a web view laid over the root layout, with back and close
 * buttons. Closing removes it and sends an empty message to the close handler.
 */
public class RecommendAppsView {

    final Activity activity;
    final RelativeLayout rootLayout;
    Handler closeHandler;

    /** What the view was shown with: 1 T store, 3 Google Play, 0 other. */
    public int storeType;
    /** The caller's page mode (it passes 1); this view has one way of showing the page. */
    public int mode;
    View view;
    WebView webView;

    public RecommendAppsView(Activity activity, RelativeLayout rootLayout) {
        this.activity = activity;
        this.rootLayout = rootLayout;
    }

    public void setCloseHandler(Handler handler) {
        this.closeHandler = handler;
    }

    public void show(int storeType, String url, int mode) {
        this.storeType = storeType;
        this.mode = mode;

        // Inflated against the root for its layout parameters but not attached; addView then
        // attaches it full-size after the other children, so it draws over them.
        view = activity.getLayoutInflater().inflate(LayoutIds.recommend, rootLayout, false);
        rootLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView = (WebView) view.findViewById(ViewIds.wv_main);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        view.findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Back unwinds the page history first: after following two links, three presses
                // close the overlay.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    close();
                }
            }
        });
        view.findViewById(ViewIds.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                close();
            }
        });
    }

    void close() {
        rootLayout.removeView(view);
        // closeHandler must be set before any close, or this call fails with a null pointer.
        closeHandler.sendEmptyMessage(0);
    }
}
