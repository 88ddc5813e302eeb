/*
 * Stand-in for the request data of a Google Mobile Ads service connection.
 */
package unnamed;

public final class ClientArg {
    public final byte[] data;

    public ClientArg(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
