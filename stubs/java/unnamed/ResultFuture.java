// Stand-in for Guava's SettableFuture as bundled (set, setException, setFuture).
package unnamed;

public class ResultFuture extends FutureValue {
    public boolean setException(Throwable thrown) {
        return setFailure(thrown);
    }

    public boolean setFuture(Object future) {
        return complete((ListenableFuture) future);
    }
}
