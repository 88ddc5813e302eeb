/*
 * Stand-in for the element predicate of the bundled collection helpers (FileUtils.removeIfInRange).
 */
package unnamed;

public interface ElementFilter {
    boolean matches(Object element);
}
