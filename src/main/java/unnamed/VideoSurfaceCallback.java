/*
 * Gives a SurfacePlayer its output surface and size from either a TextureView or a SurfaceView
 * holder. Only the TextureView path creates and clears the surface itself. The holder path only
 * reports size changes, with 0 by 0 when the surface is destroyed.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final SurfacePlayer owner;

    public VideoSurfaceCallback(final SurfacePlayer owner) {
        this.owner = owner;
    }

    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        final Surface surface = new Surface(surfaceTexture);
        final SurfacePlayer owner = this.owner;
        owner.setVideoSurface(surface);
        owner.ownedSurface = surface;
        owner.onSurfaceSizeChanged(width, height);
    }

    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        final SurfacePlayer owner = this.owner;
        owner.setVideoSurface(null);
        owner.onSurfaceSizeChanged(0, 0);
        // Returning true lets the TextureView release its SurfaceTexture after this callback
        // returns.
        return true;
    }

    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
        this.owner.onSurfaceSizeChanged(width, height);
    }

    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }

    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        this.owner.onSurfaceSizeChanged(width, height);
    }

    /**
     * Nothing is set when the surface is created; surfaceChanged, which always follows at least
     * once, supplies the size.
     */
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
    }

    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        this.owner.onSurfaceSizeChanged(0, 0);
    }
}
