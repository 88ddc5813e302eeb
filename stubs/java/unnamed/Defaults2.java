/*
 * Stand-in for Google Mobile Ads' flag defaults holder: store reads each flag as its default.
 */
package unnamed;

public final class Defaults2 {
    public static final Defaults2 instance = new Defaults2();
    public final TertiaryComponent store = new TertiaryComponent();
}
