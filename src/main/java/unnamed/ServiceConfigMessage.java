/*
 * Generated message with config, options and version fields. Setters store a value and set a
 * presence bit, and getters substitute the type's default instance for an unset submessage.
 * dynamicMethod answers the base class's numbered requests for schema, new instances, builders,
 * the default instance and the parser. The static block creates and registers the default instance
 * that the factories here read from.
 */
package unnamed;

public final class ServiceConfigMessage extends GeneratedMessageBase {

    private ConfigMessage config_;
    private static final ServiceConfigMessage DEFAULT_INSTANCE;
    private int bitField0_;

    private OptionsMessage options_;
    private static volatile MessageParser PARSER;

    private int version_;


    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    public static void setConfig(ServiceConfigMessage message, ConfigMessage value) {
        message.config_ = value;
        // Bit 1 marks config as set and setOptions uses bit 2, so both flags can coexist in
        // bitField0_.
        message.bitField0_ |= 1;
    }

    public static void setOptions(ServiceConfigMessage message, OptionsMessage value) {
        message.options_ = value;
        message.bitField0_ |= 2;
    }


    public static ServiceConfigBuilder newBuilder() {
        return (ServiceConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }


    public static ServiceConfigMessage parseFrom(MessageInput input, ExtensionTable extensions) throws MessageParseException {
        return (ServiceConfigMessage) GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, input, extensions);
    }


    public final ConfigMessage getConfig() {
        ConfigMessage config = this.config_;
        // An unset config reads as the shared default instance rather than null.
        if (config == null) {
            config = ConfigMessage.getDefaultInstance();
        }

        return config;
    }


    public final OptionsMessage getOptions() {
        OptionsMessage options = this.options_;
        if (options == null) {
            options = OptionsMessage.getDefaultInstance();
        }

        return options;
    }


    public final int getVersion() {
        return this.version_;
    }


    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase other) {
        switch (CompatUtils.toIndex(method)) {
            // Index 0 returns 1. Any index without a case reaches throw null, which raises a
            // NullPointerException.
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ServiceConfigMessage();
            case 4:
                return new ServiceConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read again under the class lock,
                // so concurrent first calls create a single parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ServiceConfigMessage.class) {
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
        ServiceConfigMessage instance = new ServiceConfigMessage();

        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(ServiceConfigMessage.class, instance);
    }
}
