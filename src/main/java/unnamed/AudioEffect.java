package unnamed;

import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

/**
 * One effect or tool as the editor runs it (EditorTask 14, TrackTask, the preview player).
 * Streaming effects get prepare, then process per block of getBlockSize floats, then finish;
 * in-place effects do the whole job in applyInPlace.
 */
public interface AudioEffect {
    /** Called once after the last block. */
    void finish();

    /** Adds the effect's controls to the tool panel. */
    void addControls(ControlPanel panel);

    String getTitle();

    /** True for a tool with no panel: the editor asks for the channels (stereo) and applies it at once. */
    boolean needsChannelChoice();

    void setAudioObject(AudioObject audio);

    /** Called before the first block, with a reader over the same range. */
    void prepare(FloatFileReader reader);

    /** True when the effect runs over the whole file rather than the selection. */
    boolean isWholeFile();

    /** Floats per process call. */
    int getBlockSize();

    /** Sets the channels to work on; false when the effect ignores the channel choice. */
    boolean canHandle(boolean left, boolean right);

    /** True when applyInPlace does the whole job instead of prepare/process/finish. */
    boolean isInPlace();

    /** Processes interleaved floats; the result may have another length. */
    float[] process(float[] samples);

    void applyInPlace(FileChannel channel, SelectionRange selection, LoadCallback callback);
}
