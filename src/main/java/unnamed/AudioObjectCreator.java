package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.File;

/**
 * Parcelable.Creator of the editor's objects; kind 1 reads an AudioObject in the order
 * AudioObject.writeToParcel writes it, kind 6 a TrackWrapper.
 */
public final class AudioObjectCreator implements Parcelable.Creator {
    public final int kind;

    public AudioObjectCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 1: {
                File outputFile = in.readInt() == 0 ? null : new File(in.readString());
                File inputFile = in.readInt() == 0 ? null : new File(in.readString());
                int sampleCount = in.readInt();
                int channels = in.readInt();
                int seekPosition = in.readInt();
                return new AudioObject(outputFile, inputFile, sampleCount, channels, seekPosition);
            }
            default:
                return new TrackWrapper(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new AudioObject[size];
            default:
                return new TrackWrapper[size];
        }
    }
}
