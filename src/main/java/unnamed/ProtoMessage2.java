/*
 * A protobuf-style message that holds presence bits, a count and a payload slot tagged by
 * payloadCase. The static setters mutate a message directly. A single default instance, registered
 * with PresenterHost on class load, serves builder creation and the dispatchMethod requests.
 */
package unnamed;

public final class ProtoMessage2 extends PresenterHost {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int presenceBits;
    private Object payload;
    private int count;
    private int payloadCase = 0;

    static {
        ProtoMessage2 instance = new ProtoMessage2();
        DEFAULT_INSTANCE = instance;
        PresenterHost.registerDefault(ProtoMessage2.class, instance);
    }

    public static ProtoMessage2Builder newBuilder() {
        return (ProtoMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPayload(ProtoMessage2 message, PayloadMessage payloadMessage) {
        message.payload = payloadMessage;
        // Case 3 records which kind of object payload currently holds.
        message.payloadCase = 3;
    }

    public static void setCount(ProtoMessage2 message, int i) {
        // Bit 0 marks count as set. The value is stored minus one, so setCount(m, 5) stores 4.
        message.presenceBits = 1 | message.presenceBits;
        message.count = i - 1;
    }

    // 0: initialized flag, 2: schema info, 3: new instance, 4: builder, 5: default instance
    @Override
    public final Object dispatchMethod(int i) {
        // The switch uses i minus one, so a call with i = 4 reaches case 3 and returns a new
        // instance. Unlisted codes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", KindVerifier.INSTANCE, OptionMessage.class, PayloadMessage.class,
                        DetailMessage.class};
                ProtoMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance,
                        "", objArr);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
