/*
 * Exception raised when a fragment is put into an unsuitable container; it keeps the container.
 * msgType 1 selects the message about a container that is not a FragmentContainerView, and any
 * other value selects the <fragment> tag message.
 */
package unnamed;

import android.view.ViewGroup;

public final class FragmentContainerException extends FragmentException {

    public final ViewGroup container;

    public FragmentContainerException(Fragment fragment, ViewGroup container, int msgType) {
        super(fragment, msgType == 1 ? "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView" : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }

}
