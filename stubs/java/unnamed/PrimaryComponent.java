/*
 * Stand-in for Google Mobile Ads' executor component, the first of the singletons SharedComponents
 * holds.
 */
package unnamed;

public final class PrimaryComponent {
    public PrimaryComponent() {
    }
}
