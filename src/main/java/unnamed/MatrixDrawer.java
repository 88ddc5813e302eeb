/*
 * Abstract layer painter: each instance owns a working Matrix, all instances share one identity
 * Matrix, and subclasses draw a layer onto a Canvas in drawLayer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
		public static final Matrix identityMatrix;
		public final Matrix matrix;

		static {
				identityMatrix = new Matrix();
		}

		public MatrixDrawer() {
				super();
				this.matrix = new Matrix();
		}

		public abstract void drawLayer(Matrix transformMatrix, GradientPaints gradientPaints, int layerIndex, Canvas canvas);
}
