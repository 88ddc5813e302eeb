// Stand-in for the bundled media player's SEI consumer callback (not served).
package unnamed;

public interface FrameCallback {
    void renderFrame(long timeUs, ByteReader data);
}
