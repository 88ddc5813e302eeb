/*
 * Subclass that adds nothing to ObservableBase.
 */
package unnamed;

public final class EmptyObservable extends ObservableBase {}
