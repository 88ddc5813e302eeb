package io.pellalix.wavstudio.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import io.pellalix.wavstudio.activities.ConverterActivity;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.activities.RecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdContainer;
import unnamed.AudioCodec;
import unnamed.PermissionUtils;
import unnamed.ScreenSpec;

/** A screen's banner slot: put into the screen's ad frame, paused and resumed with the screen. */
@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {

    @Test
    public void bannerFollowsItsFrameAndThePauseAndResumeOfEachScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.storagePermissions());
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class,
                AudioCodec.createIntent(app, new String[] {"/none.wav"})).setup();
        assertPausedWithTheScreen(editor, (AdContainer) editor.get().statusController.target);
        ActivityController<RecordActivity> recorder = Robolectric.buildActivity(RecordActivity.class).setup();
        assertPausedWithTheScreen(recorder, recorder.get().lifecycleHelper);
        ActivityController<ConverterActivity> converter = Robolectric.buildActivity(ConverterActivity.class).setup();
        AdContainer ads = converter.get().resumeHelper;
        assertPausedWithTheScreen(converter, ads);

        // The converter puts its banner into its ad frame.
        FrameLayout frame = ads.frame;
        assertEquals(1, frame.getChildCount());
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(ads.banner.active);
        converter.pause();
        assertFalse(ads.banner.active);
        converter.resume();
        assertTrue(ads.banner.active);
        // Attaching again (the screen re-creating its frame) keeps one banner.
        ads.attachView(frame, ScreenSpec.PORTRAIT);
        assertEquals(1, frame.getChildCount());
    }

    private static void assertPausedWithTheScreen(ActivityController<?> screen, AdContainer ads) {
        assertFalse(ads.paused);
        screen.pause();
        assertTrue(ads.paused);
        screen.resume();
        assertFalse(ads.paused);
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
