/*
 * Checks Ads against InterstitialAd as built here: an ad loads on the next main-looper pass and is
 * reported closed on the pass after show(). Each test builds one Ads on a launched SaveActivity
 * and reads the started intents from that activity's shadow.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenratec.Candy.Selife.Camera.Stickers.activity.SaveActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private SaveActivity activity = launch();
    private Ads ads = new Ads(activity);

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    private static SaveActivity launch() {
        return Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backFinishesAtOnceAndThroughALoadedAdEveryThirdTime() {
        idle();
        // A loaded ad shown starts the count again.
        ads.showInterstitial(SaveActivity.class);
        idle();
        for (int i = 0; i < 3; i++) {
            SaveActivity screen = launch();
            screen.onBackPressed();
            // The first two back presses finish at once; the third waits for the ad, which closes
            // on the next idle.
            assertEquals(i < 2, screen.isFinishing());
            idle();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void destinationOpensAtOnceWithoutAdElseAfterIt() {
        // No ad has loaded yet, so the destination opens at once.
        ads.showInterstitial(SaveActivity.class);
        assertNotNull(opened());
        ads.showInterstitial(new Intent(Intent.ACTION_VIEW));
        assertEquals(Intent.ACTION_VIEW, opened().getAction());
        idle();
        ads.showInterstitial(SaveActivity.class);
        // A loaded ad is showing, so the destination waits until it closes.
        assertNull(opened());
        idle();
        assertNotNull(opened());
        ads.showInterstitial(new Intent(Intent.ACTION_VIEW));
        assertNull(opened());
        idle();
        assertEquals(Intent.ACTION_VIEW, opened().getAction());
    }

    @Test
    public void adAloneShowsALoadedAdAndLoadsTheNext() {
        idle();
        ads.showInterstitial();
        ads.showInterstitial(SaveActivity.class);
        assertNotNull(opened());
        idle();
        // After this call the next showInterstitial opens its Class at once, so no loaded ad was
        // left.
        ads.selfInterstitial(new Intent(Intent.ACTION_VIEW));
        ads.showInterstitial(SaveActivity.class);
        assertNull(opened().getAction());
        idle();
        // Runs after a new ad has loaded, so this destination is held back.
        ads.showInterstitial(SaveActivity.class);
        assertNull(opened());
    }
}
