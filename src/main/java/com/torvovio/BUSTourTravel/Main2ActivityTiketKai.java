/*
 * Displays a fixed remote page in a WebView wrapped by a swipe-to-refresh layout. Here both views
 * are looked up before the action bar is configured. The WebView is then set up, given progress
 * and page callbacks that toggle the spinner through the swipeRefreshLayout field, and told to
 * load URL. Pull-to-refresh reloads the current page, and back either steps back in WebView
 * history or quits.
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

public class Main2ActivityTiketKai extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    WebView webViewKai;
    String newUA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    String URL = "https://booking.travelportal.example/booking/flights/page/formagen.php?s=agentsite.example&d=pesawat-hotel-antarjemput-registeragen-umroh-bustravel";
    WebSettings webSettings;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_tiket_kai);
        // Both views must be found before the listener and WebView settings below use them.
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        webViewKai = findViewById(R.id.web_view_kai);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings=webViewKai.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webViewKai.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewKai.setScrollbarFadingEnabled(false);
        webSettings.setUserAgentString(newUA);
        // JavaScript is turned on, so scripts in the loaded page run.
        webSettings.setJavaScriptEnabled(true);

        webViewKai.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Below 100 the spinner runs and at 100 it stops, so 99 still shows it.
                swipeRefreshLayout.setRefreshing(progress < 100);
            }
        });


        webViewKai.setWebViewClient(
                new WebViewClient() {
                    public void onReceivedError(
                            WebView view, WebResourceRequest request, WebResourceError error) {
                        // Clears the spinner on a load error, independently of the progress
                        // callback.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

        );
        webViewKai.loadUrl(URL);
    }

    public void onRefresh() {
        webViewKai.reload();
    }
    @Override
    public void onBackPressed() {
        if(webViewKai.canGoBack()){
            webViewKai.goBack();
        } else {
            // With no history left, finish closes this activity and System.exit(0) then ends the
            // app process.
            finish();
            System.exit(0);
        }
    }
}
