// Stand-in for the bundled media player internals (not served): an analytics event emitter.
package unnamed;

public interface Emitter {
    Host getHost();

    void emit(Host host, int code, Wrapper event);
}
