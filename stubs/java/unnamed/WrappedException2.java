/*
 * Stand-in for Kotlin's Result.Failure: the exception a failed result holds.
 */
package unnamed;

import java.io.Serializable;

public final class WrappedException2 implements Serializable {
    public final Throwable exception;

    public WrappedException2(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
