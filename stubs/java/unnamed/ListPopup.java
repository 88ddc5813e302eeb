package unnamed;

/**
 * Stand-in for AppCompat's ListPopupWindow (its drop-down list field is package-private there),
 * with only the member SpinnerItemSelectListener kind 1 reads.
 */
public class ListPopup {
    public PopupListView dropDownList;
}
