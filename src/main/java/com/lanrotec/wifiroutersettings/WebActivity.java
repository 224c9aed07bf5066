/*
 * Opens a full-screen WebView with JavaScript enabled and loads the URL that the home screen last
 * stored in a static field.
 */
package com.lanrotec.wifiroutersettings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the router's page, Router_HomeActivity.routerUrl, inside the app.
 */
public class WebActivity extends AppCompatActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL is read only here, in onCreate, so changing routerUrl after creation does not
        // reload the page.
        webView.loadUrl(Router_HomeActivity.routerUrl);
    }
}
