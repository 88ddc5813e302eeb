package unnamed;

import android.webkit.CookieManager;

/** Stand-in for GMA WebView cookie helper (the CookieManager, null where WebView is missing) */
public class CookieHelper {
    public static CookieManager get() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable t) {
            return null;
        }
    }
}
