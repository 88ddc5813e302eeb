// Stand-in for the bundled media player internals (not served): a state message (what, payload).
package unnamed;

public class Message {
    public final int what;
    public final Object payload;

    public Message(int what, Object payload) {
        this.what = what;
        this.payload = payload;
    }
}
