/*
 * Rejects an unpaired surrogate; both integers go into the message text.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(final int n, final int n2) {
        super(ListUtils.join(n, n2, "Unpaired surrogate at index ", " of "));
    }
}
