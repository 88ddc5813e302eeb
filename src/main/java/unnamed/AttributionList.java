/*
 * Message type holding a repeated list of AttributionItem values in zzd. addItem swaps the list
 * for a mutable copy before it adds anything. dynamicMethod answers the message runtime by method
 * kind: it returns the initialization flag, the message info built with gd3, a new instance, a
 * builder, the shared default instance, or a lazily created parser.
 */
package unnamed;

public final class AttributionList extends GeneratedMessageBase {

    public static final int CURRENT_VERSION = 1;

    private static volatile MessageParser PARSER;

    // field names are resolved reflectively through the message info
    private ProtoList zzd = ProtoUtil.EMPTY;

    private static final AttributionList DEFAULT_INSTANCE = new AttributionList();

    static {
        GeneratedMessageBase.registerDefaultInstance(AttributionList.class, DEFAULT_INSTANCE);
    }

    public static AttributionListBuilder newBuilder() {
        return (AttributionListBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    /**
     * If the current list is not mutable, as with the shared ProtoUtil.EMPTY, it is first replaced
     * by a mutable copy. That copy asks for double the current size, so a list of 3 asks for
     * capacity 6.
     */
    public static void addItem(AttributionList list, AttributionItem item) {
        if (!((AbstractProtoList) list.zzd).mutable) {
            int size = list.zzd.size();
            list.zzd = list.zzd.mutableCopyWithCapacity(size + size);
        }
        list.zzd.add(item);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase instance) {
        MessageParser parser;

        switch (StringFormats.methodKind(method)) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", AttributionItem.class};
                instance = DEFAULT_INSTANCE;

                return new gd3(instance, "", objects);

            case 3:
                return new AttributionList();

            case 4:
                return new AttributionListBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                parser = AttributionList.PARSER;

                // Double-checked locking. The volatile field lets later calls skip the lock. The
                // second read inside the lock stops two threads from each installing their own
                // parser.
                if (parser == null) {

                    synchronized (AttributionList.class) {
                        parser = AttributionList.PARSER;

                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            AttributionList.PARSER = parser;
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
