// Stand-in for the bundled media player internals (not served): player options.
package unnamed;

public class Options {
}
