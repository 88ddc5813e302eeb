package unnamed;

/** Stand-in for protobuf-lite MessageInfoFactory */
public interface LayoutProvider {
    MessageLayout layoutFor(Class messageType);
}
