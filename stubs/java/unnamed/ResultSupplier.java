package unnamed;

/** Stand-in for a Callable of the merged libraries (TaskDispatcher2 6) */
public interface ResultSupplier {
    Object call() throws Exception;
}
