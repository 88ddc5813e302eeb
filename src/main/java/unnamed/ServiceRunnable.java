package unnamed;

import android.app.Service;

import io.pellalix.wavstudio.service.WidgetPlaybackService;
import io.pellalix.wavstudio.service.WidgetRecordingService;
import io.pellalix.wavstudio.service.WorkerService;

/**
 * The thread body of the foreground services that run one job (as ActivityHolder 20/21 for the
 * playback and recording services): run the service's static callback, then stop the service.
 * Kinds: 1 WidgetPlaybackService, 2 WidgetRecordingService, 4 WorkerService.
 */
public final class ServiceRunnable implements Runnable {
    public final int kind;
    public final Service service;

    public ServiceRunnable(int kind, Service service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        Object callback;
        switch (kind) {
            case 1:
                callback = WidgetPlaybackService.callback;
                break;
            case 2:
                callback = WidgetRecordingService.callback;
                break;
            default:
                callback = WorkerService.callback;
                break;
        }
        if (callback != null) {
            ((Runnable) callback).run();
        }
        service.stopSelf();
    }
}
