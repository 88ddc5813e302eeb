package io.pellalix.wavstudio.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdContainer;
import unnamed.ScreenSpec;

/** A screen's banner slot: put into the screen's ad frame, paused and resumed with the screen. */
@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {

    @Test
    public void bannerFollowsScreenPauseAndResume() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdContainer ads = new AdContainer(activity);
        ads.attachView(frame, ScreenSpec.PORTRAIT);
        assertEquals(1, frame.getChildCount());
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(ads.banner.active);

        controller.pause();
        ads.pause();
        assertFalse(ads.banner.active);
        controller.resume();
        ads.resume();
        assertTrue(ads.banner.active);

        // Attaching again (the screen re-creating its frame) keeps one banner.
        ads.attachView(frame, ScreenSpec.PORTRAIT);
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void adsTurnedOffLeaveTheFrameHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("inflate_ad_containers", false).commit();
        FrameLayout frame = new FrameLayout(activity);
        AdContainer ads = new AdContainer(activity);
        ads.attachView(frame, null);
        assertEquals(0, frame.getChildCount());
        assertEquals(View.GONE, frame.getVisibility());
        ads.pause();
        ads.resume();
    }
}
