/*
 * Stand-in for Google Mobile Ads' executor component held by SharedComponents.
 */
package unnamed;

public class TaskExecutorImpl {
    public TaskExecutorImpl() {
    }
}
