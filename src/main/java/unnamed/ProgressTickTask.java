/*
 * Runnable for an AudioExportTask that either hides the request UI or shows export progress and
 * reschedules itself. The mode given at construction fixes which one.
 */
package unnamed;

public final class ProgressTickTask implements Runnable {
    public final int mode;
    public final AudioExportTask owner;

    public ProgressTickTask(AudioExportTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Mode 0 hides once and does not reschedule; every other mode keeps repeating.
        switch (mode) {
            case 0:
                owner.request.hide();
                break;
            default:
                AudioExportTask task = owner;
                // Rounds the 0-1 progress to a whole percent: 0.456 gives 45.6 + 0.5 = 46.1,
                // truncated to 46.
                int percent = (int) (task.exporter.progress * 100d + 0.5);
                String status = task.context.getString(2131952058);
                task.request.showProgress(status, percent);
                // Reposts this same instance every 50 ms, so the updates only stop when the
                // callback is removed from that handler.
                task.exporter.handler.postDelayed(this, 50L);
                break;
        }
    }
}
