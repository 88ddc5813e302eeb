/*
 * Single-method contract that maps a string key to a component handle.
 */
package unnamed;

public interface ComponentResolver {
   ComponentHandle resolve(String key);
}
