package unnamed;

/**
 * Stand-in for AppCompat's DropDownListView (package-private there), with only the member
 * SpinnerItemSelectListener kind 1 calls.
 */
public class PopupListView {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
