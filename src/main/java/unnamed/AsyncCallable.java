package unnamed;

/**
 * Computes a value asynchronously, returning a {@link WorkResult} instead of a single result.
 */
public interface AsyncCallable{
  /**
   * Computes a result, or throws an exception if unable to do so.
   *
   * @return computed result
   * @throws TaskException if unable to compute a result
   */
  WorkResult call() throws TaskException;
}
