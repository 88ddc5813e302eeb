/*
 * Rotates the canvas by radius × scale about (180, 90), then shifts it by the same product along
 * x; sin 90° is 1 and sin 0° is 0, so y never moves.
 */
package unnamed;

public final class ArcTextTransform extends ContextUtils {
    @Override
    public final void applyArcTransform(TextCanvas canvas, float scale, float radius) {
        canvas.rotate(radius * scale, 180.0F, 90.0F);
        double sin = Math.sin(Math.toRadians(90.0F));
        double radiusValue = radius;
        double scaleValue = scale;
        canvas.translate((float) (sin * radiusValue * scaleValue), (float) (Math.sin(Math.toRadians(0.0F)) * radiusValue * scaleValue));
    }
}
