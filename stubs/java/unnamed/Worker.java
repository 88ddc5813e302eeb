// Stand-in for Google Mobile Ads internals (not served): a worker run on an event.
package unnamed;

public interface Worker {
    void process();
}
