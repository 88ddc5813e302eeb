// Stand-in for the bundled media player's CEA-608/708 SEI reader (not served): the app plays no
// video, so caption data is skipped.
package unnamed;

public final class FrameRenderer {
    public static void render(long timeUs, ByteReader data, FrameSink[] outputs) {
        data.setPosition(data.data.length);
    }
}
