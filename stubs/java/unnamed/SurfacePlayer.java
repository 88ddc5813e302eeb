package unnamed;

import android.view.Surface;

/** Stand-in for ExoPlayer SimpleExoPlayer as its video surface callback sees it */
public abstract class SurfacePlayer {
    public Surface ownedSurface;
    public boolean muted;
    public final StatsReporter reporter = new StatsReporter();

    public abstract void setVideoSurface(Surface surface);

    public abstract void onSurfaceSizeChanged(int width, int height);
}
