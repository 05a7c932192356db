/*
 * Shows a payment page in a WebView with pull-to-refresh. onCreate finds the views, applies zoom,
 * viewport, scrollbar and user agent settings, enables JavaScript and attaches two clients before
 * loading URL. The swipe spinner follows page progress and is cleared on finish or error. Refresh
 * reloads the current page, and Back walks history before closing.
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

public class Main2ActivityMcash extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    String newUA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    WebView webViewMcash;
    /**
     * Kept as a field, but used only inside onCreate to apply the settings.
     */
    WebSettings webSettings;
    SwipeRefreshLayout swipeRefreshLayout;
    String URL = "https://payments.agency.example/mcash/";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_mcash);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Needs ids swipe_refresh and web_viewmcash in activity_main2_mcash; either missing makes
        // findViewById return null and the next call throw.
        webViewMcash = findViewById(R.id.web_viewmcash);
        // Set up the refresh listener
        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings = webViewMcash.getSettings();
        // With the wide viewport, pages are laid out at their own width and fitted to the screen
        // by zooming out.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webViewMcash.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewMcash.setScrollbarFadingEnabled(false);
        webSettings.setUserAgentString(newUA);
        webSettings.setJavaScriptEnabled(true);
        webViewMcash.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Show the refresh indicator while the page loads
                swipeRefreshLayout.setRefreshing(progress < 100);
            }
        });
        // Set before loadUrl; both callbacks below clear the spinner, so it stops on success and
        // on failure alike.
        webViewMcash.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                swipeRefreshLayout.setRefreshing(false);
            }

            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        webViewMcash.loadUrl(URL);
    }

    @Override
    public void onRefresh() {
        // Reloads the current page rather than URL; the clients turn the spinner off when it
        // completes.
        webViewMcash.reload();

    }

    @Override
    public void onBackPressed() {
        // Uses WebView history for Back while it exists; then finishes and calls System.exit(0),
        // ending the app process.
        if (webViewMcash.canGoBack()) {
            webViewMcash.goBack();
        } else {
            finish();
            System.exit(0);
        }
    }

}
