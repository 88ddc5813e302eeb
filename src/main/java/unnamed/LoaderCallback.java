package unnamed;

/**
 * Receives the outcome of a load as one LoadResult.
 */
public interface LoaderCallback {
   void onResult(LoadResult result);
}
