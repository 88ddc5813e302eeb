/*
 * Binder interface for reading a native ad's assets (text fields, images, extras, media metrics)
 * and for driving it. Callers can initialize it with three DynamicObjects, set a tracking view,
 * record impressions, forward clicks and ask whether click handling is overridden.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AdServiceBinder
        extends IInterface {
    Bundle getExtras();

    String getHeadline();

    String getBody();

    AdEventInfo getAdOptions();

    String getCallToAction();

    String getAdvertiser();

    MediaInfoInterface getImageInfo();

    List getImages();

    String getPrice();

    String getStore();

    void initialize(final DynamicObject first, final DynamicObject second, final DynamicObject third);

    void setTrackingView(final DynamicObject dynamicObject);

    boolean getOverrideImageClickHandling();

    boolean getOverrideClickHandling();

    void recordImpression();

    void handleClick(final DynamicObject dynamicObject);

    VideoControllerBinder getVideoController();

    DynamicObject getPlayerView();

    DynamicObject getOverlayView();

    DynamicObject getMediaView();

    /**
     * Aspect ratio, current time and volume come back as floats; duration alone is a double.
     */
    float getAspectRatio();

    float getCurrentTime();

    float getVolume();

    double getDuration();
}
