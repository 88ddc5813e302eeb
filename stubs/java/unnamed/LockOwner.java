// Stand-in for Google Mobile Ads' JavaScript engine lock owner (not served).
package unnamed;

public interface LockOwner {
    void flush();
}
