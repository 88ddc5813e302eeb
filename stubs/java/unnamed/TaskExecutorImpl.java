/*
 * Stand-in for a Google Mobile Ads executor (ServiceFactory3) and Guava's MoreObjects.ToStringHelper
 * (TaskRunner.toString).
 */
package unnamed;

public class TaskExecutorImpl {
    public TaskExecutorImpl() {
    }

    /** Also Guava's MoreObjects.ToStringHelper (TaskRunner.toString): class name, then a chain of SafeTaskHolder values. */
    public String className;
    public Object tail = new SafeTaskHolder(0, false);
    private final Object head = tail;

    public TaskExecutorImpl(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        if (className == null) return super.toString();
        StringBuilder out = new StringBuilder(className).append('{');
        String sep = "";
        for (SafeTaskHolder h = ((SafeTaskHolder) head).next; h != null; h = h.next) {
            out.append(sep).append(h.value);
            sep = ", ";
        }
        return out.append('}').toString();
    }
}
