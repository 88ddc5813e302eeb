/*
 * Presenter whose only action writes a selected index into its PresenterModel, after prepareWrite
 * has run.
 */
package unnamed;

public final class IndexedPresenter extends PresenterBase {
	public final void setSelectedIndex(int index) {
		prepareWrite();
		PresenterModel.setIndex((PresenterModel) model, index);
	}

	public IndexedPresenter(PresenterHost host) {
		super(host);
	}
}
