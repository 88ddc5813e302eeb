package unnamed;

import java.util.ArrayList;

/** Runs a list of tasks one after the other (kind 1: StartupActivity's delayed start-up tasks). */
public final class TaskBatchRunner implements Runnable {
   public final int kind;
   public final ArrayList tasks;

   public TaskBatchRunner(int kind, ArrayList tasks) {
      this.kind = kind;
      this.tasks = tasks;
   }

   @Override
   public final void run() {
      for (Object task : tasks) {
         ((Runnable) task).run();
      }
   }
}
