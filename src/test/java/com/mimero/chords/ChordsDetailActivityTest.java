/*
 * Drives ChordsDetailActivity under Robolectric with song 2, "Paper Boats", opened before each
 * test. Main-thread tasks run only when the test idles the looper, so scroll steps, toasts and ad
 * callbacks are advanced by hand with idle. The helpers reach the action bar's menu through the
 * appcompat toolbar id, tap items with performIdentifierAction, and read which drawable an icon
 * was made from. The tests cover the page URL and title, autoscroll play and pause with its speed
 * controls, the chord chart dialog and PickChords, the external links, the back button and the
 * banner ad.
 */
package com.mimero.chords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChordsDetailActivityTest {

    private ActivityController<ChordsDetailActivity> controller;
    private ChordsDetailActivity activity;
    private WebView webView;

    @Before
    public void startSongPage() {
        // These extras copy the nested Bundle that MainActivity sends when a row is tapped.
        Bundle extras = new Bundle();
        extras.putString("EXTRA_QUOTE", "Paper Boats");
        extras.putString("EXTRA_NUM", "2");
        Intent intent = new Intent().putExtra("BUNDLE_EXTRAS", extras);
        controller = Robolectric.buildActivity(ChordsDetailActivity.class, intent).setup();
        activity = controller.get();
        webView = (WebView) activity.findViewById(R.id.webView);
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that time.
     */
    private void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private Menu actionBarMenu() {
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private void tap(int menuItemId) {
        // performIdentifierAction returns false when the id is not in the menu or nothing handles
        // it, so a missing item fails here instead of passing silently.
        assertTrue(actionBarMenu().performIdentifierAction(menuItemId, 0));
    }

    private void assertNoStepQueued() {
        idle(1000); // lets the scroll bars fade
        // A zero time means nothing is left scheduled, so no autoscroll step is still pending.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private int playIcon() {
        // The icon is compared by the resource id it was created from, which shows whether play or
        // pause is displayed.
        return shadowOf(actionBarMenu().findItem(R.id.action_play).getIcon()).getCreatedFromResId();
    }

    @Test
    public void loadsTheSongPageAndShowsItsTitle() {
        // The asset page is named after EXTRA_NUM, so "2" gives 2.html.
        assertEquals("file:///android_asset/2.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Paper Boats", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void playScrollsThePageAndASecondTapOrLeavingStopsIt() throws Exception {
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playIcon());
        tap(R.id.action_play);
        // Real time passes here, but the looper's clock does not.
        Thread.sleep(200);
        assertEquals(0, webView.getScrollY()); // the first step waits for the main thread too
        idle(1000);
        int scrolled = webView.getScrollY();
        assertTrue(scrolled > 0);
        assertEquals(R.drawable.ic_pause_white_24dp, playIcon());

        // The second tap pauses the scroll: the position must not move during the next second, and
        // no further step may stay queued.
        tap(R.id.action_play);
        idle(1000);
        assertEquals(scrolled, webView.getScrollY());
        assertEquals(R.drawable.ic_play_arrow_white_24dp, playIcon());
        assertNoStepQueued();

        tap(R.id.action_play);
        idle(1000);
        // Leaving the page while playing must also cancel the step that was queued.
        controller.pause().stop().destroy();
        assertNoStepQueued();
    }

    @Test
    public void speedPlusScrollsFasterAndSpeedMinusSlower() {
        tap(R.id.action_play);
        idle(1000);
        int normal = webView.getScrollY();

        // Five taps on action_stop raise the speed. The last toast is the only one checked.
        for (int i = 0; i < 5; i++) tap(R.id.action_stop);
        assertEquals("Speed +1", ShadowToast.getTextOfLatestToast());
        idle(1000);
        int faster = webView.getScrollY() - normal;
        // faster is what the page scrolled during the second idle second alone. It must beat the
        // first second by more than 3 pixels, and the message prints both values.
        assertTrue(normal + " then " + faster, faster > normal + 3);

        // Ten taps on action_minus must bring the speed below the raised speed, but the test does
        // not require it to fall below the starting speed.
        for (int i = 0; i < 10; i++) tap(R.id.action_minus);
        assertEquals("Speed -1", ShadowToast.getTextOfLatestToast());
        int before = webView.getScrollY();
        idle(1000);
        assertTrue(webView.getScrollY() - before < faster - 3);
    }

    @Test
    public void chordsOpensTheChartWhoseButtonsStartPickChordsAndCloseDismissesIt() {
        activity.findViewById(R.id.chordsbt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btf2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickChords.class.getName(), started.getComponent().getClassName());
        assertEquals("f2", started.getStringExtra("rs"));

        dialog.findViewById(R.id.closebt).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickChordsShowsEachKeysDiagramAndAsForAnUnknownKey() {
        // The last key, "x", is not a known chord and is expected to show the same diagram as "a".
        String[] keys = {"a", "a2", "b", "c", "c2", "d", "d2", "e", "f", "f2", "g", "g2", "x"};
        int[] diagrams = {R.drawable.a1, R.drawable.a2, R.drawable.b1, R.drawable.c1, R.drawable.c2,
                R.drawable.d1, R.drawable.d2, R.drawable.e1, R.drawable.f1, R.drawable.f2, R.drawable.g1,
                R.drawable.g2, R.drawable.a1};
        for (int i = 0; i < keys.length; i++) {
            Intent intent = new Intent(activity, PickChords.class).putExtra("rs", keys[i]);
            PickChords page = Robolectric.buildActivity(PickChords.class, intent).setup().get();
            ImageView image = (ImageView) page.findViewById(R.id.imageView2);
            // The key is the assertion message, so a failure names the key that broke.
            assertEquals(keys[i], diagrams[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void rateAndRequestOpenTheirOwnPages() {
        activity.findViewById(R.id.ratesbt).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mimero.chords", rate.getDataString());

        activity.findViewById(R.id.requestbt).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, request.getAction());
        assertEquals("http://songrequests.example/request/index.php", request.getDataString());
    }

    @Test
    public void backButtonClosesThePageButTheSystemBackKeyDoesNot() {
        // The system back key leaves the page open; only the on-screen back button finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.backbt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerTurnsVisibleOnceItsAdLoads() {
        // Only create() runs, so the banner can be checked before its load callback.
        ChordsDetailActivity page =
                Robolectric.buildActivity(ChordsDetailActivity.class, activity.getIntent()).create().get();
        View banner = page.findViewById(R.id.adView2);
        assertEquals(View.GONE, banner.getVisibility());
        // The ad's onAdLoaded is posted to the main looper, so only this idle makes the banner
        // visible.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
