/*
 * Shows the title and page passed in its Intent. jumpWebActivity writes the two extras that
 * onCreate reads back.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenrotor.mall.R;

/**
 * Shows a title and loads a url in a WebView.
 */
public class WebActivity extends Activity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    /**
     * Both values travel as extras under the private keys; getStringExtra gives null for any extra
     * that is missing.
     */
    public static void jumpWebActivity(Activity activity, String title, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is turned on so that scripted pages run.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
