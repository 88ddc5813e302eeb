package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;

import java.io.File;

/**
 * R8-merged. Kind 0: the editor's export dialog (EditorActivity.showStorageDialog): host is the
 * AlertDialog, target the FileItem that the choices fill, preferences keep the choices under
 * export_* and storage_device. The GMS connection role (TaskRunner 28) only uses the plain fields
 * client, manager, key, ready, payload and extra.
 */
public final class ConnectionManager {
    /** libsndfile format codes of the preset spinner's entries (0 = the AAC encoder). */
    public static final int[] PRESET_FORMATS = {0x010002, 0x010003, 0x010006, 0x170002, 0x170003, 0x200060, 0x230082, 0};
    public static final String[] PRESET_EXTENSIONS = {"wav", "wav", "wav", "flac", "flac", "ogg", "mp3", "m4a"};
    public static final int[] BITRATES = {128, 192, 256, 320};
    public final int kind;
    public boolean busy;
    public Activity activity;
    public Object callback;
    public Object target;
    public AppPreferences preferences;
    public Object host;
    public Object client;
    public Object manager;
    public Object key;
    public boolean ready;
    public Object payload;
    public Object extra;

    public ConnectionManager(int kind) {
        this.kind = kind;
    }

    private AlertDialog dialog() {
        return (AlertDialog) host;
    }

    private Spinner spinner(int id) {
        return dialog().findViewById(id);
    }

    /** Restores the saved choices and points the target at the chosen storage. */
    public final void loadStorage() {
        busy = true;
        // A storage change starts again from that storage's folder.
        ((FileItem) target).targetFile = null;
        spinner(R.id.editor_preset_spinner).setSelection(preferences.prefs.getInt("export_preset", 0));
        spinner(R.id.editor_export_rate).setSelection(preferences.prefs.getInt("export_rate", 0));
        spinner(R.id.editor_export_channels).setSelection(preferences.prefs.getInt("export_channels", 0));
        spinner(R.id.editor_export_endianness).setSelection(preferences.prefs.getInt("export_endianness", 0));
        spinner(R.id.editor_export_compression).setSelection(preferences.prefs.getInt("export_compression", 0));
        spinner(R.id.editor_export_bitrate).setSelection(preferences.prefs.getInt("export_bitrate", 0));
        EditText name = dialog().findViewById(R.id.editor_export_name);
        if (name.getText().length() == 0) {
            name.setText(EditorActivity.sessionName);
        }
        reload();
        busy = false;
    }

    /** The chosen storage folder. */
    public final File folder() {
        File[] dirs = StorageUtils.storageDirs(activity);
        int index = Math.max(0, Math.min(preferences.prefs.getInt("storage_device", 0), dirs.length - 1));
        return dirs.length > 0 ? dirs[index] : activity.getFilesDir();
    }

    /** The target file from the folder, the typed name and the preset's extension. */
    public final void reload() {
        FileItem item = (FileItem) target;
        EditText name = dialog().findViewById(R.id.editor_export_name);
        String base = name.getText().toString().trim();
        int preset = Math.max(0, spinner(R.id.editor_preset_spinner).getSelectedItemPosition());
        // A file the folder picker chose keeps its folder; otherwise the storage's folder.
        File dir = item.targetFile != null && item.targetFile.getParentFile() != null ? item.targetFile.getParentFile() : folder();
        item.targetFile = new File(dir, base + "." + PRESET_EXTENSIONS[preset]);
        TextView folder = dialog().findViewById(R.id.editor_export_folder);
        if (folder != null) {
            folder.setText(item.targetFile.getAbsolutePath());
        }
    }

    /** Bitrate only matters for lossy presets, endianness only for WAV. */
    public final void updateFormat() {
        int preset = Math.max(0, spinner(R.id.editor_preset_spinner).getSelectedItemPosition());
        spinner(R.id.editor_export_bitrate).setEnabled(preset >= 5);
        spinner(R.id.editor_export_endianness).setEnabled(preset <= 2);
        spinner(R.id.editor_export_compression).setEnabled(preset >= 3 && preset <= 5);
        reload();
    }

    public final void updateSize() {
        reload();
    }

    /** The name field changed. */
    public final void update() {
        if (!busy) {
            reload();
        }
    }

    /** Keeps a spinner's choice: 0 bitrate, 1 preset, 2 rate, 3 endianness, 4 compression. */
    public final void onOption(int option, int position) {
        if (busy) {
            return;
        }
        String[] keys = {"export_bitrate", "export_preset", "export_rate", "export_endianness", "export_compression"};
        preferences.prefs.edit().putInt(keys[option], position).apply();
        if (option == 1) {
            updateFormat();
        }
    }

    /** Fills the target's conversion settings from the dialog's choices. */
    public final ConversionSettings readSettings(int sourceRate, int sourceChannels) {
        ConversionSettings settings = new ConversionSettings();
        int preset = Math.max(0, spinner(R.id.editor_preset_spinner).getSelectedItemPosition());
        int endian = spinner(R.id.editor_export_endianness).getSelectedItemPosition();
        settings.targetFormat = PRESET_FORMATS[preset] | (preset <= 2 && endian == 1 ? 0x10000000 : 0) | (preset <= 2 && endian == 2 ? 0x20000000 : 0);
        settings.targetEncoding = PRESET_FORMATS[preset] & 0xFFFF;
        Spinner rate = spinner(R.id.editor_export_rate);
        settings.targetSampleRate = rate.getSelectedItemPosition() <= 0 ? sourceRate : Integer.parseInt(rate.getSelectedItem().toString());
        int channels = spinner(R.id.editor_export_channels).getSelectedItemPosition();
        settings.targetChannels = channels <= 0 ? sourceChannels : channels;
        settings.targetCompression = Math.max(0, spinner(R.id.editor_export_compression).getSelectedItemPosition());
        settings.targetBitrate = BITRATES[Math.max(0, spinner(R.id.editor_export_bitrate).getSelectedItemPosition())];
        settings.sourceSampleRate = sourceRate;
        settings.sourceChannels = sourceChannels;
        settings.sourceFormat = 32;
        return settings;
    }

    public final void dismiss() {
        dialog().dismiss();
    }
}
