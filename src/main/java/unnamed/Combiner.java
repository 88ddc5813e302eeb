/*
 * Two-argument merge function: combine takes two values and returns one, typed as Object, so
 * callers cast the result.
 */
package unnamed;

public interface Combiner {
   Object combine(Object first, Object second);
}
