/*
 * Marker type: an ExecutorService under this program's own interface name, adding no members.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface TaskExecutorService extends ExecutorService {
}
