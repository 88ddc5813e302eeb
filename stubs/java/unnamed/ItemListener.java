// Stand-in for Play Billing's result consumer (library internals, not served).
package unnamed;

public interface ItemListener {
    void onItem(Item item);
}
