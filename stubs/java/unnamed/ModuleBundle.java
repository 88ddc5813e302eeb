package unnamed;

/** Stand-in for GMA program module (metadata FileInfo, jar, bytecode) */
public class ModuleBundle {
    public FileInfo metadata = FileInfo.getDefaultInstance();
    public Bytes jar = new Bytes();
    public Bytes bytecode = new Bytes();

    public FileInfo getMetadata() {
        return metadata;
    }

    public Bytes getJar() {
        return jar;
    }

    public Bytes getBytecode() {
        return bytecode;
    }

    public static class Bytes {
        public byte[] data = new byte[0];

        public byte[] toByteArray() {
            return data;
        }
    }
}
