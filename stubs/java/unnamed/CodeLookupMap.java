// Stand-in for the billing library's shaded immutable map (response code -> ResponseCode).
package unnamed;

import java.util.HashMap;

public final class CodeLookupMap extends HashMap<Integer, ResponseCode> {
}
