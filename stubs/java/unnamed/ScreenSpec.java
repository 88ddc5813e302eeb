// Stand-in for Google Mobile Ads' AdSize (not served): the banner sizes the app asks for.
package unnamed;

public final class ScreenSpec {
    /** Adaptive banner of the screen width. */
    public static final ScreenSpec DEFAULT = new ScreenSpec(-1, -2);
    /** Standard 320x50 banner used in portrait. */
    public static final ScreenSpec PORTRAIT = new ScreenSpec(320, 50);

    public final int width;
    public final int height;

    public ScreenSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
