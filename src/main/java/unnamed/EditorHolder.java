package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;

/** Holds the editor for a delayed callback. */
public final class EditorHolder {
    public final EditorActivity activity;

    public EditorHolder(EditorActivity activity) {
        this.activity = activity;
    }
}
