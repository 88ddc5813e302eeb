package unnamed;

/** One stage of a reverb channel. */
public class ReverbStage {
    public void reset() {
    }
}
