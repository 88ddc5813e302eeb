// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the activity that hosts its form.
package unnamed;

import android.app.Activity;

public class HostActivity extends Activity {
}
