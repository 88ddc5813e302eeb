// Stand-in for the app's R8 copy of Toolbar's internals (the served Toolbar keeps them private):
// its menu view's overflow presenter (a.z) and its menu host's providers (M.c).
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class BundledToolbar {
    public MenuView a;
    public MenuHost M;

    public static class MenuView {
        public OverflowPresenter z;
    }

    public static class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> c = new CopyOnWriteArrayList<>();
    }
}
