// Stand-in for the bundled media player internals (not served): an analytics event host.
package unnamed;

public class Host {
}
