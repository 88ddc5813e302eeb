/*
 * Calls requireAttached, then binds the given presenter's model entry into this presenter's model.
 */
package unnamed;

public final class CollectionUpdater extends PresenterBase {

    public CollectionUpdater(PresenterHost host) {
        super(host);
    }

    public final void update(IndexedPresenter presenter) {
        this.requireAttached();
        ModelBinder.bind((ModelBinder) this.model, (ModelEntry) presenter.getModel());
    }

}
