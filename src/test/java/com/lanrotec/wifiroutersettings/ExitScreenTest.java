/*
 * Tests the exit screen, reached by pressing back on the start screen. It covers the two-column
 * trending grid and its store links, and the bottom-sheet dialog whose yes finishes the screen and
 * whose no returns to the start screen. It also checks behaviour with ads off or a failed trending
 * fetch, and that a second round trip through both screens does not duplicate apps in either list.
 */
package com.lanrotec.wifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import adserver.AdServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class ExitScreenTest extends AppTestBase {

    /** Opens the exit screen the way the app does: back on the start screen. */
    static Router_ExitActivity openExit() throws Exception {
        // Back on the start screen records a start of the exit screen, and open then builds that
        // screen as the host would.
        launch().onBackPressed();
        return (Router_ExitActivity) open(lastStarted());
    }

    @Test
    public void trendingAppsShowInTwoColumnsAndOpenTheirStorePage() throws Exception {
        Router_ExitActivity exit = openExit();
        RecyclerView grid = exit.findViewById(R.id.ad_recycle_view_trending);
        // Waits for the fetched trending list to bind; four rows is the count the trending file
        // serves.
        waitFor(() -> grid.getChildCount() == 4);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 1 is the second row, and findViewHolderForAdapterPosition gives null if that
        // row is not laid out, which is why the test waits first.
        AdItemHolder second = (AdItemHolder) grid.findViewHolderForAdapterPosition(1);
        assertTrue(second.titleView.isShown());
        assertEquals("Router Manager", second.titleView.getText().toString());
        // The click must start a market intent whose data carries that row's package id.
        second.itemView.performClick();
        assertEquals("market://details?id=com.example.routermanager", lastStarted().getDataString());
    }

    static BottomSheetDialog showExitDialog(Router_ExitActivity exit) {
        // Back on the exit screen itself shows the confirmation sheet instead of leaving.
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheetDialog && dialog.isShowing());
        return (BottomSheetDialog) dialog;
    }

    @Test
    public void exitDialogYesClosesTheApp() throws Exception {
        Router_ExitActivity exit = openExit();
        showExitDialog(exit).findViewById(R.id.exit_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitDialogNoReturnsToTheStartScreen() throws Exception {
        Router_ExitActivity exit = openExit();
        BottomSheetDialog dialog = showExitDialog(exit);
        dialog.findViewById(R.id.exit_no).performClick();
        // Idling lets the dismissal and the new start run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Router_StartActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void secondRoundTripShowsEachAppOnce() throws Exception {
        Router_ExitActivity exit = openExit();
        waitFor(() -> ((RecyclerView) exit.findViewById(R.id.ad_recycle_view_trending)).getChildCount() == 4);
        showExitDialog(exit).findViewById(R.id.exit_no).performClick();
        Router_StartActivity start = (Router_StartActivity) open(lastStarted());
        RecyclerView row = start.findViewById(R.id.ad_recycle_view);
        waitFor(() -> row.getAdapter() != null);
        // Twelve again, after the second visit's fetch, shows the start screen's list was refilled
        // rather than appended to.
        assertEquals(12, row.getAdapter().getItemCount());

        start.onBackPressed();
        RecyclerView grid = open(lastStarted()).findViewById(R.id.ad_recycle_view_trending);
        waitFor(() -> grid.getAdapter() != null);
        // Four, the same count as on the first visit, shows the trending list did not grow on the
        // second fetch.
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void adsOffStillOpensTheExitScreenAndItsDialog() throws Exception {
        // Set before launching, so every screen sees ads off from the start.
        AdConfig.showAds = false;
        Router_ExitActivity exit = openExit();
        showExitDialog(exit).findViewById(R.id.exit_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void nativeAdSlotShowsLoadingThenTheStandInsAnswer() throws Exception {
        assertNativeAdSlotLoadsThenAnswers(openExit());
    }

    @Test
    public void failedTrendingFetchLeavesTheScreenAndDialogWorking() throws Exception {
        // A missing file makes the server answer with an error. The test waits for the logged "Not
        // Found" reply, so the failure has been handled before anything is checked.
        AdServer.trendingFile = Paths.get("missing.json");
        Router_ExitActivity exit = openExit();
        waitFor(() -> ShadowLog.getLogsForTag("Response : ").stream().anyMatch(log -> "Not Found".equals(log.msg)));
        RecyclerView grid = exit.findViewById(R.id.ad_recycle_view_trending);
        // A failed fetch leaves the grid without an adapter, yet the dialog still works.
        assertEquals(null, grid.getAdapter());
        showExitDialog(exit).findViewById(R.id.exit_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
