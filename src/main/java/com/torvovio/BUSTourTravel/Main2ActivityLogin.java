/*
 * Hosts a remote web page in a WebView with pull-to-refresh and a spinner tied to load progress.
 * onCreate applies settings and clients, then loads URL. Pulling down reloads the current page,
 * and Back walks the WebView history before the app closes. The swipe layout is shared by the
 * gesture listener and both clients, each of which sets or clears its spinner.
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

public class Main2ActivityLogin extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    String newUA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    WebView webViewLogin;
    WebSettings webSettings;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Loaded a single time in onCreate; reloads use the current page instead.
     */
    String URL = "https://payments.agency.example";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain views with ids swipe_refresh and web_viewrencar, which are
        // looked up below; a missing one gives null and a later crash.
        setContentView(R.layout.activity_main2_rent_car);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        webViewLogin = findViewById(R.id.web_viewrencar);
        // Set up the refresh listener
        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings = webViewLogin.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Built-in zoom is on for pinch gestures, but its buttons are not drawn.
        webSettings.setDisplayZoomControls(false);
        webViewLogin.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewLogin.setScrollbarFadingEnabled(false);
        webSettings.setUserAgentString(newUA);
        webSettings.setJavaScriptEnabled(true);
        // Attached before loadUrl so the first load already updates the spinner.
        webViewLogin.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Show the refresh indicator while the page loads
                swipeRefreshLayout.setRefreshing(progress < 100);
            }
        });
        webViewLogin.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                swipeRefreshLayout.setRefreshing(false);
            }

            public void onPageFinished(WebView view, String url) {
                // Clears the spinner once the page is done, covering loads whose progress stops
                // short of 100.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        webViewLogin.loadUrl(URL);
    }

    @Override
    public void onRefresh() {
        // Reloads the page now shown, which may no longer be URL after navigation.
        webViewLogin.reload();

    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first; with none left, the screen finishes and
        // System.exit(0) terminates the process.
        if (webViewLogin.canGoBack()) {
            webViewLogin.goBack();
        } else {
            finish();
            System.exit(0);
        }
    }

}
