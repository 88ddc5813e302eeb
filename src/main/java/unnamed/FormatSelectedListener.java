package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/** The export dialog's format spinner: the preset list decides, so the dialog is brought up to date. */
public final class FormatSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ConnectionManager controller;
    public final Spinner presets;
    public final AudioDecoder decoder;

    public FormatSelectedListener(ConnectionManager controller, Spinner presets, AudioDecoder decoder) {
        this.controller = controller;
        this.presets = presets;
        this.decoder = decoder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!controller.busy) {
            controller.updateFormat();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
