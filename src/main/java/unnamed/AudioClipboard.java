package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;

import java.io.File;

/**
 * The editor's clipboard (EditorActivity.exportParams, read as fileSaver): copy writes the
 * track's format to infoFile and the selected bytes to dataFile; paste reads them back.
 */
public final class AudioClipboard {
    public final EditorActivity activity;
    public final AudioDecoder session;
    public final LoadCallback progress;
    public final File dataFile;
    public final File infoFile;

    public AudioClipboard(EditorActivity activity, AudioDecoder session, LoadCallback progress) {
        this.activity = activity;
        this.session = session;
        this.progress = progress;
        this.dataFile = StorageUtils.clipboardFile(activity);
        this.infoFile = new File(dataFile.getPath() + ".info");
    }
}
