/*
 * Holds file metadata as a generated message: name, path, size, duration and modification time.
 * Static setters write a field and set its presence bit in bitField0. The base class calls
 * dynamicMethod by ordinal to get the initialized flag, schema info, a new instance, a builder,
 * the shared default instance or a lazily made parser. The static block registers
 * DEFAULT_INSTANCE, which builders and parsing both start from.
 */
package unnamed;

public final class FileInfo extends GeneratedMessageBase {
    private static final FileInfo DEFAULT_INSTANCE = new FileInfo();
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: 1 name, 2 path, 4 size, 8 duration, 0x10 date modified.
     */
    private int bitField0;
    private long size;
    private long duration;
    private long dateModified;
    private String name = "";
    private String path = "";

    public final long getDuration() {
        return this.duration;
    }

    public final long getSize() {
        return this.size;
    }

    public final long getDateModified() {
        return this.dateModified;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final Object dynamicMethod(int methodName, GeneratedMessageBase obj) {
        MessageParser messageParser;
        Object rawMessageInfo;
        // StringFormats.ordinalOf maps methodName to a case. Ordinal 1 and any unlisted ordinal
        // reach throw null, which throws a NullPointerException.
        switch (StringFormats.ordinalOf(methodName)) {
            case 0: {
                // Reports the message as always initialized.
                return (byte)1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", "", ""};
                rawMessageInfo = new RawMessageInfo(FileInfo.DEFAULT_INSTANCE, "", objects);
                return rawMessageInfo;
            }
            case 3: {
                return new FileInfo();
            }
            case 4: {
                return new FileInfoBuilder(FileInfo.DEFAULT_INSTANCE);
            }
            case 5: {
                return FileInfo.DEFAULT_INSTANCE;
            }
            case 6: {
                // Parser is created lazily with double-checked locking
                messageParser = FileInfo.PARSER;
                if (messageParser == null) {
                    synchronized (FileInfo.class) {
                        // Reads PARSER again under the lock so that a thread which lost the race
                        // reuses the parser already made. The volatile field makes the new parser
                        // visible to threads outside the lock.
                        messageParser = FileInfo.PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
        }
        throw null;
    }

    public static FileInfo getDefaultInstance() {
        return FileInfo.DEFAULT_INSTANCE;
    }

    /**
     * Parses against the default instance with ExtensionLookup.emptyLookup, then checks
     * initialization. The two-argument overload skips that check.
     */
    public static FileInfo parseFrom(ByteSource byteSource) throws InvalidMessageException {
        FileInfo defaultInstance = FileInfo.DEFAULT_INSTANCE;
        ExtensionLookup defaultLookup = ExtensionLookup.defaultLookup;
        SchemaRegistry schemaRegistry = SchemaRegistry.instance;

        GeneratedMessageBase messageBase = GeneratedMessageBase.parsePartialFrom(defaultInstance, byteSource, ExtensionLookup.emptyLookup);
        GeneratedMessageBase.checkMessageInitialized(messageBase);
        return (FileInfo)messageBase;
    }

    public static void setName(FileInfo fileInfo, String name) {
        // getClass() throws NullPointerException for a null name before any bit or field changes.
        name.getClass();
        fileInfo.bitField0 |= 1;
        fileInfo.name = name;
    }

    public static void setDuration(FileInfo fileInfo, long duration) {
        // Setting duration to 0 still sets its presence bit.
        fileInfo.bitField0 |= 8;
        fileInfo.duration = duration;
    }

    public static void setSize(FileInfo fileInfo, long size) {
        fileInfo.bitField0 |= 4;
        fileInfo.size = size;
    }

    public static void setDateModified(FileInfo fileInfo, long dateModified) {
        fileInfo.bitField0 |= 0x10;
        fileInfo.dateModified = dateModified;
    }

    public static void setPath(FileInfo fileInfo, String path) {
        path.getClass();
        fileInfo.bitField0 |= 2;
        fileInfo.path = path;
    }

    public static FileInfoBuilder newBuilder() {
        // The builder is created from the default instance, so unset fields keep their defaults:
        // "" for strings and 0 for longs.
        return (FileInfoBuilder)FileInfo.DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // Runs after DEFAULT_INSTANCE is built, because static initializers run in textual order.
        GeneratedMessageBase.registerDefaultInstance(FileInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * Returns the partially parsed message without checkMessageInitialized.
     */
    public static FileInfo parseFrom(ByteSource byteSource, ExtensionLookup extensionLookup) throws InvalidMessageException {
        return (FileInfo)GeneratedMessageBase.parsePartialFrom(FileInfo.DEFAULT_INSTANCE, byteSource, extensionLookup);
    }
}
