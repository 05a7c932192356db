/*
 * Drives the app under Robolectric through the StartApp helpers: each test starts the launcher,
 * taps every entry in SCREENS by its label and inspects the screen that opens. The checks cover
 * the URL each screen loads, its WebView settings and toolbar logo, pull-to-refresh and its
 * indicator, and back navigation through page history. Each row pairs a label with the screen it
 * must open, so a launcher list reordered without matching screens fails here.
 */
package com.torvovio.BUSTourTravel;

import static com.torvovio.BUSTourTravel.StartApp.launcher;
import static com.torvovio.BUSTourTravel.StartApp.tap;
import static com.torvovio.BUSTourTravel.StartApp.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Every screen's WebView must report exactly this user-agent string.
     */
    static final String UA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";

    // the launcher's entry, the screen it opens, the portal page that screen loads, JavaScript on
    static final Object[][] SCREENS = {
            {"Login", Main2ActivityLogin.class, "https://payments.agency.example", true},
            {"Tiket KAI", Main2ActivityTiketKai.class, "https://booking.travelportal.example/booking/flights/page/formagen.php?s=agentsite.example&d=pesawat-hotel-antarjemput-registeragen-umroh-bustravel", true},
            {"Hotel", Main2ActivityHotel.class, "https://booking.agency.example/booking/flights/page/formagen.php?s=partner.example&d=pesawat-kereta-antarjemput-registeragen-umroh-bustravel", true},
            {"Bus", Main2ActivityBus.class, "https://booking.agency.example/booking/flights/page/formagen.php?s=partner.example&d=hotel-kereta-antarjemput-registeragen-umroh-pesawat", true},
            {"Rent Car", Main2ActivityRentCar.class, "https://booking.travelportal.example/booking/flights/page/formagen.php?s=agentsite.example&d=pesawat-hotel-kereta-registeragen-umroh-bustravel", true},
            {"Paket Tour", Main2ActivityPaketTour.class, "https://transaksi.travelportal.example/login.php?id=AGENT_ID", true},
            {"Umroh", Main2ActivityUmroh.class, "https://travelportal.example/umroh/", false},
            {"Pulsa", Main2ActivityPulsa.class, "https://travelportal.example/pulsa/", true},
            {"PPOB", Main2ActivityPPOB.class, "https://payments.agency.example/ppob/", true},
            {"MCash", Main2ActivityMcash.class, "https://payments.agency.example/mcash/", true},
            {"MMBC Express", Main2ActivityMmbcExpress.class, "https://payments.agency.example/mmbcexpress/", true},
            {"Cek Pesawat", Main2ActivityCekPesawat.class, "https://agency.example/getbook/print.php", true},
            {"Cek Vocer", Main2ActivityCekVocer.class, "https://agency.example/getbook/printhotel.php", true},
    };

    @Test
    public void eachEntryOpensItsScreenOnItsPortalPage() {
        // The launcher is started from the package's launch intent, as a phone would do it.
        Activity launcher = launcher();
        // Equal counts mean no launcher entry goes untested and no row here is missing from the
        // launcher.
        assertEquals(SCREENS.length, StartApp.menu(launcher).getCount());
        for (Object[] row : SCREENS) {
            String entry = (String) row[0];
            Activity screen = tap(launcher, entry);
            // Each assertion takes the entry label as its message, so a failure names the row.
            assertEquals(entry, row[1], screen.getClass());

            WebView webView = webView(screen);
            WebSettings settings = webView.getSettings();
            // The shadow WebView fetches nothing, so this is the exact URL the screen passed to
            // loadUrl.
            assertEquals(entry, row[2], shadowOf(webView).getLastLoadedUrl());
            assertEquals(entry, UA, settings.getUserAgentString());
            // The boxed Boolean in row[3] must match; only Umroh expects JavaScript off.
            assertEquals(entry, row[3], settings.getJavaScriptEnabled());
            assertTrue(entry, settings.getLoadWithOverviewMode());
            assertTrue(entry, settings.supportZoom() && settings.getBuiltInZoomControls());
            // Built-in pinch zoom stays on, but the on-screen zoom buttons must be hidden.
            assertFalse(entry, settings.getDisplayZoomControls());

            ActionBar actionBar = ((AppCompatActivity) screen).getSupportActionBar();
            int logo = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO;
            // Masking with both flags ignores any other display options, while still requiring
            // both of these bits to be set.
            assertEquals(entry, logo, actionBar.getDisplayOptions() & logo);
            Toolbar toolbar = (Toolbar) screen.findViewById(android.support.v7.appcompat.R.id.action_bar);
            // The recorded source resource id proves the logo was inflated from ic_launcher, not
            // from some other drawable.
            assertEquals(entry, R.drawable.ic_launcher, shadowOf(toolbar.getLogo()).getCreatedFromResId());
        }
    }

    @Test
    public void pullToRefreshReloadsAndTheIndicatorFollowsThePageLoad() throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, which has no
        // getter. Reflection reads it so the test can fire onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        Activity launcher = launcher();
        for (Object[] row : SCREENS) {
            String entry = (String) row[0];
            Activity screen = tap(launcher, entry);
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh);
            WebView webView = webView(screen);
            ShadowWebView shadow = shadowOf(webView);

            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // Each screen is freshly started, so exactly one reload is expected.
            assertEquals(entry, 1, shadow.getReloadInvocations());

            shadow.getWebChromeClient().onProgressChanged(webView, 30);
            // A partial progress of 30 means the page is still loading, so the indicator must be
            // on.
            assertTrue(entry, swipe.isRefreshing());
            shadow.getWebViewClient().onPageFinished(webView, (String) row[2]);
            // A finished page must turn the indicator off.
            assertFalse(entry, swipe.isRefreshing());

            shadow.getWebChromeClient().onProgressChanged(webView, 30);
            // Null request and error are passed, so the screen's error handler must not rely on
            // their contents.
            shadow.getWebViewClient().onReceivedError(webView, (WebResourceRequest) null, (WebResourceError) null);
            // A failed load must also clear the indicator rather than leave it spinning.
            assertFalse(entry, swipe.isRefreshing());
        }
    }

    @Test
    public void backGoesBackInThePageHistory() {
        Activity launcher = launcher();
        for (Object[] row : SCREENS) {
            String entry = (String) row[0];
            Activity screen = tap(launcher, entry);
            ShadowWebView shadow = shadowOf(webView(screen));
            // Fakes an earlier page, so the WebView reports that it can go back.
            shadow.setCanGoBack(true);

            screen.onBackPressed();
            assertEquals(entry, 1, shadow.getGoBackInvocations());
            // Back must step the WebView back once and keep the activity open rather than
            // finishing it.
            assertFalse(entry, screen.isFinishing());
        }
    }
}
