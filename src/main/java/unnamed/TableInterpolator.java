/*
 * Maps an input in [0, 1] to an output by interpolating between equally spaced entries of a lookup
 * table.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
    
    public final float[] table;
    
    public final float segmentWidth;
    
    public TableInterpolator(float[] table) {
        this.table = table;
        segmentWidth = 1f / (table.length - 1);
    }
    
    @Override
    public final float getInterpolation(float input) {
        // Inputs at or beyond the ends return exactly 1 or 0 without reading the table.
        if (input >= 1f) {
            return 1f;
        } else if (input <= 0f) {
            return 0f;
        }
        
        // Example: 5 entries give segmentWidth 0.25; input 0.6 yields position 2 and factor (0.6 -
        // 0.5) / 0.25 = 0.4. The min keeps position + 1 inside the table.
        int position =
            Math.min((int) ((table.length - 1) * input), table.length - 2);
            
        float interpolationFactor = (input - (position * segmentWidth)) / segmentWidth;
        
        return StringFormats.lerp(table[position + 1], table[position], interpolationFactor, table[position]);
    }
}
