package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** An export dialog spinner (ConnectionManager.onOption: 0 bitrate, 1 preset, 2 rate, 3 endianness, 4 compression). */
public final class OptionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ConnectionManager controller;
    public final int option;

    public OptionSelectedListener(ConnectionManager controller, int option) {
        this.controller = controller;
        this.option = option;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        controller.onOption(option, position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
