package unnamed;

public final class EmptyMessage extends GeneratedMessageBase {
    private static final EmptyMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;


    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static void parseFrom(MessageInput input, ExtensionTable extensions) throws MessageParseException {
        EmptyMessage message = (EmptyMessage) GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, input, extensions);
    }


    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase other) {
        switch (CompatUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new EmptyMessage();
            case 4:
                return new MessageBuilderImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParserImpl();
                            PARSER = parser;
                        }
                    }

                    return parser;
                }

                return parser;
            default:
                throw null;
        }
    }


    static {
        EmptyMessage instance = new EmptyMessage();

        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(EmptyMessage.class, instance);
    }
}
