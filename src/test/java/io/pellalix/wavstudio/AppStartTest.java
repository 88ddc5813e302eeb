package io.pellalix.wavstudio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import io.pellalix.wavstudio.activities.LoadActivity;
import io.pellalix.wavstudio.application.DefaultApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the Application, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DefaultApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("io.pellalix.wavstudio");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertTrue(launcher.activityInfo.name.endsWith(".LoadActivity"));
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, main).setup().get();
        assertFalse(activity.isFinishing());
    }
}
