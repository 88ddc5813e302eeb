package unnamed;

/** Stand-in for ExoPlayer queue snapshot (its periods) */
public interface QueueSnapshot {
    PeriodList periods();
}
