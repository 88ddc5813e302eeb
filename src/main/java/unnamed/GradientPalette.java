package unnamed;

/** The loudness meter's fill colours: green, yellow and red bands, two stops each. */
public final class GradientPalette {
    public static final int[] colors = {0xFF43A047, 0xFF43A047, 0xFFFDD835, 0xFFFDD835, 0xFFE53935, 0xFFE53935};
}
