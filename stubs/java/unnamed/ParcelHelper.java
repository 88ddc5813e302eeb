/*
 * Stand-in for Google Play services' safe-parcel writer: values go into the parcel as Android
 * writes them (others add the members they call).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static void writeBundle(Parcel parcel, android.os.Bundle bundle) {
        parcel.writeBundle(bundle);
    }

    public static void writeBinder(Parcel parcel, android.os.IBinder binder) {
        parcel.writeStrongBinder(binder);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        parcel.writeParcelable(value, 0);
    }
}
