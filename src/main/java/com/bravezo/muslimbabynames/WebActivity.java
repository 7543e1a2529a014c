/*
 * Opens the address passed under URI_LINK in a WebView with JavaScript and zoom enabled, showing
 * load progress in the window's progress bar.
 */
package com.bravezo.muslimbabynames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebActivity extends Activity {

	public static final String URI_LINK = "UriLink";
    private String uri;

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws; the progress
        // feature is then switched on.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.web);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        Intent i = getIntent();
        // Callers must put the address under URI_LINK; it is read once here and passed straight to
        // loadUrl.
        uri = i.getStringExtra(URI_LINK);

        WebView webview = (WebView) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient() {
          public void onProgressChanged(WebView view, int progress) {
            // Activities and WebViews measure progress with different scales.
            // The progress meter will automatically disappear when we reach 100%
            WebActivity.this.setProgress(progress * 100);
          }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.loadUrl(uri);

    }
        
}
