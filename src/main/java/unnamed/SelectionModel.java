package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class SelectionModel {
    public int index;
    public Runnable onChange;

    public void refresh() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
