/*
 * Base class for trackers that hold one current state value and notify a set of listeners when it
 * changes. Subclasses supply readState, startTracking and stopTracking. updateState compares and
 * stores the value under stateLock, then hands the listener set to a task on the factory's
 * executor. Removing the last listener stops tracking.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker {
   public static final String TAG = Logger2.createTag("ConstraintTracker");
   public final Context appContext;
   public final Object stateLock = new Object();
   public final LinkedHashSet listeners = new LinkedHashSet<>();
   public final TaskExecutorFactory taskExecutor;
   public Object currentState;

   public ConstraintTracker(Context context, TaskExecutorFactory taskExecutor) {
      this.appContext = context.getApplicationContext();
      this.taskExecutor = taskExecutor;
   }

   public abstract Object readState();

   public final void removeListener(ConstraintListener listener) {
      synchronized (this.stateLock) {
         // stopTracking runs only when this call really removed the listener and left the set
         // empty, so removing an unknown listener does nothing.
         if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            this.stopTracking();
         }

      }
   }

   public final void updateState(Object newValue) {
      synchronized (this.stateLock) {
         Object oldState = this.currentState;
         // Skips both the same reference and an equal value. Null to null is skipped; null to a
         // value, or a value to null, counts as a change.
         if (oldState != newValue && (oldState == null || !oldState.equals(newValue))) {
            this.currentState = newValue;
            // The copy is taken under the lock, so the queued task walks a fixed list even if
            // listeners are added or removed afterwards.
            ArrayList snapshot = new ArrayList<>(this.listeners);
            ((TaskExecutor) ((EventBuilder) this.taskExecutor).executor).execute(new ActionRunnable(this, snapshot, 7, false));
         }
      }
   }

   public abstract void startTracking();

   public abstract void stopTracking();
}
