/*
 * Marker interface: a context element type that adds no members of its own.
 */
package unnamed;

public interface ListenerBinding extends ContextElement {
}
