package unnamed;

/** One channel of the reverb: its 64 stages. */
public class ReverbChannel {
    public final ReverbStage[] stages = new ReverbStage[64];

    public void reset() {
        for (ReverbStage stage : stages) {
            if (stage != null) {
                stage.reset();
            }
        }
    }
}
