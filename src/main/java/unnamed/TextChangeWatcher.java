/*
 * One TextWatcher for several screens, chosen by the type code given at construction, with target
 * cast to the matching class. Type 0 runs a search in a BrowserActivity after each edit. Type 1
 * has a ConverterActivity update its output path while the text changes, and type 2 updates a
 * ConnectionManager the same way. Any other type saves the text as the recorder tag of a
 * RecordActivity. beforeTextChanged does nothing for any type.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.ConverterActivity;
import io.pellalix.wavstudio.activities.RecordActivity;

public final class TextChangeWatcher implements TextWatcher {
    public final Object target;
    /**
     * Picks the branch; target must be of the class that branch casts to, or the first edit throws
     * ClassCastException.
     */
    public final int type;

    public TextChangeWatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private void afterConverterTextChanged(Editable editable) {
    }

    private void afterCallbackTextChanged(Editable editable) {
    }

    private void beforeBrowserTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private void beforeConverterTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private void beforeCallbackTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private void beforeRecorderTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private void onBrowserTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private void onRecorderTextChanged(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    @Override 
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
        if (type == 0) {
            BrowserActivity browserActivity = (BrowserActivity) this.target;
            // The search uses the path FileListRequest.pathOf gives for this browser and the whole
            // current text, and passes an InvalidationTask that holds this watcher.
            String path = FileListRequest.pathOf(browserActivity);
            String text = editable.toString();
            InvalidationTask invalidationTask = new InvalidationTask(3, this);
            browserActivity.searchHelper.search(path, text, invalidationTask);
        } else if (type != 1) {
            if (type != 2) {
                AppPreferences preferences = new AppPreferences((RecordActivity) this.target);
                String tag = editable.toString();
                // commit writes at once and returns whether it succeeded; that result is not
                // checked.
                preferences.prefs.edit().putString("recorder_tag", tag).commit();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.type) {
            case 0:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int type = this.type;
        // Type 0 and types above 2 do nothing here; they act in afterTextChanged.
        if (type != 0) {
            if (type == 1) {
                ((ConverterActivity) this.target).updateOutputPath();
            } else if (type == 2) {
                ((ConnectionManager) this.target).update();
            }
        }
    }
}
