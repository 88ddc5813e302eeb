/*
 * Wraps one API call whose work is a VolumeController stored in the container's methodHolder, and
 * reports each outcome through a TaskCompletion. The container supplies the required features and
 * says whether a missing-feature check applies. runCall invokes the controller with the
 * connection's broker and rethrows DeadObjectException to the caller. Other RemoteExceptions
 * become a failure status, and runtime errors fail the completion directly. setResult records the
 * result against the completion and posts a follow-up through the client's dispatcher.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureGuardedCall extends ApiCallBase {
    public final AdContainer container;
    public final Notifier notifier;
    public final TaskCompletion completion;

    public FeatureGuardedCall(int type, AdContainer adContainer, TaskCompletion taskCompletion, Notifier notifier) {
        super(type);
        this.completion = taskCompletion;
        this.container = adContainer;
        this.notifier = notifier;
        // Type 2 combined with autoResolve is rejected at construction, so no such instance can
        // exist.
        if (type == 2 && adContainer.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection connection) {
        return (Feature[]) container.value;
    }

    @Override
    public final boolean isFeatureCheckRequired(ClientConnection connection) {
        return container.autoResolve;
    }

    @Override
    public final void onFailureStatus(Status status) {
        notifier.getClass();
        ApiCallException apiException;
        // A status whose c field is set is wrapped in the StatusException subtype; otherwise the
        // plain ApiCallException is used.
        if (status.c != null) {
            apiException = new StatusException(status);
        } else {
            apiException = new ApiCallException(status);
        }
        completion.fail(apiException);
    }

    @Override
    public final void onException(Exception exc) {
        completion.fail(exc);
    }

    @Override
    public final void runCall(ClientConnection connection) throws DeadObjectException {
        TaskCompletion taskCompletion = completion;
        try {
            ((VolumeController) ((AdContainer) container.methodHolder).value).accept(connection.broker, taskCompletion);
        } catch (DeadObjectException e) {
            // This catch must come before the RemoteException branch, because DeadObjectException
            // is a subclass of RemoteException; the caller sees it instead of a failure status.
            throw e;
        } catch (RemoteException e) {
            onFailureStatus(ApiCallBase.toStatus(e));
        } catch (RuntimeException e) {
            taskCompletion.fail(e);
        }
    }

    @Override
    public final void setResult(SafeTaskHolder safeTaskHolder, boolean result) {
        ((Map) safeTaskHolder.results).put(completion, result);
        TaskCompletion taskCompletion = completion;
        taskCompletion.client.getClass();
        AudioFocusHolder audioFocusHolder = new AudioFocusHolder(safeTaskHolder, completion, 21, false);
        TaskExecutor taskExecutor = Constants.MAIN_EXECUTOR;
        TaskRunnable taskRunnable = new TaskRunnable(taskExecutor, audioFocusHolder);
        taskCompletion.client.dispatcher.post(taskRunnable);
        taskCompletion.client.flush();
    }
}
