/*
 * Wraps either an AsyncCallable or a plain Callable and relays its outcome to a ResultFuture. The
 * kind field is fixed by the constructor used and selects the branch in each method. An
 * AsyncCallable's WorkResult is handed to the future through setFuture, and a Callable's value
 * through set. compute runs the source, setResult and setException deliver outcomes, and isDone
 * reports the future's state.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Runs an {@link AsyncCallable} or {@link Callable} and passes its outcome to a {@link ResultFuture}.
 */
public final class AsyncTaskFuture extends AbstractTask {
  
  /**
   * 0 means source is an AsyncCallable and 1 means a Callable; the casts in every method rely on
   * this pairing.
   */
  public final int kind;
  
  public final ResultFuture future;
  
  public final Object source;
  
  public AsyncTaskFuture(ResultFuture future, AsyncCallable source) {
    this.kind = 0;
    this.future = future;
    this.source = source;
  }
  
  public AsyncTaskFuture(ResultFuture future, Callable source) {
    this.kind = 1;
    this.future = future;
    this.source = Objects.requireNonNull(source);
  }
  
  @Override
  public final String pendingToString() {
    switch (this.kind) {
      case 0 -> {
        final AsyncCallable asyncCallable = (AsyncCallable) source;
        
        return asyncCallable.toString();
      }
      default -> {
        final Callable callable = (Callable) source;
        
        return callable.toString();
      }
    }
  }
  
  @Override
  public final Object compute() throws TaskException {
    try {
      switch (this.kind) {
        case 0 -> {
          AsyncCallable asyncCallable = (AsyncCallable) source;
          
          final WorkResult result = asyncCallable.call();
          
          // A null WorkResult is turned into a NullPointerException whose message names the
          // callable, so it is never returned.
          if (result == null) {
            throw new NullPointerException(
                Preconditions2.lenientFormat(
                    "AsyncCallable.call returned null instead of a Future. Did you mean to return"
                      + " immediateFuture(null)? %s",
                    asyncCallable));
          }
          
          return result;
        }
        default -> {
          Callable callable = (Callable) source;
          
          return callable.call();
        }
      }
    } catch (Throwable t) {
      // Every throwable, checked or not, leaves compute unwrapped; sneakyThrow never returns, so
      // this throw only satisfies the compiler.
      throw sneakyThrow(t);
    }
  }
  
  @Override
  public final void setException(Throwable t) {
    switch (this.kind) {
      case 0 -> {
        future.setException(t);
      }
      default -> {
        future.setException(t);
      }
    }
  }
  
  @Override
  public final void setResult(Object result) {
    switch (this.kind) {
      case 0 -> {
        final WorkResult resultT = (WorkResult) result;
        
        future.setFuture(resultT);
      }
      default -> {
        final Object resultT = (Object) result;
        
        future.set(resultT);
      }
    }
  }
  
  @Override
  public final boolean isDone() {
    switch (this.kind) {
      case 0 -> {
        return future.isDone();
      }
      default -> {
        return future.isDone();
      }
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased at run time, so the original throwable is thrown as is.
    throw (T) thrown;
  }
}
