/*
 * Filter decorator. accepts defers to the wrapped filter unchanged, while fetch runs the wrapped
 * filter's result through the transformer.
 */
package unnamed;

public final class WrappedFilter implements RequestFilter {

    public final RequestFilter delegate;

    public final ResultTransformer transformer;

    public WrappedFilter(RequestFilter delegate, ResultTransformer transformer) {
        this.delegate = delegate;
        this.transformer = transformer;
    }

    @Override
    public final ListenableResult fetch(RequestData requestData, ResponseData responseData) {
        // delegate.fetch is called right away. Only the transform step is handed to ThreadUtils,
        // together with the default executor.
        return ThreadUtils.transformResult(delegate.fetch(requestData, responseData), transformer, Defaults.DEFAULT_EXECUTOR);
    }

    @Override
    public final boolean accepts(RequestData requestData, ResponseData responseData) {
        // Acceptance is not affected by the transformer.
        return delegate.accepts(requestData, responseData);
    }
}
