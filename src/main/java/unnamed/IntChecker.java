/*
 * Single-method predicate that accepts or rejects an int value.
 */
package unnamed;

public interface IntChecker {
   boolean accept(int value);
}
