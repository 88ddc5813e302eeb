package unnamed;

/** Stand-in for protobuf-lite MessageSetSchema */
public class MessageSetHandler implements SchemaHandler {
    public final Object unknownFields;
    public final Object defaultInstance;

    public MessageSetHandler(Object unknownFields, Object defaultInstance) {
        this.unknownFields = unknownFields;
        this.defaultInstance = defaultInstance;
    }
}
