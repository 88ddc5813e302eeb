/*
 * Appends an elliptical arc to a Path, given a bounding box fixed at construction and a start and
 * sweep angle that callers set afterwards. The arc is built in the shape's own coordinates and
 * then mapped through the caller's matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathShape extends ShapeBase {
	public static final RectF scratchBounds = new RectF();
	public float startAngle;
	public float sweepAngle;
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;

	public ArcPathShape(float extentsLeft, float extentsTop, float extentsRight, float extentsBottom) {
		this.left = extentsLeft;
		this.top = extentsTop;
		this.right = extentsRight;
		this.bottom = extentsBottom;
	}

	@Override
	public final void appendToPath(Matrix matrix, Path path) {
		// The path is first mapped back into local space with the inverse matrix, so the arc can
		// use the raw bounds; the last transform maps everything forward again.
		Matrix inverse = this.scratchMatrix;
		matrix.invert(inverse);
		path.transform(inverse);
		float rightEdge = this.right;
		float bottomEdge = this.bottom;
		// scratchBounds is static and shared by every instance, so concurrent calls from several
		// threads would overwrite each other's bounds.
		RectF rectF = scratchBounds;
		rectF.set(this.left, this.top, rightEdge, bottomEdge);
		// With forceMoveTo false, if the path's last point is not the arc start, a line joins them
		// before the arc is drawn.
		path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
		path.transform(matrix);
	}
}
