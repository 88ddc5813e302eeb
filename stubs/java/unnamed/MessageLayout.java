package unnamed;

/** Stand-in for protobuf-lite MessageInfo (flags, default instance, syntax) */
public class MessageLayout {
    public int flags;
    public Object defaultInstance;
    public int syntax = 1;

    public int getSyntax() {
        return syntax;
    }
}
