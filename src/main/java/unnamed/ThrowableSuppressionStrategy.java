/*
 * Records a throwable as suppressed by its cause. It falls back to the parent strategy when the
 * known platform version is below 19 and calls addSuppressed otherwise, including when the version
 * is unknown.
 */
package unnamed;

public class ThrowableSuppressionStrategy
extends SuppressionStrategy {
    @Override
    public final void recordSuppressed(Throwable throwable, Throwable throwable2) {
        Preconditions2.checkNotNull(throwable, "cause");
        Preconditions2.checkNotNull(throwable2, "exception");
        Integer n = PlatformInfo.version;
        if (n != null && n < 19) {
            super.recordSuppressed(throwable, throwable2);
            return;
        }
        throwable.addSuppressed(throwable2);
    }
}
