package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * The editor's track spinner (2131362458): kind 0 makes the chosen track current; kind 1 stands in
 * while the waveform sets the spinner itself, so that selection is not taken as a choice.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EditorActivity activity;
    public final int kind;

    public ItemSelectedListener(EditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0 && position != activity.decoder.getSelectedIndex()) {
            activity.decoder.setSelectedIndex(position);
            activity.handler.post(activity.refreshTask);
            EditorActivity.updatePositionLabel(activity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
