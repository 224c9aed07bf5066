/*
 * Tests the launcher screen against the local ad server. It covers the visible buttons and the
 * cross-promotion row filled from the ads list. It checks the terms dialog with its link and its
 * memory of acceptance, and the fallbacks when the fetch fails, answers failure, drops connections
 * or returns fewer than twelve apps. It also covers the one-time download counter and the share,
 * rate, more-apps, ads, close-broadcast and back actions.
 */
package com.lanrotec.wifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import adserver.AdServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StartScreenTest extends AppTestBase {

    @Test
    public void launchShowsTheStartButtons() throws Exception {
        Router_StartActivity activity = launch();
        // isShown needs the view and all its ancestors to be visible, so each button must be on
        // screen right after launch.
        for (int id : new int[]{R.id.btn_taptostart, R.id.btn_shareapp, R.id.btn_moreapp, R.id.rate, R.id.ads}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void crossPromotionRowShowsTheServersAppsAndOpensTheirStorePage() throws Exception {
        Router_StartActivity activity = launch();
        waitForAds();
        // These are the ids from the first entry of the served ads file.
        assertEquals("banner-wifianalyzer", AdConfig.admobBannerId);
        assertEquals("inter-wifianalyzer", AdConfig.admobInterstitialId);
        RecyclerView row = activity.findViewById(R.id.ad_recycle_view);
        // Rows bind only after the fetch answers, so the test waits for any child before reading
        // them.
        waitFor(() -> row.getChildCount() > 0);
        assertTrue(row.isShown());
        assertEquals(12, row.getAdapter().getItemCount());
        // Position 1 is the second entry of the served list.
        AdItemHolder second = (AdItemHolder) row.findViewHolderForAdapterPosition(1);
        assertEquals("Speed Test", second.titleView.getText().toString());
        second.itemView.performClick();
        assertEquals("market://details?id=com.example.speedtest", lastStarted().getDataString());
    }

    @Test
    public void policyDialogLinksEntryElevensPolicyAndCancelClosesTheStartScreen() throws Exception {
        Router_StartActivity activity = launch();
        // The terms dialog appears only after the ads answer arrives, so the test polls for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Terms of Service", shadowOf(dialog).getTitle().toString());
        String text = texts(dialog.getWindow().getDecorView());
        assertTrue(text.contains("Your prior permission."));
        assertTrue(text.contains("If you click on Accept, you acknowledge"));
        // No brace may remain in the text, so every placeholder in the policy text must have been
        // filled.
        assertFalse(text.contains("{"));
        // The link must be the policy address from the served list, not the default one.
        assertTrue(links(dialog.getWindow().getDecorView()).contains("http://ads.example/privacy/networktools.html"));

        // After the looper runs the click's work, Cancel must have finished the start screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedPolicyIsNotShownAgain() throws Exception {
        Router_StartActivity activity = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Reset so waitForAds waits for the second launch's own fetch instead of returning at
        // once.
        AdConfig.admobLoaded = false;
        launch();
        waitForAds();
        // Only the first launch's dialog was ever shown, so acceptance is remembered across
        // launches.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void failedFetchShowsTheDefaultPolicyAndNoAppRow() throws Exception {
        // With no ads answer, the dialog falls back to the default policy link, the ids stay
        // unloaded and the app row stays hidden.
        AdServer.adsFile = Paths.get("missing.json");
        Router_StartActivity activity = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(links(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains(AdConfig.privacyPolicyUrl));
        assertFalse(AdConfig.admobLoaded);
        assertFalse(activity.findViewById(R.id.ll_localad).isShown());
    }

    /** Has the stand-in server answer the ads request with this text. */
    static void serveAds(String json) throws Exception {
        // The temp file is removed when the JVM exits, and adsFile is pointed at it so the next
        // request reads this text.
        File file = File.createTempFile("ads", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        AdServer.adsFile = file.toPath();
    }

    @Test
    public void serverAnsweringFailureShowsTheDefaultPolicy() throws Exception {
        // A well-formed reply with success 0 is treated as a failure, so the default policy is
        // shown.
        serveAds("{\"success\":0,\"data\":[]}");
        launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(links(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains(AdConfig.privacyPolicyUrl));
    }

    @Test
    public void droppedConnectionsShowTheDefaultPolicyOnceAfterTheLastRetry() throws Exception {
        AdServer.adsFile = Paths.get("stubs"); // a folder: the server closes the connection unanswered
        launch();
        // Waits for the HTTP library's fifth retry log, then for the dialog, then drains the
        // looper; exactly one dialog proves the failure was handled once, after the last retry,
        // and not once per attempt.
        waitFor(() -> ShadowLog.getLogsForTag("AsyncHttpRH").stream()
                .anyMatch(log -> log.msg.equals("Request retry no. 5")));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        drainRequests();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void listShorterThanTwelveShowsNoPolicyAndMoreAppsAsksForInternet() throws Exception {
        // Builds a reply with only the first three apps of the served file, keeping all its other
        // fields.
        JSONObject ads = new JSONObject(new String(Files.readAllBytes(AdServer.adsFile), "UTF-8"));
        JSONArray three = new JSONArray();
        for (int i = 0; i < 3; i++) {
            three.put(ads.getJSONArray("data").get(i));
        }
        serveAds(ads.put("data", three).toString());

        Router_StartActivity activity = launch();
        waitForAds();
        RecyclerView row = activity.findViewById(R.id.ad_recycle_view);
        assertEquals(3, row.getAdapter().getItemCount());
        // With fewer than twelve apps, no terms dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.findViewById(R.id.btn_moreapp).performClick();
        // More apps then shows the no-internet toast instead of opening a page.
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLaunchSendsTheDownloadCountOnce() throws Exception {
        // The server's count for the package may already be above zero, so the test compares
        // against the value before launch.
        int before = AdServer.downloadCount(PACKAGE);
        launch();
        // The toast text confirms the counter request was answered.
        waitFor(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, AdServer.downloadCount(PACKAGE));

        AdConfig.admobLoaded = false;
        launch();
        waitForAds();
        // A second launch must leave the count unchanged, so the counter is sent only once.
        assertEquals(before + 1, AdServer.downloadCount(PACKAGE));
    }

    @Test
    public void tapToStartOpensHomeDirectlyAndThroughTheInterstitial() throws Exception {
        Router_StartActivity activity = launch();
        // Before the ad ids load, the tap opens home directly; after waitForAds it must still
        // reach home, this time through the interstitial path.
        activity.findViewById(R.id.btn_taptostart).performClick();
        assertEquals(Router_HomeActivity.class.getName(), lastStarted().getComponent().getClassName());

        waitForAds();
        activity.findViewById(R.id.btn_taptostart).performClick();
        assertEquals(Router_HomeActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void tapToStartOnASecondStartScreenBeforeItsFetchOpensHome() throws Exception {
        launch();
        waitForAds();
        // This second start screen's fetch fails, so its tap must open home even though the first
        // screen had already loaded the ids.
        AdServer.adsFile = Paths.get("missing.json");
        launch().findViewById(R.id.btn_taptostart).performClick();
        assertEquals(Router_HomeActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        launch().findViewById(R.id.btn_shareapp).performClick();
        Intent chooser = lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("WiFi Router Settings", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }

    @Test
    public void rateOpensTheAppsStorePage() throws Exception {
        launch().findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + PACKAGE, lastStarted().getDataString());
    }

    @Test
    public void moreAppsOpensEntryElevensPage() throws Exception {
        Router_StartActivity activity = launch();
        waitForAds();
        activity.findViewById(R.id.btn_moreapp).performClick();
        // Once the list loads, more apps opens the page address taken from the served list.
        assertEquals("http://ads.example/moreapps/networktools.html", lastStarted().getDataString());
    }

    @Test
    public void adsButtonWithoutAdsRelaunchesTheStartScreen() throws Exception {
        // Without loaded ads, the ads button restarts the start screen with no transition
        // animation.
        launch().findViewById(R.id.ads).performClick();
        Intent intent = lastStarted();
        assertEquals(Router_StartActivity.class.getName(), intent.getComponent().getClassName());
        // A bitwise test, because other flags may be set on the intent as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }

    @Test
    public void closeBroadcastFinishesTheStartScreen() throws Exception {
        Router_StartActivity activity = launch();
        // The action must match the one the start screen listens for, and idling delivers the
        // broadcast.
        app().sendBroadcast(new Intent("ACTION_CLOSE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensTheExitScreen() throws Exception {
        launch().onBackPressed();
        assertEquals(Router_ExitActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void nativeAdSlotShowsLoadingThenTheStandInsAnswer() throws Exception {
        assertNativeAdSlotLoadsThenAnswers(launch());
    }
}
