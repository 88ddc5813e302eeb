// Stand-in for the bundled media player internals (not served): a receiver of a track format.
package unnamed;

public interface Receiver {
    void receive(ErrorInfo format);
}
