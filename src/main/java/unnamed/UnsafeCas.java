package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCas {

    public static boolean casObject(Unsafe unsafe, FutureValue obj, long offset, Object expect, Object update) {
        do {
            if (unsafe.compareAndSwapObject(obj, offset, expect, update)) {
                // we successfully performed compare and swap
                return true;
            }

        } while (unsafe.getObject(obj, offset) == expect); // loop while expected value hasn't changed

        return false;
    }
}
