package unnamed;

public final class MessageBuilder extends zb3 {

    public MessageBuilder(final bc3 instance) {
        super(instance);
    }
}
