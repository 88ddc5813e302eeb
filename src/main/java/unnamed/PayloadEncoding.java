/*
 * Value type holding a non-null encoding name. Two instances are equal when their names are equal,
 * and the hash is the name's hash XORed with 1000003, which keeps it consistent with equals.
 */
package unnamed;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String str) {
        if (str != null) {
            this.name = str;
            return;
        }
        // Rejecting null here lets equals and hashCode call methods on name without checks.
        throw new NullPointerException("name is null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayloadEncoding)) {
            return false;
        }
        return this.name.equals(((PayloadEncoding) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return Texts.join(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
