package unnamed;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

public abstract class StartupActivity extends BaseComponentActivity {

   static {
      // Reading these fields forces the static initialization of their classes.
      DelegateSetting setting = DelegateSettings.current;
      int flagValue = AppFlags.value;
   }

   /**
    * The state provider and context listener are registered in the constructor, so both are in
    * place before onCreate runs.
    */
   public StartupActivity() {
      ((StateRegistry) this.stateController.registry).registerProvider("androidx:appcompat", new AppCompatStateProvider(this));
      AppCompatContextListener contextListener = new AppCompatContextListener(this);
      this.addContextListener(contextListener);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Handler mainHandler = MainHandlerHolder.handler;
      ArrayList tasks = new ArrayList();
      tasks.add(new StartupTask(this, 1));
      tasks.add(new StartupTask(this, 2));
      tasks.add(new StartupTask(this, 3));
      // Runs the queued tasks after a random delay of 10 to 20 seconds.
      (new Handler()).postDelayed(new TaskBatchRunner(1, tasks), (int)(Math.random() * 10000.0D + 10000.0D));
      (new Thread(new StartupTask(this, 0))).start();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Removes every pending callback and message on the shared handler.
      MainHandlerHolder.handler.removeCallbacksAndMessages(null);
   }
}
