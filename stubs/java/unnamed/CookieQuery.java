package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for GMA query-info request (context, web view) */
public class CookieQuery {
    public Context context;
    public WebView webView;
}
