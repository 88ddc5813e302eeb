package unnamed;

/** Stand-in for protobuf-lite MessageSchema.newSchema */
public class GeneratedSchema implements SchemaHandler {
    public final MessageLayout layout;
    public final Object unknownFields;
    public final ExtensionHandler extensions;

    public GeneratedSchema(MessageLayout layout, Object unknownFields, ExtensionHandler extensions) {
        this.layout = layout;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
    }

    public static SchemaHandler create(MessageLayout layout, Object unknownFields, ExtensionHandler extensions) {
        return new GeneratedSchema(layout, unknownFields, extensions);
    }
}
