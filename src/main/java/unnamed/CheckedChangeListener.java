package unnamed;

import android.widget.CompoundButton;

import io.pellalix.wavstudio.activities.EditorActivity;

/** Kind 4: the record dialog's monitor box: the input is heard while recording when checked. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EditorActivity activity;
    public final int kind;

    public CheckedChangeListener(EditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.recorder.monitoring = checked;
    }
}
