/*
 * Checked exception that is either bare or wraps a cause.
 */
package unnamed;

public final class ProcessException extends Exception {
  public ProcessException() {}

  public ProcessException(Throwable cause) {
    super(cause);
  }
}
