package unnamed;

/** Stand-in for GMA signal value holder */
public class SampleEntryHolder {
    public Object value;
}
