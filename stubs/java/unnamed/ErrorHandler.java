// Stand-in for the ad library's request listener (library internals, not served).
package unnamed;

public interface ErrorHandler {
    void onRequestSent(RequestPayload payload);
}
