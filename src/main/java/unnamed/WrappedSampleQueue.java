/*
 * Builder subclass that passes its message to the GeneratedBuilderBase constructor and adds
 * nothing.
 */
package unnamed;

public final class WrappedSampleQueue extends GeneratedBuilderBase {
    public WrappedSampleQueue(GeneratedMessageBase generatedMessage) {
        super(generatedMessage);
    }
}
