// Stand-in for Guava's ordering holder (library internals, not served).
package unnamed;

public interface BuilderListener {
    Object getOrder();
}
