// Stand-in for the bundled media player's transport-stream section payload (not served).
package unnamed;

public final class SectionPayload {
    public Object data;
}
