package unnamed;

/** Stand-in for protobuf-lite generated builder of FileInfo */
public final class FileInfoBuilder extends GeneratedBuilderBase {
    public FileInfoBuilder(FileInfo defaultInstance) {
        super(defaultInstance);
    }
}
