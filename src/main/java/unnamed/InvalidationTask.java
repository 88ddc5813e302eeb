package unnamed;

import android.widget.FrameLayout;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.ConverterActivity;

/**
 * Runnable whose job is chosen by kind; target is that job's object. 3: the browser's search is
 * done (target: the search field's TextChangeWatcher), its matches are shown. 7: the converter's
 * ad frame gets its banner (ActionRunnable 8).
 */
public final class InvalidationTask implements Runnable {
    public final int kind;
    public final Object target;

    public InvalidationTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                BrowserActivity browser = (BrowserActivity) ((TextChangeWatcher) target).target;
                browser.showSearchResults();
                break;
            }
            case 7: {
                ConverterActivity activity = (ConverterActivity) target;
                FrameLayout frame = activity.findViewById(R.id.converter_ad_frame);
                if (frame != null) {
                    frame.post(new ActionRunnable(frame, 8, this));
                }
                break;
            }
            default:
                break;
        }
    }
}
