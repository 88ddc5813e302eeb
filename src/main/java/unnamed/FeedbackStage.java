package unnamed;

/** A reverb stage that feeds back its output. */
public class FeedbackStage extends ReverbStage {
    public float feedback;
}
