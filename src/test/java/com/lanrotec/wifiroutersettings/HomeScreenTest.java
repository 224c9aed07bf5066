/*
 * Tests the home screen's buttons and the screens behind them: the router list with its search
 * filter, the in-app router page, help, and the Wi-Fi details screen. Robolectric shadows supply
 * the connectivity state, Wi-Fi connection info and DHCP values that the details screen reads, so
 * each test sets these before opening that screen. The button checks run twice, once with ads
 * unloaded and once after they load, because the two paths start screens differently.
 */
package com.lanrotec.wifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import adserver.AdServer;

import java.net.InetAddress;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class HomeScreenTest extends AppTestBase {

    /** Opens the home screen from the start screen's tap-to-start button. */
    static Activity openHome(Activity start) throws Exception {
        start.findViewById(R.id.btn_taptostart).performClick();
        return open(lastStarted());
    }

    static void assertOpens(Activity home, int button, Class<?> screen) {
        home.findViewById(button).performClick();
        // Each click must have started the expected screen by the time it returns, named by its
        // class as the intent's component.
        assertEquals(screen.getName(), lastStarted().getComponent().getClassName());
    }

    static void assertHomeButtonsOpenTheirScreens(Activity home) {
        // Cleared first, so the later check proves the router button itself sets the URL.
        Router_HomeActivity.routerUrl = null;
        assertOpens(home, R.id.defaultid, AllRouterActivity.class);
        assertOpens(home, R.id.gotorouter, WebActivity.class);
        assertEquals("http://tplinkwifi.net/", Router_HomeActivity.routerUrl);
        assertOpens(home, R.id.help, HelpActivity.class);
        assertOpens(home, R.id.start1, AboutRouterActivity.class);
    }

    @Test
    public void homeButtonsOpenTheirScreensDirectlyWithoutAds() throws Exception {
        // A missing ads file leaves the ad ids unloaded, so each button must start its screen with
        // no interstitial in between.
        AdServer.adsFile = Paths.get("missing.json");
        assertHomeButtonsOpenTheirScreens(openHome(launch()));
    }

    @Test
    public void homeButtonsOpenTheirScreensWhenTheInterstitialCloses() throws Exception {
        Activity start = launch();
        // Here the ids load first, so each button takes the interstitial path, and the screen must
        // still have started when the click returns.
        waitForAds();
        assertHomeButtonsOpenTheirScreens(openHome(start));
    }

    @Test
    public void routerListShowsEveryRouterFiltersByNameAndBackCloses() throws Exception {
        AllRouterActivity routers = (AllRouterActivity) open(new Intent(app(), AllRouterActivity.class));
        ListView list = routers.findViewById(R.id.allRouterData);
        // The expected rows come from the routersData resource array, which holds one string
        // sub-array per router.
        TypedArray data = app().getResources().obtainTypedArray(R.array.routersData);
        assertEquals(data.length(), list.getAdapter().getCount());
        String[] first = app().getResources().getStringArray(data.getResourceId(0, 0));
        String row = texts(list.getAdapter().getView(0, null, list));
        // texts joins the row's TextViews with newlines, so the row must show the first router's
        // strings in exactly the sub-array's order.
        assertEquals(String.join("\n", first) + "\n", row);

        ((EditText) routers.findViewById(R.id.etSearch)).setText(first[0]);
        // Filtering completes asynchronously, so the count is polled; searching the first router's
        // full name must match only that router.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith(first[0]));

        routers.findViewById(R.id.iv_back).performClick();
        assertTrue(routers.isFinishing());
    }

    @Test
    public void searchIgnoresCaseAndShowsNothingOrAllAgain() throws Exception {
        AllRouterActivity routers = (AllRouterActivity) open(new Intent(app(), AllRouterActivity.class));
        ListView list = routers.findViewById(R.id.allRouterData);
        EditText search = routers.findViewById(R.id.etSearch);
        // The count with an empty search, used later to prove that clearing the text restores
        // every router.
        int all = list.getAdapter().getCount();
        search.setText("LINK");
        // Matching ignores case and keeps the list's order, so three names containing "link" in
        // any case come back in resource order.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("TP-Link", ((RouterItem) list.getAdapter().getItem(0)).getName());
        assertEquals("D-Link", ((RouterItem) list.getAdapter().getItem(1)).getName());
        assertEquals("Linksys", ((RouterItem) list.getAdapter().getItem(2)).getName());
        search.setText("no such router");
        // A text that no name contains leaves zero rows, not the full list.
        waitFor(() -> list.getAdapter().getCount() == 0);
        search.setText("");
        waitFor(() -> list.getAdapter().getCount() == all);
    }

    @Test
    public void routerPageLoadsTheRouterUrl() throws Exception {
        Activity home = openHome(launch());
        home.findViewById(R.id.gotorouter).performClick();
        WebView web = open(lastStarted()).findViewById(R.id.webView);
        // The page loaded must be the URL the home button stored in Router_HomeActivity.routerUrl.
        assertEquals("http://tplinkwifi.net/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void helpShowsTheHelpTextAndBackCloses() throws Exception {
        Activity help = open(new Intent(app(), HelpActivity.class));
        // Searches all the text in the window, so the help string may sit in any TextView.
        assertTrue(texts(help.getWindow().getDecorView()).contains(help.getString(R.string.help_text)));
        help.findViewById(R.id.back).performClick();
        assertTrue(help.isFinishing());
    }

    static void wifi(NetworkInfo.State state) {
        // Registers a Wi-Fi NetworkInfo whose detailed state follows the given state: CONNECTED
        // maps to CONNECTED, and any other state maps to DISCONNECTED.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiDetailsShowTheConnectedNetwork() throws Exception {
        wifi(NetworkInfo.State.CONNECTED);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setMacAddress("02:00:00:12:34:56");
        shadowOf(info).setLinkSpeed(72);
        // setInetAddress is not public, so it is called by reflection to give the connection an IP
        // address.
        ReflectionHelpers.callInstanceMethod(info, "setInetAddress",
                ClassParameter.from(InetAddress.class, InetAddress.getByName("192.168.0.100")));
        WifiManager wifiManager = app().getSystemService(WifiManager.class);
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DHCP addresses are packed ints read lowest byte first, as the expected dns2 string shows
        // for 0x04040808.
        dhcp.dns1 = 0x08080808;
        dhcp.dns2 = 0x04040808;
        // The netmask is read in the same byte order, so three full bytes come out first and the
        // zero byte last.
        dhcp.netmask = 0x00ffffff;
        shadowOf(wifiManager).setDhcpInfo(dhcp);

        Activity about = open(new Intent(app(), AboutRouterActivity.class));
        assertEquals("Connected", text(about, R.id.wifistatus));
        assertEquals(ContextCompat.getColor(about, R.color.green),
                ((TextView) about.findViewById(R.id.wifistatus)).getCurrentTextColor());
        assertEquals("HomeNet", text(about, R.id.wifiname));
        assertEquals("192.168.0.100", text(about, R.id.ipaddress));
        assertEquals("02:00:00:12:34:56", text(about, R.id.macaddress));
        // The link speed of 72 must be shown with the " Mbps" unit appended.
        assertEquals("72 Mbps", text(about, R.id.wifispeed));
        assertEquals("8.8.8.8", text(about, R.id.dns1));
        assertEquals("8.8.4.4", text(about, R.id.dns2));
        assertEquals("255.255.255.0", text(about, R.id.mask));
        // Both the user name and the password are expected to read admin.
        assertEquals("admin", text(about, R.id.routerid));
        assertEquals("admin", text(about, R.id.routerpass));

        about.findViewById(R.id.refresh).performClick();
        // Refresh hides both cards at once and must show them again within 300 ms of looper time.
        assertEquals(View.GONE, about.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.card_view2).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, about.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.card_view2).getVisibility());

        about.findViewById(R.id.wifisetting).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, lastStarted().getAction());
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void wifiDownShowsDisconnectInRed() throws Exception {
        wifi(NetworkInfo.State.DISCONNECTED);
        Activity about = open(new Intent(app(), AboutRouterActivity.class));
        // The down state reads "Disconnect", not "Disconnected", and is drawn in the red colour.
        assertEquals("Disconnect", text(about, R.id.wifistatus));
        assertEquals(ContextCompat.getColor(about, R.color.red),
                ((TextView) about.findViewById(R.id.wifistatus)).getCurrentTextColor());
    }
}
