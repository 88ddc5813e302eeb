/*
 * Stand-in for Kotlin's CoroutineContext.Element: a context of one element under its key.
 */
package unnamed;

public interface ContextElement extends TaskContext {
    ContextKey2 getKey();
}
