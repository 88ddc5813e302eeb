// Stand-in for the exception Guava's AsyncCallable may throw.
package unnamed;

public class TaskException extends Exception {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
