package unnamed;

/** Stand-in for GMS IAccountAccessor.Stub (its transaction id) */
public final class AccessorStub {
    public static int id = 1;
}
