/*
 * Turns rotation-vector sensor events into a 3×3 rotation matrix, remapped for the display's
 * current rotation and then transposed. handleSensorEvent does this work in two scratch arrays,
 * copies the result into rotationMatrix under lock, and then notifies the optional
 * RotationCallback. Other callers read that copy through copyRotationMatrix. stop unregisters from
 * the SensorManager, posts a RotationReset to the handler and then clears the handler.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

public final class RotationVectorListener extends SensorListenerBase
{
    public final SensorManager sensorManager;
    public PostingHandler handler;
    public RotationCallback listener;
    public final Display display;
    public final float[] rotationBuffer;
    public final float[] remappedMatrix;
    public final Object lock;
    public float[] rotationMatrix;
    
    public RotationVectorListener(final Context context) {
        this.sensorManager = (SensorManager)context.getSystemService("sensor");
        this.display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
        this.rotationBuffer = new float[9];
        this.remappedMatrix = new float[9];
        this.lock = new Object();
    }
    
    @Override
    public final void handleSensorEvent(final SensorEvent sensorEvent) {
        final float[] values = sensorEvent.values;
        // An all-zero vector is dropped before anything else. Until the first non-zero event,
        // rotationMatrix stays null and copyRotationMatrix returns false.
        if (values[0] == 0.0f && values[1] == 0.0f && values[2] == 0.0f) {
            return;
        }
        synchronized (this.lock) {
            // Allocated lazily under the lock, because readers test it for null inside that same
            // lock.
            if (this.rotationMatrix == null) {
                this.rotationMatrix = new float[9];
            }
        }
        SensorManager.getRotationMatrixFromVector(this.rotationBuffer, sensorEvent.values);
        // Display rotations 1, 2 and 3 each get their own axis remap; 0 or any other value copies
        // the matrix unchanged.
        switch (this.display.getRotation()) {
            case 3: {
                SensorManager.remapCoordinateSystem(this.rotationBuffer, 130, 1, this.remappedMatrix);
                break;
            }
            case 2: {
                SensorManager.remapCoordinateSystem(this.rotationBuffer, 129, 130, this.remappedMatrix);
                break;
            }
            case 1: {
                SensorManager.remapCoordinateSystem(this.rotationBuffer, 2, 129, this.remappedMatrix);
                break;
            }
            default: {
                System.arraycopy(this.rotationBuffer, 0, this.remappedMatrix, 0, 9);
                break;
            }
        }
        // Transpose the 3x3 matrix in place.
        final float[] remappedMatrix = this.remappedMatrix;
        final float n = remappedMatrix[1];
        remappedMatrix[1] = remappedMatrix[3];
        remappedMatrix[3] = n;
        final float n2 = remappedMatrix[2];
        remappedMatrix[2] = remappedMatrix[6];
        remappedMatrix[6] = n2;
        final float n3 = remappedMatrix[5];
        remappedMatrix[5] = remappedMatrix[7];
        remappedMatrix[7] = n3;
        // Only rotationMatrix is shared, and the scratch arrays are written outside the lock. A
        // reader therefore always gets a complete matrix, never one caught partway through the
        // remap.
        synchronized (this.lock) {
            System.arraycopy(this.remappedMatrix, 0, this.rotationMatrix, 0, 9);
        }
        // Read into a local once, so the null check and the call both use the same listener.
        final RotationCallback listener = this.listener;
        if (listener != null) {
            listener.onRotationChanged();
        }
    }
    
    public final void stop() {
        // Returns early when no handler is set. Because the handler is cleared at the end, a
        // second stop does nothing.
        if (this.handler == null) {
            return;
        }
        this.sensorManager.unregisterListener(this);
        this.handler.post(new RotationReset(3));
        this.handler = null;
    }
    
    /**
     * array must have room for nine floats. If no usable event has arrived yet, the method returns
     * false and leaves array untouched.
     */
    public final boolean copyRotationMatrix(final float[] array) {
        final Object lock = this.lock;
        synchronized (lock) {
            final float[] rotationMatrix = this.rotationMatrix;
            if (rotationMatrix != null) {
                System.arraycopy(rotationMatrix, 0, array, 0, 9);
                return true;
            }
            return false;
        }
    }
}
