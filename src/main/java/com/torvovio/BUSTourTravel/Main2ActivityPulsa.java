/*
 * Presents a single remote page in a WebView under a swipe-to-refresh container. onCreate wires
 * the layout, the WebView settings and two callback objects before it calls loadUrl, so the first
 * load already reports to the spinner. Both callbacks reach the spinner through the
 * swipeRefreshLayout field. onRefresh reloads the page, and back either navigates history or
 * exits.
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

public class Main2ActivityPulsa extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    WebView webViewPulsa;
    String newUA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    String URL = "https://travelportal.example/pulsa/";
    WebSettings webSettings;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_pulsa);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        webViewPulsa = findViewById(R.id.web_viewpulsa);
        // Routes the pull gesture to onRefresh below, which reloads whatever page the WebView
        // currently shows.
        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings=webViewPulsa.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webViewPulsa.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewPulsa.setScrollbarFadingEnabled(false);
        // Requests from this WebView then send the fixed newUA string in place of the platform
        // default agent.
        webSettings.setUserAgentString(newUA);
        webSettings.setJavaScriptEnabled(true);
        webViewPulsa.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // This is true while progress is below 100: 75 keeps the spinner turning and 100
                // hides it.
                swipeRefreshLayout.setRefreshing(progress < 100);
            }
        });

        webViewPulsa.setWebViewClient(
                new WebViewClient() {
                    public void onReceivedError(
                            WebView view, WebResourceRequest request, WebResourceError error) {
                        // Clearing the spinner here as well as in onPageFinished keeps a failed
                        // request from leaving it on.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

        );
        webViewPulsa.loadUrl(URL);
    }

    public void onRefresh() {
        webViewPulsa.reload();
    }
    @Override
    public void onBackPressed() {
        // canGoBack is true after following a link inside the page, and back then returns there
        // instead of leaving.
        if(webViewPulsa.canGoBack()){
            webViewPulsa.goBack();
        } else {
            finish();
            System.exit(0);
        }
    }
}
