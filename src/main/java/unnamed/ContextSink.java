/*
 * Receives values together with the coroutine context they belong to.
 */
package unnamed;

public interface ContextSink {
   CoroutineContext getContext();

   void accept(Object value);
}
