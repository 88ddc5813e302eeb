// Stand-in for the User Messaging Platform (UMP consent SDK, not served): a provider of a fixed value.
package unnamed;

public final class SimpleProvider implements InstanceProvider {
    public final byte value;
    public final int kind;

    public SimpleProvider(byte value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return value;
    }
}
