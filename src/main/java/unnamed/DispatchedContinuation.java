/*
 * Continuation wrapper that resumes a Resumable either through a TaskDispatcher or directly on the
 * current thread's event loop. accept is the entry point: it packs failures into an
 * ExceptionWrapper, then dispatches, queues, or runs the inner continuation in place. When the
 * work goes elsewhere, the value is parked in result and later read once through takeResult, which
 * resets it. The context state computed in the constructor is installed around each direct resume.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DispatchedContinuation extends ResumableTask implements CallerFrame, ContextSink {
    /**
     * Atomic updater bound by name to the volatile field below, so renaming that field breaks the
     * updater at class load.
     */
    public static final AtomicReferenceFieldUpdater REUSABLE_CANCELLABLE_CONTINUATION = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class,
            "_reusableCancellableContinuation");
    public final Resumable continuation;
    public final Object contextState;
    public final TaskDispatcher dispatcher;
    private volatile Object _reusableCancellableContinuation;
    /**
     * Holds ContextUtils.UNDEFINED except between a deferred accept and the next takeResult.
     */
    public Object result;

    public DispatchedContinuation(TaskDispatcher dispatcher, Resumable continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.result = ContextUtils.UNDEFINED;
        CoroutineContext context = continuation.context;
        Preconditions2.checkNotNull(context);
        // Folds the context starting from 0 with ContextKey.KEY; the result must be non-null and
        // is the state later passed to updateThreadContext.
        Object fold = context.fold(0, ContextKey.KEY);
        Preconditions2.checkNotNull(fold);
        this.contextState = fold;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Resumable resumable = this.continuation;
        if (CallerFrames.isCallerFrame(resumable)) {
            return resumable;
        }
        return null;
    }

    @Override
    public final void cancel(Object obj, CancellationException cancellationException) {
        if (obj instanceof CompletionFailure) {
            throw null;
        }
    }

    @Override
    public final void accept(Object obj) {
        Resumable resumable = this.continuation;
        CoroutineContext context = resumable.context;
        Preconditions2.checkNotNull(context);
        Throwable exceptionOrNull = ResultUtils.getExceptionOrNull(obj);
        // A failed result becomes an ExceptionWrapper around its Throwable; a successful value is
        // stored unchanged.
        Object exceptionWrapper = exceptionOrNull == null ? obj : new ExceptionWrapper(exceptionOrNull);
        TaskDispatcher taskDispatcher = this.dispatcher;
        // When the dispatcher asks for dispatch, the value is stored and this object is handed
        // over as the task, so the resume happens wherever the dispatcher runs it.
        if (taskDispatcher.isDispatchNeeded()) {
            this.result = exceptionWrapper;
            this.resumeMode = 0;
            taskDispatcher.dispatch(context, this);
            return;
        }
        EventLoop eventLoop = EventLoopHolder.getEventLoop();
        // A use count of 4294967296 or more sends the continuation to the loop's queue, created on
        // first need, instead of running it nested on this stack.
        if (eventLoop.useCount >= 4294967296L) {
            this.result = exceptionWrapper;
            this.resumeMode = 0;
            TaskQueue taskQueue = eventLoop.queue;
            if (taskQueue == null) {
                taskQueue = new TaskQueue();
                eventLoop.queue = taskQueue;
            }
            taskQueue.addLast(this);
            return;
        }
        // The count is raised before the resume and lowered on both the normal and the rethrow
        // path, so it stays balanced.
        eventLoop.incrementUseCount(true);
        try {
            CoroutineContext context2 = resumable.context;
            Preconditions2.checkNotNull(context2);
            // The thread context is swapped for contextState only around the inner accept and
            // restored in finally even if it throws.
            Object previousState = AdLog.updateThreadContext(context2, this.contextState);
            try {
                resumable.accept(obj);
            } finally {
                AdLog.restoreThreadContext(context2, previousState);
            }
            // Drains queued unconfined events after the resume, including continuations queued by
            // the branch above.
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (Throwable error) {
            try {
                // If handleException itself throws, the count is lowered before rethrowing;
                // otherwise the decrement below runs.
                handleException(error, null);
            } catch (Throwable rethrown) {
                eventLoop.decrementUseCount();
                throw rethrown;
            }
        }
        eventLoop.decrementUseCount();
    }

    @Override
    public final ContextSink getDelegate() {
        return this;
    }

    @Override
    public final CoroutineContext getContext() {
        Resumable resumable = this.continuation;
        CoroutineContext context = resumable.context;
        Preconditions2.checkNotNull(context);
        return context;
    }

    @Override
    public final Object takeResult() {
        Object obj = this.result;
        // Resetting to UNDEFINED makes a second call without a new accept return UNDEFINED instead
        // of the old value.
        this.result = ContextUtils.UNDEFINED;
        return obj;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + BundleUtils.describe(this.continuation) + "]";
    }
}
