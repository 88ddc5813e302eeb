/*
 * Runnable that works on the load callback of a host task's job and picks its action by mode. Mode
 * 0 inflates the progress layout and adds it to the callback's container. Any other mode refreshes
 * the progress view that already exists. Both paths first ask the callback to ensure its container
 * when it is null, and then act only if a container now exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pellalix.wavstudio.R;

public final class InflateTask implements Runnable {
   public final int mode;
   public final ConvertTask host;

   public InflateTask(ConvertTask host, int mode) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         LoadCallback callback = this.host.job.callback;
         StartupActivity activity = (StartupActivity) callback.activity;
         // Without an activity nothing happens, because the inflater below takes the activity as
         // its context.
         if (activity != null) {
            if ((ViewGroup) callback.container == null) {
               callback.ensureContainer();
            }

            // The inflated flag keeps repeated mode-0 runs from adding a second progress view to
            // the container.
            if (!callback.inflated && (ViewGroup) callback.container != null) {
               View view = LayoutInflater.from((StartupActivity) callback.activity).inflate(R.layout.progress_callback, null);
               callback.view = view;
               ((ViewGroup) callback.container).addView(view);
               callback.inflated = true;
            }
         }
         break;
      }
      default: {
         LoadCallback callback = this.host.job.callback;
         if ((ViewGroup) callback.container == null) {
            callback.ensureContainer();
         }

         // Refresh needs the view stored by an earlier mode-0 run. Until that run happens, this
         // mode does nothing.
         if ((View) callback.view != null && (ViewGroup) callback.container != null) {
            callback.refresh();
         }
      }
      }

   }
}
