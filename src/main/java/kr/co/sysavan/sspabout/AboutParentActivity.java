/*
 * Displays one web page inside an activity whose layout and view ids come from the app's LayoutIds
 * and ViewIds. The web view is created in onCreate and kept in a field so the key handler can walk
 * its history.
 */
package kr.co.sysavan.sspabout;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.sysavan.ngkiap_kr.LayoutIds;
import kr.co.sysavan.ngkiap_kr.ViewIds;

/**
 * Shows the page at the "url" extra in a web view, with a back button that closes the activity.
 * Links open inside the web view; the back key goes back in it before closing.
 */
public class AboutParentActivity extends Activity {

    protected WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.about_parent);

        webView = (WebView) findViewById(ViewIds.about_web);
        // Without a client, the web view would hand link clicks to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));

        findViewById(ViewIds.about_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // The key is consumed in both branches, so the system never handles this back press as
            // well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
