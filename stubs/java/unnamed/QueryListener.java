// Stand-in for a GMS task completion listener (library internals, not served).
package unnamed;

public interface QueryListener {
    void onResult(TaskResult result);
}
