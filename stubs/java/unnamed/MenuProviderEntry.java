// Stand-in for AndroidX MenuHostHelper's provider entry as the app's R8 copy holds it.
package unnamed;

public class MenuProviderEntry {
    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    public interface Provider {
        void prepareMenu();
    }
}
