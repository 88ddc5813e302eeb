/*
 * Calls refresh() on its NaturalOrder owner whenever a Spatializer's availability or enabled state
 * changes. The Spatializer and the new boolean are ignored, so the owner is never told which
 * change happened.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener
{
    public final NaturalOrder owner;
    
    public SpatializerListener(final NaturalOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean b) {
        owner.refresh();
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean b) {
        owner.refresh();
    }
}
