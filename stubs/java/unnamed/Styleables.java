package unnamed;

/** Stand-in for AppCompat's styleable arrays (AppCompatImageView: android:src, srcCompat, tint, tintMode) */
public final class Styleables {
    public static final int[] imageView = androidx.appcompat.R.styleable.AppCompatImageView;
}
