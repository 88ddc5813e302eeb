package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Kind 1: the export dialog's channel spinner (0 as the track, 1 mono, 2 stereo), kept in export_channels. */
public final class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ConnectionManager controller;
    public final int kind;
    public final AudioDecoder decoder;

    public ChannelSelectedListener(ConnectionManager controller, int kind, AudioDecoder decoder) {
        this.controller = controller;
        this.kind = kind;
        this.decoder = decoder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!controller.busy) {
            controller.preferences.prefs.edit().putInt("export_channels", position).apply();
            controller.updateSize();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
