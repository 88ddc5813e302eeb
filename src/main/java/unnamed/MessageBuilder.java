/*
 * Builder subclass that only passes the given instance to its superclass.
 */
package unnamed;

public final class MessageBuilder extends GeneratedBuilderBase {

    public MessageBuilder(final GeneratedMessageBase instance) {
        super(instance);
    }
}
