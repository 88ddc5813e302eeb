// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback (not served).
package unnamed;

public interface Callback {
    void onMessage(String error);

    void onResult(Object queryInfo);
}
