package io.pellalix.wavstudio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

/**
 * A job handed to WorkerService.start: the service starts in the foreground, holds its wake lock,
 * runs the job on its own thread and then stops itself.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerServiceTest {
    @Test
    public void runsTheJobInTheForegroundAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch done = new CountDownLatch(1);
        Thread[] jobThread = new Thread[1];
        WorkerService.start(app, () -> {
            jobThread[0] = Thread.currentThread();
            done.countDown();
        });

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WorkerService.class.getName(), started.getComponent().getClassName());

        WorkerService service = Robolectric.buildService(WorkerService.class, started).create().get();
        ShadowService shadow = shadowOf(service);
        assertEquals(104, shadow.getLastForegroundNotificationId());
        assertNotNull(shadow.getLastForegroundNotification());
        assertTrue(WorkerService.wakeLock.isHeld());

        assertTrue(done.await(5, TimeUnit.SECONDS));
        jobThread[0].join(5000);
        assertFalse(jobThread[0] == Thread.currentThread());
        assertTrue(shadow.isStoppedBySelf());

        service.onDestroy();
        assertFalse(WorkerService.wakeLock.isHeld());
    }
}
