/*
 * Drives the rating prompt end to end: CalledClass decides when SaveActivity shows it,
 * RateMeDialog handles the answers, and RateMeDialogTimer keeps the counts in shared preferences,
 * which the helpers edit directly. The tests check which answers set rate_type to -1, which mark
 * the app rated, and which intents are started.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import com.fenratec.Candy.Selife.Camera.Stickers.R;
import com.fenratec.Candy.Selife.Camera.Stickers.activity.SaveActivity;
import com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme.RateMeDialogTimer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {

    /**
     * The store link that RateMeDialog builds from this app's package name.
     */
    private static final String STORE = "market://details?id=com.fenratec.Candy.Selife.Camera.Stickers";

    private Context app = RuntimeEnvironment.getApplication();
    private SaveActivity activity;

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
        // rate_type is static, so without this reset it would carry into the next test.
        SaveActivity.rate_type = 0;
    }

    // Launches the screen and returns the rating dialog that it shows, or null.
    private Dialog launch() {
        // Each launch also bumps the stored launch count through onStart.
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        return dialog();
    }

    private Dialog dialog() {
        // Idling commits the fragment transaction before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return fragment == null ? null : fragment.getDialog();
    }

    private void firstLaunchDaysAgo(int days) {
        // Backdates the first launch: 3 days is 259,200,000 ms.
        app.getSharedPreferences("rate_me", 0).edit().putLong("install_date", System.currentTimeMillis() - days * 86400000L).apply();
    }

    /**
     * A rating set in code still shows the rate button, since onRatingChanged ignores fromUser.
     */
    private void rate(int stars) {
        ((RatingBar) dialog().findViewById(R.id.rateme_stars)).setRating(stars);
        dialog().findViewById(R.id.rateme_rate).performClick();
    }

    private Intent opened() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateUsOpensOnceThreeDaysAndSixLaunchesHavePassedUntilRated() {
        // Launch 1 stores the first launch time. Launches 2 to 5 have too few launches, launch 6
        // has only two days, launch 7 is opted out and launch 8 has rate_type -1.
        launch();
        firstLaunchDaysAgo(3);
        for (int i = 2; i <= 5; i++) {
            assertNull(launch());
        }
        firstLaunchDaysAgo(2);
        assertNull(launch());
        firstLaunchDaysAgo(3);
        RateMeDialogTimer.setOptOut(app, true);
        assertNull(launch());
        RateMeDialogTimer.setOptOut(app, false);
        SaveActivity.rate_type = -1;
        assertNull(launch());

        SaveActivity.rate_type = 0;
        // Launch 9 meets every condition and shows the dialog.
        launch();
        rate(4);
        assertNull(dialog());
        Intent store = opened();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // A high rating leaves rate_type alone; the later launch stays quiet because the app is
        // marked rated.
        assertEquals(0, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.wasRated(app));
        assertNull(launch());
    }

    @Test
    public void lowRatingAsksForFeedbackByMail() {
        launch();
        CalledClass.showRateMe(activity);
        rate(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(dialog());
        assertNull(opened());
        // Refusing feedback sets rate_type to -1 without marking the app rated.
        assertEquals(-1, SaveActivity.rate_type);
        assertFalse(RateMeDialogTimer.wasRated(app));

        SaveActivity.rate_type = 0;
        CalledClass.showRateMe(activity);
        rate(3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(dialog());
        Intent mail = opened();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // Sending feedback marks the app rated and leaves rate_type at 0.
        assertEquals(0, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.wasRated(app));
    }

    @Test
    public void sharedOrDismissedAnswersStopThePromptAndClearTheOptOut() {
        // Share, close and cancel each set rate_type to -1 and clear the opt-out, which
        // shouldShowRateDialog(0, 0) then reflects.
        launch();
        for (int answer = 0; answer < 3; answer++) {
            SaveActivity.rate_type = 0;
            RateMeDialogTimer.setOptOut(app, true);
            CalledClass.showRateMe(activity);
            if (answer == 0) {
                dialog().findViewById(R.id.rateme_share).performClick();
                Intent share = opened();
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
            } else if (answer == 1) {
                dialog().findViewById(R.id.rateme_close).performClick();
            } else {
                // Cancel takes the onCancel path, not finish.
                dialog().cancel();
            }
            assertNull(dialog());
            assertEquals(-1, SaveActivity.rate_type);
            assertTrue(RateMeDialogTimer.shouldShowRateDialog(app, 0, 0));
        }
    }
}
