package unnamed;

/** R8-merged Runnable of five objects and a kind: 2 = WorkManager's foreground update (completes its future); 0 = the converter's raw-input spinners; 1 = the editor record dialog buttons. */
public final class NotificationTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public NotificationTask(Object owner, Object first, Object second, Object third, Object fourth, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The foreground info (third) is taken over by the updater (owner); the update's
                // future (first) completes unless it was cancelled.
                ListenableFutureResult future = (ListenableFutureResult) first;
                if (!future.isCancelled()) {
                    future.set(null);
                }
                return;
            }
            case 1: {
                // The editor's record dialog (owner): record button (first) shows the state,
                // save (third) needs something recorded, pause (fourth) needs a recording.
                PlaybackSession recorder = ((io.pellalix.wavstudio.activities.EditorActivity) owner).recorder;
                ((android.widget.ImageButton) first).setImageResource(recorder.recording
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_btn_speak_now);
                ((android.view.View) third).setEnabled(!recorder.recording && recorder.file.length() > 0L);
                ((android.view.View) fourth).setEnabled(recorder.recording);
                return;
            }
            case 0: {
                // The converter's raw-input options (owner): encoding (first), sample rate
                // (second), endianness (third) and channels (fourth) of a headerless input.
                io.pellalix.wavstudio.activities.ConverterActivity activity = (io.pellalix.wavstudio.activities.ConverterActivity) owner;
                java.util.ArrayList<String> encodings = new java.util.ArrayList<>();
                for (int id : AudioFormat.RAW.encodingIds) encodings.add(ReflectionHelper.encodingName(id));
                java.util.ArrayList<String> rates = new java.util.ArrayList<>();
                for (int rate : AudioConstants2.standardSampleRates) rates.add(Integer.toString(rate));
                java.util.ArrayList<String> endianness = new java.util.ArrayList<>();
                for (int id : AudioFormat.RAW.endiannessIds) endianness.add(ArrayUtils2.endiannessName(id));
                java.util.ArrayList<String> channels = new java.util.ArrayList<>();
                channels.add(activity.getString(io.pellalix.wavstudio.R.string.mono));
                channels.add(activity.getString(io.pellalix.wavstudio.R.string.stereo));
                Object[] spinners = {first, second, third, fourth};
                java.util.List<?>[] lists = {encodings, rates, endianness, channels};
                for (int i = 0; i < 4; i++) {
                    ((android.widget.Spinner) spinners[i]).setAdapter(new android.widget.ArrayAdapter<>(activity,
                            android.R.layout.simple_spinner_dropdown_item, lists[i]));
                }
                // 44100 Hz is the usual rate of raw PCM.
                ((android.widget.Spinner) second).setSelection(rates.indexOf("44100"));
                return;
            }
            default:
                return;
        }
    }
}
