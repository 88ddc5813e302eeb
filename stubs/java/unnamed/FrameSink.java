// Stand-in for the bundled media player's track output (not served).
package unnamed;

public interface FrameSink {
    void sampleData(ByteReader data, int length);
}
