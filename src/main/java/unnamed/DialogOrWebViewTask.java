/*
 * Timer task that performs one of two one-shot actions, chosen by the constructor that built it.
 * Kind 0 dismisses an alert dialog, stops the timer and notifies an optional callback. Kind 1
 * removes a web-message listener from a WebView, posts a session runnable to the main handler, and
 * then stops the timer.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.Timer;
import java.util.TimerTask;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class DialogOrWebViewTask extends TimerTask {
    public final Object target;
    public final int kind;
    public final Object callback;
    public final Timer timer;

    /**
     * The callback may be null, in which case run only dismisses the dialog and cancels the timer.
     */
    public DialogOrWebViewTask(final AlertDialog alertDialog, final Timer timer, final DismissCallback dismissCallback) {
        super();
        this.kind = 0;
        this.target = alertDialog;
        this.timer = timer;
        this.callback = dismissCallback;
    }

    public DialogOrWebViewTask(final ExportParams exportParams, final SessionHolder sessionHolder, final Timer timer) {
        super();
        this.kind = 1;
        this.callback = sessionHolder;
        this.timer = timer;
        this.target = exportParams;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Timer timer = this.timer;
        final Object callback = this.callback;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                ((AlertDialog)target).dismiss();
                // Cancelling the timer from inside its own task prevents any further scheduled
                // runs.
                timer.cancel();
                final DismissCallback dismissCallback = (DismissCallback)callback;
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                    return;
                }
                break;
            }
            default: {
                final WebView webView = (WebView)((ExportParams)target).view;
                // The feature check comes first; when the feature is unsupported, run throws
                // before reaching timer.cancel(), so the timer is never stopped.
                if (!WebViewFeatures.WEB_MESSAGE_LISTENER.isSupported()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                ((WebViewProviderBoundaryInterface) WebViewSupport.providerFor(webView).boundary).removeWebMessageListener("omidJsSessionService");
                final AudioConstants session = ((SessionWrapper)((SessionHolder)callback).session).delegate;
                DialogHelper.mainHandler.post(new SessionRunnable(session, 0));
                timer.cancel();
            }
        }
    }
}
