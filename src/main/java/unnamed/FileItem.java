package unnamed;

import java.io.File;

/** The editor's export target: the file to write (also the folder picker's pick), whether the mix of all tracks is exported, the start offset, the selection flag (TaskRunner 13/16). */
public class FileItem {
    public File targetFile;
    public boolean mixdown;
    public boolean selected;
    public long startOffset;
    public ConversionSettings settings;
}
