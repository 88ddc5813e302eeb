/*
 * Handles a remote binder's death in one of two ways, chosen by kind. Kind 0 treats target as a
 * listener registry: it logs a warning and empties the registry's listener list. Any other kind
 * treats target as a listener holder: it fails each pending task's callback with a RemoteException
 * naming the holder, clears the tasks, and runs cleanup under the holder's lock.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final int kind;
    public final Object target;

    public BinderDeathRecipient(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void clearListeners() {
        // The cast depends on kind 0 having been paired with a ListenerRegistry target; any other
        // target type fails here with ClassCastException.
        ListenerRegistry listenerRegistry = (ListenerRegistry) target;
        Object[] args = {(String) listenerRegistry.tag};
        ((ClosedState) listenerRegistry.logger).warn("%s : Binder has died.", args);
        synchronized ((ArrayList) listenerRegistry.listeners) {
            ArrayList arrayList = (ArrayList) listenerRegistry.listeners;
            arrayList.clear();
        }
    }

    @Override
    public final void binderDied() {
        switch (kind) {
            case 0:
                clearListeners();
                return;
            default:
                ListenerHolder listenerHolder = (ListenerHolder) target;
                listenerHolder.logger.trace("reportBinderDeath");
                if (listenerHolder.ref.get() != null) {
                    throw new ClassCastException();
                }
                listenerHolder.logger.trace("%s : Binder has died.", listenerHolder.name);
                ArrayList tasks = listenerHolder.tasks;
                int size = tasks.size();
                // Each task gets its own exception, and String.valueOf turns a null name into the
                // text "null" instead of failing.
                for (int i = 0; i < size; i++) {
                    ErrorReportingTask errorReportingTask = (ErrorReportingTask) tasks.get(i);
                    String valueOf = String.valueOf(listenerHolder.name);
                    RemoteException remoteException = new RemoteException(valueOf.concat(" : Binder has died."));
                    TaskCompletion taskCompletion = errorReportingTask.callback;
                    // Tasks whose callback is null are skipped without any report.
                    if (taskCompletion != null) {
                        taskCompletion.fail(remoteException);
                    }
                }
                // The list is cleared only after the loop finishes, so if a callback throws, the
                // remaining tasks stay in the list.
                listenerHolder.tasks.clear();
                synchronized (listenerHolder.lock) {
                    listenerHolder.cleanup();
                }
                return;
        }
    }
}
