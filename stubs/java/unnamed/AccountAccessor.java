package unnamed;

/** Stand-in for GMS IAccountAccessor */
public interface AccountAccessor extends android.os.IInterface {
}
