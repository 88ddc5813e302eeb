/*
 * Message class whose dynamicMethod switch answers the base class's requests. It returns the
 * memoized initialization state, schema info that names FlagEntry as an element type, new
 * instances, a builder, the shared default instance and a parser that is built lazily. The default
 * instance is registered with the base class when the class loads.
 */
package unnamed;

public final class FlagsMessage extends GeneratedMessageBase {
    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();
    private int bitField0;
    private ByteBlock defaultBytes = ByteBlock.EMPTY;
    /**
     * Field initializers run in declaration order, so label and extra both start as
     * ByteBlock.EMPTY.
     */
    private ByteBlock label = defaultBytes;
    private ByteBlock extra = label;
    private RepeatedList items = ArrayRepeatedList.EMPTY;
    private int bitField1;
    private FlagsModel model;
    /**
     * Starts at 2, a value that case 1 never writes, because case 1 stores only 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private static volatile MessageParser PARSER;

    static {
        GeneratedMessageBase.registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessageBase generatedMessageBase) {
        switch (MethodOrdinals.of(n)) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 1: {
                // A null argument records 0; any non-null argument records 1.
                this.memoizedIsInitialized = (byte)((generatedMessageBase == null) ? 0 : 1);
                return null;
            }
            case 2: {
                return new RawMessageInfo(FlagsMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", FlagEntry.class, "", "", "", "" });
            }
            case 3: {
                return new FlagsMessage();
            }
            case 4: {
                return new MessageBuilderImpl(FlagsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return FlagsMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser;
                if ((parser = FlagsMessage.PARSER) == null) {
                    synchronized (FlagsMessage.class) {
                        parser = FlagsMessage.PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            FlagsMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
