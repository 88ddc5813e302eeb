/*
 * Stand-in for a Google Mobile Ads singleton component held by SharedComponents.
 */
package unnamed;

public final class SecondaryComponent {
    public final int kind;

    public SecondaryComponent(int kind) {
        this.kind = kind;
    }
}
