package unnamed;

/** Stand-in for ExoPlayer MediaPeriodId (period id, payload; resolve copies it for another period uid) */
public class MediaPeriodInfo {
    public long periodId;
    public Object payload;

    public MediaPeriodInfo resolve(Object newPayload) {
        MediaPeriodInfo copy = new MediaPeriodInfo();
        copy.periodId = periodId;
        copy.payload = newPayload;
        return copy;
    }
}
