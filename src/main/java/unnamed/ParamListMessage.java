/*
 * Message type that holds a repeated list of ParamMessage items and an int bit field, built on
 * GeneratedMessageBase. The static initializer creates a single default instance and registers it.
 * It then serves as the prototype for parsing, builders and schema info. addItem and setBitField
 * are static mutators that take the message to change, and dynamicMethod answers framework
 * requests chosen by ordinal.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class ParamListMessage extends GeneratedMessageBase {
    private static final ParamListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private MessageList items = ArrayMessageList.EMPTY;

    static {
        ParamListMessage paramListMessage = new ParamListMessage();
        DEFAULT_INSTANCE = paramListMessage;
        GeneratedMessageBase.registerDefaultInstance(ParamListMessage.class, paramListMessage);
    }

    /**
     * Parsing can produce a partial message; it is returned only after checkMessageInitialized has
     * run on it.
     */
    public static ParamListMessage parseFrom(ByteArrayInputStream byteArrayInputStream, MessageExtensions extensions) throws MessageParseException {
        GeneratedMessageBase parsePartialFrom =
                GeneratedMessageBase.parsePartialFrom(DEFAULT_INSTANCE, new StreamInput(byteArrayInputStream), extensions);
        GeneratedMessageBase.checkMessageInitialized(parsePartialFrom);
        return (ParamListMessage) parsePartialFrom;
    }

    public static ParamListMessageBuilder newBuilder() {
        return (ParamListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addItem(ParamListMessage paramListMessage, ParamMessage item) {
        MessageList list = paramListMessage.items;
        // A list whose isMutable flag is false is replaced by a copy before the add, so the item
        // never goes into that list.
        if (!((BaseMessageList) list).isMutable) {
            int size = list.size();
            // The requested capacity is twice the current size, so size 3 asks for 6 and an empty
            // list asks for 0.
            paramListMessage.items = list.copyWithCapacity(size + size);
        }
        paramListMessage.items.add(item);
    }

    public static void setBitField(ParamListMessage paramListMessage, int i) {
        paramListMessage.bitField = i;
    }

    public final MessageList getItems() {
        return this.items;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase message) {
        // Ordinal 0 returns the byte 1, 2 the schema info, 3 a new message, 4 a builder on the
        // default instance, 5 the default instance and 6 the parser; ordinal 1 falls through to
        // the throw.
        switch (ArrayUtils2.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ParamMessage.class});
            case 3:
                return new ParamListMessage();
            case 4:
                return new ParamListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: PARSER is volatile, and it is re-read under the
                // class lock so two threads cannot each publish a parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ParamListMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
        }
        // Reached for ordinal 1 and any unlisted value; throwing null raises a
        // NullPointerException.
        throw null;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final int getBitField() {
        return this.bitField;
    }

    public final ParamMessage getItem(int i) {
        return (ParamMessage) this.items.get(i);
    }
}
