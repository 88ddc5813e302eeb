/*
 * Stand-in for the bundled ads library's download callback that DialogClickHandler 4 tells of a
 * cancelled download: only the member called.
 */
package unnamed;

public interface DownloadCallback {
    void onError(String message);
}
