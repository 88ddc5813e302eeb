package unnamed;

/**
 * Writes raw PCM (ConversionSettings.sourceFile) into an audio file (targetFile). encode blocks
 * until done; cancel may come from another thread.
 */
public interface Encoder {

    void encode(ConversionSettings settings);

    /** 0..100 */
    int getProgress();

    void cancel();

    boolean isStopped();
}
