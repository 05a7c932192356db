/*
 * Loads a fixed payment page into a WebView placed in a pull-to-refresh layout. onCreate sets the
 * WebView up and hooks a chrome client to progress and a page client to finish and error, so the
 * swipe spinner tracks each load, then calls loadUrl. The gesture reloads the current page, and
 * Back uses WebView history before leaving.
 */
package com.torvovio.BUSTourTravel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Main2ActivityMmbcExpress extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    String newUA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    WebView webViewMmbcekspress;
    WebSettings webSettings;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only the first load in onCreate uses this address.
     */
    String URL = "https://payments.agency.example/mmbcexpress/";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the views with ids swipe_refresh and web_viewmmbcekpress; a missing id leaves a
        // null field and a crash on first use.
        setContentView(R.layout.activity_main2_mmbc_express);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // The id string differs in spelling from the field name, so a rename must match the layout
        // id exactly.
        webViewMmbcekspress = findViewById(R.id.web_viewmmbcekpress);
        // Set up the refresh listener
        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings = webViewMmbcekspress.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webViewMmbcekspress.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewMmbcekspress.setScrollbarFadingEnabled(false);
        webSettings.setUserAgentString(newUA);
        webSettings.setJavaScriptEnabled(true);
        // Clients go on before loadUrl so the first page's progress is seen.
        webViewMmbcekspress.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Show the refresh indicator while the page loads
                swipeRefreshLayout.setRefreshing(progress < 100);
            }
        });
        webViewMmbcekspress.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // A failed load may not reach 100, so the spinner is cleared here too.
                swipeRefreshLayout.setRefreshing(false);
            }

            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        webViewMmbcekspress.loadUrl(URL);
    }

    @Override
    public void onRefresh() {
        // Reloads the page now shown; the spinner the gesture started is stopped by the clients.
        webViewMmbcekspress.reload();

    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView's pages first; when none remain, the activity finishes and
        // System.exit(0) ends the process.
        if (webViewMmbcekspress.canGoBack()) {
            webViewMmbcekspress.goBack();
        } else {
            finish();
            System.exit(0);
        }
    }

}
