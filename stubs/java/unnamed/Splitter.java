// Stand-in for Guava's Splitter as bundled (not served in this form): splits on a fixed separator.
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class Splitter {
    public final String separator;

    public Splitter(String separator) {
        this.separator = separator;
    }

    public Iterator<String> split(Object owner, CharSequence text) {
        return Arrays.asList(text.toString().split(java.util.regex.Pattern.quote(separator), -1)).iterator();
    }
}
