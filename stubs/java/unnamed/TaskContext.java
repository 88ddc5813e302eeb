/*
 * Stand-in for Kotlin's CoroutineContext (bundled coroutine code): an indexed set of elements.
 */
package unnamed;

public interface TaskContext {
    Object fold(Object initial, Combiner combiner);

    TaskContext plus(TaskContext context);

    ContextElement get(ContextKey2 key);

    TaskContext minusKey(ContextKey2 key);
}
