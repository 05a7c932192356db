/*
 * Shows the fixed page at URL in a WebView inside a pull-to-refresh layout. onCreate sets up the
 * action bar logo, the WebView settings and two callback objects that share the swipeRefreshLayout
 * field. It then starts the load, so the spinner tracks it from the start. A pull reloads the
 * page, and back goes through WebView history before finishing and ending the process.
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

public class Main2ActivityRentCar extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener
{
    WebView webViewRencar;
    String newUA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    String URL = "https://booking.travelportal.example/booking/flights/page/formagen.php?s=agentsite.example&d=pesawat-hotel-kereta-registeragen-umroh-bustravel";
    WebSettings webSettings;
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_rent_car);

        // Shows the launcher icon as the action bar logo.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        webViewRencar = findViewById(R.id.web_viewrencar);
        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings=webViewRencar.getSettings();
        // Overview mode, together with the wide viewport on the next line, fits a wide page to the
        // screen width on first display.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Keeps pinch zoom but hides the zoom buttons enabled on the line above.
        webSettings.setDisplayZoomControls(false);
        webViewRencar.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewRencar.setScrollbarFadingEnabled(false);
        webSettings.setUserAgentString(newUA);
        webSettings.setJavaScriptEnabled(true);
        webViewRencar.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Each progress report sets the spinner: 30 turns it on and 100 turns it off.
                swipeRefreshLayout.setRefreshing(progress < 100);
            }
        });

        webViewRencar.setWebViewClient(
                new WebViewClient() {
                    public void onReceivedError(
                            WebView view, WebResourceRequest request, WebResourceError error) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

        );
        // Called after both clients are set, so this first load already updates the spinner.
        webViewRencar.loadUrl(URL);
    }

    public void onRefresh() {
        webViewRencar.reload();
    }
    @Override
    public void onBackPressed() {
        if(webViewRencar.canGoBack()){
            webViewRencar.goBack();
        } else {
            finish();
            System.exit(0);
        }
    }
}
