package unnamed;

/**
 * Builder over the given generated message. It adds nothing to its base.
 */
public final class AdRequestWrapper extends GeneratedBuilderBase
{
    public AdRequestWrapper(final GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
