// Stand-in for Play Billing's consumer of billing results (not served).
package unnamed;

public interface ItemSink {
    void accept(Item item);
}
