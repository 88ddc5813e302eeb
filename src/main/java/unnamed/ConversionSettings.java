/*
 * Plain mutable holder that describes one audio conversion from a source file to a target file. It
 * covers sample rate, channels, format, target encoding options, a start offset with a length, and
 * a mixdown switch. toString renders the settings as a column of labels, one setting per line.
 */
package unnamed;

import java.io.File;

public final class ConversionSettings {
    public File sourceFile;
    public File targetFile;
    public int sourceSampleRate;
    public int targetSampleRate;
    public int sourceChannels;
    public int targetChannels;
    public int sourceFormat;
    public int targetFormat;
    public int targetEncoding;
    public int targetCompression;
    public int targetBitrate;
    public long startOffset;
    public long length;
    public boolean mixdown;

    @Override
    public final String toString() {
        // Both files must be set before toString is called, because getAbsolutePath on a null
        // field throws NullPointerException here.
        String text = StringHelpers.concat("            Source: " + this.sourceFile.getAbsolutePath() + "\n", "            Target: ")
                .append(this.targetFile.getAbsolutePath()).append("\n").toString();
        // Each label is padded to 18 characters before its colon so the values line up; for
        // example, "Source Sample Rate" and twelve spaces plus "Source" are both 18 long.
        text = SharedUtils.appendLine(StringHelpers.concat(text, "Source Sample Rate: "), this.sourceSampleRate, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "Target Sample Rate: "), this.targetSampleRate, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "   Source Channels: "), this.sourceChannels, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "   Target Channels: "), this.targetChannels, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "    Source Formnat: "), this.sourceFormat, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "     Target Format: "), this.targetFormat, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "   Target Encoding: "), this.targetEncoding, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "    Target Bitrate: "), this.targetBitrate, "\n");
        text = SharedUtils.appendLine(StringHelpers.concat(text, "Target Compression: "), this.targetCompression, "\n");
        // The two long fields are appended straight onto the builder rather than through the int
        // line helper used above.
        text = StringHelpers.concat(text, "             Start: ").append(this.startOffset).append("\n").toString();
        text = StringHelpers.concat(text, "            Length: ").append(this.length).append("\n").toString();
        // The final line has no trailing newline. The mixdown flag prints as True or False.
        return StringHelpers.concat(text, "           Mixdown: ").append(this.mixdown ? "True" : "False").toString();
    }
}
