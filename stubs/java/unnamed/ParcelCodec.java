// Stand-in for GMS's parcel helper (zzc) constants (not served).
package unnamed;

public final class ParcelCodec {
    public static final int marker = 0;
}
