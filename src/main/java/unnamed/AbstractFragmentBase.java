package unnamed;

/**
 * Declares nothing itself; it is an abstract subtype of BaseFragment.
 */
public abstract class AbstractFragmentBase extends BaseFragment {
}
