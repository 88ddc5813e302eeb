/*
 * Stand-in for the bundled ads library's listener notifier (DialogClickHandler 3 and
 * FeatureGuardedCall): only the member called.
 */
package unnamed;

public interface Notifier {
    void notifyListeners();
}
