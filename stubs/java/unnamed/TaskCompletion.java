// Stand-in for GMS's TaskCompletionSource (not served): completes its task once.
package unnamed;

public class TaskCompletion {
    public final Task task = new Task();

    public static class Task {
        private boolean complete;
        private Object result;
        private Exception exception;

        public synchronized void setResult(Object value) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }

        public synchronized void setException(Exception e) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }

        public synchronized Object result() {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }
}
