// Stand-in for Google Mobile Ads' AdRequest.Builder state (not served): test-device hashes and network extras.
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class HashSetHolder {
    public final Object hashes = new HashSet();
    public final Object extrasBundle = new Bundle();
}
