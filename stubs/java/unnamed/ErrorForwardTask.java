package unnamed;

import android.util.Pair;
import java.io.IOException;

/** Stand-in for ExoPlayer forwarded load error event */
public class ErrorForwardTask implements Runnable {
    public final MediaEventForwarder forwarder;
    public final Pair period;
    public final LoadEventInfo info;
    public final MediaLoadData data;
    public final IOException error;
    public final boolean canceled;

    public ErrorForwardTask(MediaEventForwarder forwarder, Pair period, LoadEventInfo info, MediaLoadData data, IOException error, boolean canceled) {
        this.forwarder = forwarder;
        this.period = period;
        this.info = info;
        this.data = data;
        this.error = error;
        this.canceled = canceled;
    }

    @Override
    public void run() {
    }
}
