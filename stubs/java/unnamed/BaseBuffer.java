/*
 * Stand-in for the bundled media library's atom helper: an MP4 atom type as its four characters.
 */
package unnamed;

public class BaseBuffer {
    public static String typeName(int type) {
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF)
                + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
    }
}
