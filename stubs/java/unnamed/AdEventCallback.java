// Stand-in for Google Mobile Ads' ad-event packet callback (not served).
package unnamed;

public interface AdEventCallback {
    void onPacketReady(AdPacket packet);
}
