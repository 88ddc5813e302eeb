/*
 * Message class with one shared default instance, registered with the base class when the class
 * loads. Its dynamicMethod switch answers the base class's requests for initialization status,
 * schema info, new instances, builders, the default instance and a parser that is created lazily.
 * The setters are static and record that a field is present by setting a bit in bitField0.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessageBase {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_FOUR = 4;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_SIX = 6;
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_EIGHT = 8;

    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();

    private ConfigSpec config;
    private int count;
    /**
     * The delay, timeout and retry fields start at 1000 rather than zero, so a message built
     * without setting them still holds 1000.
     */
    private int delayMs = 1000;
    private int bitField0;
    private int flags;
    private String name = "";
    private int timeoutMs = 1000;
    private int retryMs = 1000;
    private PayloadSpec payload;
    private static volatile MessageParser PARSER;

    static {
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static void setName(final ConfigMessage3 configMessage3, final String name) {
        // Bit 1 marks name as present and setConfig uses bit 8, so each field has its own bit.
        configMessage3.bitField0 |= 1;
        configMessage3.name = name;
    }

    public static void setConfig(final ConfigMessage3 configMessage3, final ConfigSpec config) {
        configMessage3.config = config;
        configMessage3.bitField0 |= 8;
    }

    public static ConfigMessage3 getDefaultInstance() {
        return ConfigMessage3.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessageBase generatedMessageBase) {
        // MethodOrdinals maps the incoming int to a case index; ordinal 1 has no case here, so it
        // reaches the default branch.
        switch (MethodOrdinals.of(n)) {
            case 0: {
                // This message always reports itself as initialized.
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(ConfigMessage3.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE});
            }
            case 3: {
                return new ConfigMessage3();
            }
            case 4: {
                return new ConfigMessage3Builder(ConfigMessage3.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage3.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser;
                // The volatile read skips the lock once PARSER is set, and the second read inside
                // the lock keeps two threads from each creating a parser.
                if ((parser = ConfigMessage3.PARSER) == null) {
                    synchronized (ConfigMessage3.class) {
                        parser = ConfigMessage3.PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            ConfigMessage3.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // throw null raises a NullPointerException for any ordinal not handled above.
                throw null;
        }
    }
}
