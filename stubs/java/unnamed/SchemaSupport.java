package unnamed;

/** Stand-in for protobuf-lite SchemaUtil (unknown-field schema) */
public final class SchemaSupport {
    public static final Object unknownFields = new Object();
}
