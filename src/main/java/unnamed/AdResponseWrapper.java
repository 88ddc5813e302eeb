package unnamed;

/**
 * Builder over the given generated message. It adds nothing to its base.
 */
public final class AdResponseWrapper extends GeneratedBuilderBase
{
    public AdResponseWrapper(final GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
