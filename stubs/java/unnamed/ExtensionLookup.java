/*
 * Stand-in for protobuf-lite's ExtensionRegistryLite, as far as FileUtils names it (by class).
 */
package unnamed;

public class ExtensionLookup {
    public static final ExtensionLookup defaultLookup = new ExtensionLookup();
    public static final ExtensionLookup emptyLookup = new ExtensionLookup();
}
