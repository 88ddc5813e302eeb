/*
 * Holds a callback and a key; launch passes that key to callback.f.
 */
package unnamed;

public final class LaunchTask extends AudioPlayer {
    public final androidx.activity.result.a callback;
    
    public final String key;
    
    public LaunchTask(
        androidx.activity.result.a callback, String key, ParcelUtils aCallable) {
        this.callback = callback;
        this.key = key;
    }
    
    public final void launch() {
        callback.f(key);
    }
}
