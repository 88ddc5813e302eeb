/*
 * Builder that only forwards a message instance to the generated builder base constructor.
 */
package unnamed;

public final class ProtoBuilderWrapper extends GeneratedBuilderBase {
    public ProtoBuilderWrapper(GeneratedMessageBase instance) {
        super(instance);
    }
}
