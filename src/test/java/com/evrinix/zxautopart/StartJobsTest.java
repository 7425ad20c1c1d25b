/*
 * Robolectric tests of how the launcher continues from its consent dialog. Accepting on a first
 * run (no "time" preference) leads after a one-second delay to NavigationActivity and then to
 * SwitchActivity. Accepting with "time" already stored goes straight to SwitchActivity. Cancelling
 * finishes the launcher and starts nothing. The "guideSplash" and "time" preferences are the state
 * the tests read and preset.
 */
package com.evrinix.zxautopart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zx.basecore.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog and first-run guide, from the launcher. */
public class StartJobsTest extends AppTestCase {

    /**
     * Checks that the newest dialog is showing and that the screen carries the agreement text
     * before returning the dialog. A missing dialog then fails here with a message, not later on a
     * click.
     */
    private Dialog consent(StartActivity start) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("consent dialog shown", d != null && d.isShowing());
        assertTrue(screenText(start).contains("用户协议"));
        return d;
    }

    @Test
    public void firstLaunchAcceptShowsGuideThenSwitch() {
        StartActivity start = launch(StartActivity.class);
        consent(start).findViewById(R.id.btn_sure).performClick();
        // The read defaults to true, so this passes only if accepting stored false.
        assertFalse(SharedPreferencesUtils.getBoolean(app(), "guideSplash", true));
        // Nothing has started yet, because the move on waits for the one-second delay advanced
        // below.
        assertNull("waits a second", nextStarted());
        advance(1000);
        NavigationActivity guide = follow(NavigationActivity.class);

        ViewPager pager = view(guide, R.id.viewpager);
        // Index 2 is taken as the last page. The test waits for the enter button to turn visible
        // rather than asserting it at once.
        pager.setCurrentItem(2);
        View enter = view(guide, R.id.btn_enter);
        waitUntil("enter button on the last page", () -> enter.getVisibility() == View.VISIBLE);
        enter.performClick();
        follow(SwitchActivity.class);
        // Leaving the guide stores "1", the same value the next test presets to skip the guide.
        assertEquals("1", SharedPreferencesUtils.getString(app(), "time", ""));
    }

    @Test
    public void laterLaunchGoesStraightToSwitch() {
        // With "time" already "1", the launch after consent skips the guide.
        SharedPreferencesUtils.saveString(app(), "time", "1");
        StartActivity start = launch(StartActivity.class);
        consent(start).findViewById(R.id.btn_sure).performClick();
        advance(1000);
        follow(SwitchActivity.class);
    }

    @Test
    public void cancelKeepsConsentPendingAndCloses() {
        StartActivity start = launch(StartActivity.class);
        consent(start).findViewById(R.id.btn_cancel).performClick();
        // The read defaults to false, so this passes only if "guideSplash" stays stored as true
        // after cancel.
        assertTrue(SharedPreferencesUtils.getBoolean(app(), "guideSplash", false));
        assertTrue(start.isFinishing());
        // Two seconds, well past the one-second delay, so a next activity would have started by
        // now.
        advance(2000);
        assertNull(nextStarted());
    }
}
