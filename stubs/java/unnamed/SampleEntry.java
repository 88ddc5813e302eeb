package unnamed;

/** Stand-in for GMA queued signal entry */
public class SampleEntry {
    public final Object value;

    public SampleEntry(Object value) {
        this.value = value;
    }
}
