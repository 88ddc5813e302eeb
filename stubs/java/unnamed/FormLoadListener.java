// Stand-in for the User Messaging Platform (UMP consent SDK, not served): form loaded listener.
package unnamed;

public interface FormLoadListener {
    void onFormLoaded(ConsentForm form);
}
