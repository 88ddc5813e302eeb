/*
 * Builder subclass that passes its message to the GeneratedBuilderBase constructor and adds
 * nothing.
 */
package unnamed;

public final class SampleQueueWrapper extends GeneratedBuilderBase {
    public SampleQueueWrapper(GeneratedMessageBase generatedMessage) {
        super(generatedMessage);
    }
}
