/*
 * Builder that passes the given message to GeneratedBuilderBase and adds nothing else.
 */
package unnamed;

public final class MessageWrapper extends GeneratedBuilderBase {

    public MessageWrapper(GeneratedMessageBase message) {
        super(message);
    }
}
