package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A form POST to a server: the fields are URL-encoded into {@code body}, {@link #send} runs
 * TaskRunner kind 17 on its own thread, which posts the body, collects the answer in
 * {@code response} and posts the callback to the main thread.
 * <p>
 * The system property {@code wavstudio.server} (for example {@code http://127.0.0.1:8080}) takes
 * the place of the scheme, host and port of the address the code names, so runs and tests talk to
 * a server on this machine (stubs/java/unnamed/FeedbackServer).
 */
public final class HttpRequest {
    public final URL url;
    public String body = "";
    public final StringBuilder response = new StringBuilder();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public HttpRequest(String address) {
        URL parsed = null;
        try {
            parsed = new URL(resolve(address));
        } catch (MalformedURLException e) {
            ErrorLogger.report(e, "");
        }
        this.url = parsed;
    }

    /** The address with its origin replaced by the {@code wavstudio.server} setting, when set. */
    public static String resolve(String address) {
        String server = System.getProperty("wavstudio.server");
        if (server == null || server.isEmpty()) {
            return address;
        }
        int hostStart = address.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : address.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "/" : address.substring(pathStart);
        return server.endsWith("/") ? server.substring(0, server.length() - 1) + path : server + path;
    }

    public void addParam(String name, String value) {
        try {
            body += (body.isEmpty() ? "" : "&") + URLEncoder.encode(name, "UTF-8") + "="
                    + URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            ErrorLogger.report(e, "");
        }
    }

    public void send(Runnable callback) {
        new Thread(new TaskRunner(this, callback, 17, false)).start();
    }
}
