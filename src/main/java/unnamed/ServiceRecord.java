/*
 * Message type with two ints, a long and an nb3 field. dynamicMethod answers the message runtime
 * by method kind: it returns the initialization flag, the message info built with gd3, a new
 * instance, a builder, the shared default instance, or a lazily created parser.
 */
package unnamed;

public final class ServiceRecord extends GeneratedMessageBase {

    private static volatile MessageParser PARSER;

    // field names are resolved reflectively through the message info
    private int zzc;

    private int zzd;

    private long zze;

    private nb3 zzf = nb3.b;

    private static final ServiceRecord DEFAULT_INSTANCE = new ServiceRecord();

    static {
        GeneratedMessageBase.registerDefaultInstance(ServiceRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase instance) {
        MessageParser parser;

        switch (StringFormats.methodKind(method)) {
            case 0:
                return (byte) 1;

            case 2:
                // FieldTypes.BYTES is the only non-string entry. The array goes to gd3 together
                // with the default instance, in this order.
                Object[] objects = {"", "", FieldTypes.BYTES, "", ""};
                instance = DEFAULT_INSTANCE;

                return new gd3(instance, "", objects);

            case 3:
                return new ServiceRecord();

            case 4:
                // The builder is a MessageBuilderImpl wrapping the default instance.
                return new MessageBuilderImpl(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                parser = ServiceRecord.PARSER;

                // Double-checked locking. The volatile field lets later calls skip the lock, and
                // the second read under the lock stops two threads from each installing their own
                // parser.
                if (parser == null) {

                    synchronized (ServiceRecord.class) {
                        parser = ServiceRecord.PARSER;

                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            ServiceRecord.PARSER = parser;
                        }
                    }
                }

                return parser;

            default:
                break;
        }
        // Method kinds not handled above, such as 1, end in a NullPointerException from throw
        // null.
        throw null;
    }
}
