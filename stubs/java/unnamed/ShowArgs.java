package unnamed;

import android.os.IBinder;

/** Stand-in for GMA overlay show arguments */
public class ShowArgs {
    public IBinder windowToken;
    public Object windowHandle;
    public Object sessionHandle;
    public int gravity;
    public float verticalMargin;
    public int width;
}
