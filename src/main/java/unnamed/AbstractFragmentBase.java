/*
 * Abstract androidx Fragment subclass that declares no members, so its subclasses get plain
 * Fragment behaviour.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class AbstractFragmentBase extends Fragment {
}
