package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers: rebuilding a parcelled object from its bytes, typed reads and argument checks.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static Object unmarshall(byte[] data, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void finishRead(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
