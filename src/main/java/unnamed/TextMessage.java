/*
 * A protobuf-lite message with one string field, text_, which starts empty. A shared default
 * instance is registered when the class loads, and the builder, the parser and parseFrom all start
 * from it. The runtime asks s for what it needs by method index.
 */
package unnamed;

public final class TextMessage extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    private String text_ = "";

    static  {
        GeneratedMessageLite.registerDefaultInstance(TextMessage.class, DEFAULT_INSTANCE);
    }

    public static void setText(TextMessage message, String text) {
        // getClass throws NullPointerException on null, so a null text is refused before it is
        // assigned.
        text.getClass();
        message.text_ = text;
    }

    public static TextMessageBuilder newBuilder() {
        return (TextMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TextMessage parseFrom(nb3 data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (TextMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object s(int method, GeneratedMessageLite other) {
        switch (StringFormats.methodIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objectArray = new Object[]{""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            case 3:
                return new TextMessage();
            case 4:
                return new TextMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER creates exactly one parser,
                // lazily, even under concurrent calls.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TextMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ac3();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Throwing null raises a NullPointerException for any method index that has no
                // case.
                throw null;
        }
    }

    public final String getText() {
        return this.text_;
    }
}
