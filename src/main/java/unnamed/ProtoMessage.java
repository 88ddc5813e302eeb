/*
 * Message holding a name string and an optional metadata message, built around one shared default
 * instance that the static block registers with bc3.k. Builders, parsing and the s dispatch all
 * start from DEFAULT_INSTANCE, and only the metadata field is tracked in bitField.
 */
package unnamed;

import java.util.Objects;

public final class ProtoMessage extends bc3 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile cd3 PARSER = null;
    private int bitField;
    private String name_ = "";
    private MetadataMessage metadata_;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        bc3.k(ProtoMessage.class, defaultInstance);
    }

    /**
     * Sets bit 0 of bitField to record that metadata was set; null throws NullPointerException
     * before any field changes.
     */
    public static void setMetadata(ProtoMessage protoMessage, MetadataMessage metadata) {
        Objects.requireNonNull(metadata);
        protoMessage.metadata_ = metadata;
        protoMessage.bitField |= 1;
    }

    /**
     * Null throws NullPointerException; unlike metadata, setting the name leaves bitField
     * untouched.
     */
    public static void setName(ProtoMessage protoMessage, String str) {
        Objects.requireNonNull(str);
        protoMessage.name_ = str;
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.g();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage parseFrom(nb3 input, vb3 extensionRegistry) throws mc3 {
        return (ProtoMessage) bc3.o(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final String getName() {
        return this.name_;
    }

    @Override
    public final Object s(int i, bc3 message) {
        // Any ordinal without a case, including 1, reaches throw null, which raises
        // NullPointerException.
        switch (ArrayUtils2.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new gd3(protoMessage, "", objArr);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is re-read under the class lock, so
                // concurrent first calls create and publish only one ac3.
                cd3 messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ac3();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    /**
     * Never returns null: an unset field falls back to MetadataMessage's default instance.
     */
    public final MetadataMessage getMetadata() {
        MetadataMessage metadata = this.metadata_;
        return metadata == null ? MetadataMessage.getDefaultInstance() : metadata;
    }
}
