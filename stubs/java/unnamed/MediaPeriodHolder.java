package unnamed;

import java.util.ArrayList;

/** Stand-in for ExoPlayer CompositeMediaSource child holder (periods, window and period keys, event emitter) */
public class MediaPeriodHolder {
    public final ArrayList mediaPeriods = new ArrayList();
    public Object windowKey;
    public Object periodKey;
    public Object emitter;
}
