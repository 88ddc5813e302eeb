/*
 * Stand-in for protobuf-lite's GeneratedExtensionRegistryLoader, whose name is the logger name.
 */
package unnamed;

public class ExtensionLogger {
}
