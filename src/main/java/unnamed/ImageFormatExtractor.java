/*
 * Recognizes and reads one of three still-image container types, chosen by an integer kind. Kind 0
 * sniffs for the avif brand, kind 1 for the heic brand and kind 2 for a RIFF/WEBP header. The
 * constructor pairs each of those kinds with a FormatExtractor for the matching MIME type.
 * Sniffing inspects the first twelve bytes of the input through a shared four-byte scratch reader.
 * Reading, seeking and output setup go unchanged to the delegate, so every branch of those
 * switches does the same thing.
 */
package unnamed;

import java.io.EOFException;
import java.util.List;

public final class ImageFormatExtractor implements Extractor {
    /**
     * Four-byte buffer that sniff resets and refills before each integer it decodes from the
     * input.
     */
    public final ByteReader scratch;
    public final FormatExtractor delegate;
    /**
     * Chooses the delegate's MIME type in the constructor and the signature tested in sniff.
     */
    public final int kind;

    /**
     * Values other than 1 and 2 reach the default branch and get the avif delegate.
     */
    public ImageFormatExtractor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                scratch = new ByteReader(4);
                delegate = new FormatExtractor("image/heif", -1, -1);
                break;
            case 2:
                scratch = new ByteReader(4);
                delegate = new FormatExtractor("image/webp", -1, -1);
                break;
            default:
                scratch = new ByteReader(4);
                delegate = new FormatExtractor("image/avif", -1, -1);
        }
    }

    @Override
    public List getFormats() {
        // Every kind returns the same shared list.
        switch (kind) {
            case 1:
                return FormatLists.supportedFormats;
            case 2:
                return FormatLists.supportedFormats;
            default:
                return FormatLists.supportedFormats;
        }
    }

    @Override
    public int read(ExtractorInput input, ExtractorReadBuffer buffer) throws EOFException, MediaParseException, StreamReadException, ContainerFormatException, SampleReadException, SourceException {
        switch (kind) {
            case 1:
                return delegate.read(input, buffer);
            case 2:
                return delegate.read(input, buffer);
            default:
                return delegate.read(input, buffer);
        }
    }

    @Override
    public void seek(long offset, long time) {
        switch (kind) {
            case 1:
                delegate.seek(offset, time);
                break;
            case 2:
                delegate.seek(offset, time);
                break;
            default:
                delegate.seek(offset, time);
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        switch (kind) {
            // Box layout: the four length bytes are skipped unread, then the box type must match
            // before the brand is read from the next four bytes. A type mismatch returns false
            // without reading the brand.
            case 0: {
                boolean result = false;
                // The cast requires callers to pass a DefaultExtractorInput; any other
                // implementation throws ClassCastException here.
                DefaultExtractorInput in = (DefaultExtractorInput) input;
                in.skipFully(4, false);
                scratch.reset(4);
                byte[] data = scratch.data;
                in.readFully(data, 0, 4, false);
                // "ftyp" box
                long major = scratch.readInt();
                if (major != 1718909296) {
                    return false;
                }
                scratch.reset(4);
                in.readFully(scratch.data, 0, 4, false);
                // "avif" brand
                long submagic = scratch.readInt();
                if (submagic == 1635150182) {
                    result = true;
                }
                return result;
            }
            case 1: {
                boolean result = false;
                DefaultExtractorInput in = (DefaultExtractorInput) input;
                in.skipFully(4, false);
                scratch.reset(4);
                byte[] data = scratch.data;
                in.readFully(data, 0, 4, false);
                // "ftyp" box
                long major = scratch.readInt();
                if (major != 1718909296) {
                    return false;
                }
                scratch.reset(4);
                in.readFully(scratch.data, 0, 4, false);
                // "heic" brand
                long submagic = scratch.readInt();
                if (submagic == 1751476579) {
                    result = true;
                }
                return result;
            }
            // RIFF order differs: the tag comes first and the four-byte chunk size sits between it
            // and the form type, so the skip happens after the first comparison.
            default: {
                boolean result = false;
                scratch.reset(4);
                byte[] data = scratch.data;
                DefaultExtractorInput in = (DefaultExtractorInput) input;
                in.readFully(data, 0, 4, false);
                // "RIFF" header
                long major = scratch.readInt();
                if (major != 1380533830L) {
                    return false;
                }
                in.skipFully(4, false);
                scratch.reset(4);
                in.readFully(scratch.data, 0, 4, false);
                // "WEBP" form type
                long submagic = scratch.readInt();
                if (submagic == 1464156752L) {
                    result = true;
                }
                return result;
            }
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        switch (kind) {
            case 1:
                delegate.init(output);
                break;
            case 2:
                delegate.init(output);
                break;
            default:
                delegate.init(output);
        }
    }
}
