/*
 * Loads one remote page into a WebView held in a pull-to-refresh layout and keeps the refresh
 * spinner in step with loading. onCreate finds both views, configures the WebView, and installs
 * two callbacks that switch the spinner through the shared swipeRefreshLayout field. It starts the
 * load last. Pulling down reloads the page, and the back key walks WebView history before exiting.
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

public class Main2ActivityPaketTour extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    WebView webViewPakettour;
    String newUA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    String URL = "https://transaksi.travelportal.example/login.php?id=AGENT_ID";
    WebSettings webSettings;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_paket_tour);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        webViewPakettour = findViewById(R.id.web_viewpakettour);
        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings=webViewPakettour.getSettings();
        // Wide viewport with overview mode opens a page wider than the screen zoomed out to its
        // full width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webViewPakettour.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewPakettour.setScrollbarFadingEnabled(false);
        webSettings.setUserAgentString(newUA);
        webSettings.setJavaScriptEnabled(true);
        webViewPakettour.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The spinner follows load progress: 40 gives true and 100 gives false.
                swipeRefreshLayout.setRefreshing(progress < 100);
            }
        });

        webViewPakettour.setWebViewClient(
                new WebViewClient() {
                    public void onReceivedError(
                            WebView view, WebResourceRequest request, WebResourceError error) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Finishing a page or receiving an error stops the spinner whatever the
                        // last progress value was.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

        );
        webViewPakettour.loadUrl(URL);
    }

    public void onRefresh() {
        webViewPakettour.reload();
    }
    @Override
    public void onBackPressed() {
        // Only when no WebView history remains does it close the activity and end the whole
        // process with exit code 0.
        if(webViewPakettour.canGoBack()){
            webViewPakettour.goBack();
        } else {
            finish();
            System.exit(0);
        }
    }
}
