package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * OK of the editor's selection dialog (2131558462). Each time is three fields, minutes, seconds
 * and milliseconds (AudioDecoder.parseTime): the cursor, the selection start and end, and the
 * current track's start on the timeline. Changed start or end fields set the selection, else a
 * changed cursor moves the cursor; a changed track start moves the track.
 */
public final class SelectionApplyListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final EditText[] fields;
    public final String startText;
    public final String endText;
    public final String cursorText;
    public final String offsetText;
    public final AlertDialog dialog;

    public SelectionApplyListener(EditorActivity activity, EditText cursorM, EditText cursorS, EditText cursorMs,
                                  EditText startM, EditText startS, EditText startMs, EditText endM, EditText endS,
                                  EditText endMs, EditText offsetM, EditText offsetS, EditText offsetMs,
                                  String startText, String endText, String cursorText, AlertDialog dialog) {
        this.activity = activity;
        this.fields = new EditText[]{cursorM, cursorS, cursorMs, startM, startS, startMs, endM, endS, endMs,
                offsetM, offsetS, offsetMs};
        this.startText = startText;
        this.endText = endText;
        this.cursorText = cursorText;
        this.offsetText = join(9);
        this.dialog = dialog;
    }

    private String join(int first) {
        return fields[first].getText().toString() + ":" + fields[first + 1].getText().toString() + ":"
                + fields[first + 2].getText().toString();
    }

    @Override
    public final void onClick(View view) {
        AudioDecoder decoder = activity.decoder;
        SelectionRange selection = WaveformView.viewport;
        String cursor = join(0);
        String start = join(3);
        String end = join(6);
        String offset = join(9);
        if (!start.equals(startText) || !end.equals(endText)) {
            selection.setRange(decoder.parseTime(start), decoder.parseTime(end));
        } else if (!cursor.equals(cursorText)) {
            selection.setCursor(decoder.parseTime(cursor));
        }
        if (!offset.equals(offsetText)) {
            decoder.getSelectedTrack().setOffset(decoder.roundSamples(decoder.parseTime(offset)));
        }
        activity.handler.post(activity.refreshTask);
        EditorActivity.updatePositionLabel(activity);
        dialog.dismiss();
    }
}
