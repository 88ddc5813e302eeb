package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;

/**
 * Reads the raw-import dialog (2131558457) into AudioParams: the rate, the channel count and a
 * libsndfile format code (RAW | sample type | endianness).
 */
public final class DialogFieldReader {
    /** libsndfile subtypes in the order of the dialog's sample type list. */
    public static final int[] SUBTYPES = {0x0002, 0x0003, 0x0004, 0x0006, 0x0001, 0x0005};
    public static final int FORMAT_RAW = 0x040000;
    public static final int ENDIAN_LITTLE = 0x10000000;
    public static final int ENDIAN_BIG = 0x20000000;
    public final Context context;
    public final AlertDialog dialog;

    public DialogFieldReader(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /** False when the rate is not a positive number. */
    public final boolean read(AudioParams params) {
        EditText rate = dialog.findViewById(R.id.editor_raw_rate);
        Spinner channels = dialog.findViewById(R.id.editor_raw_channels);
        Spinner type = dialog.findViewById(R.id.editor_raw_type);
        Spinner endian = dialog.findViewById(R.id.editor_raw_endian);
        try {
            params.sampleRate = Integer.parseInt(rate.getText().toString().trim());
        } catch (NumberFormatException e) {
            return false;
        }
        params.channels = channels.getSelectedItemPosition() + 1;
        params.format = FORMAT_RAW | SUBTYPES[Math.max(0, type.getSelectedItemPosition())]
                | (endian.getSelectedItemPosition() == 1 ? ENDIAN_BIG : ENDIAN_LITTLE);
        return params.sampleRate > 0;
    }
}
