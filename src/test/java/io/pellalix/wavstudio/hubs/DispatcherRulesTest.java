package io.pellalix.wavstudio.hubs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import io.pellalix.wavstudio.widget.RecorderWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionRunnable;
import unnamed.AudioState;
import unnamed.TaskRunner;

/** Rules of the merged dispatchers that the editor's session save and the widget rest on. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopPlaying() {
        AudioState.playing = false;
    }

    /** ActionRunnable 14 (after saving a session) deletes the files not listed among those kept. */
    @Test
    public void sessionPruningDeletesOnlyUnlistedFiles() throws Exception {
        File kept = folder.newFile("kept.session");
        File stale = folder.newFile("stale.session");
        ArrayList<File> found = new ArrayList<>(Arrays.asList(kept, stale));

        new ActionRunnable(found, 14, new String[]{kept.getAbsolutePath()}).run();

        assertTrue(kept.exists());
        assertFalse(stale.exists());
    }

    /** TaskRunner 23 redraws the widget every 20 ms while it plays, and stops once it does not. */
    @Test
    public void widgetRedrawLoopRunsOnlyWhilePlaying() {
        Context context = RuntimeEnvironment.getApplication();
        RecorderWidget widget = new RecorderWidget();
        TaskRunner redraw = new TaskRunner(widget, context, 23, false);
        AudioState.playing = true;
        redraw.run();
        assertTrue(widget.handler.hasCallbacks(redraw));
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        assertTrue(widget.handler.hasCallbacks(redraw));

        AudioState.playing = false;
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        assertFalse(widget.handler.hasCallbacks(redraw));
    }
}
