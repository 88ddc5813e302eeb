package io.pellalix.wavstudio.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that reports a selection even when the same position is selected again.
 */
public class HintedSpinner extends AppCompatSpinner {
    public HintedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls the item-selected listener by hand, then refreshes the adapter so the displayed views
     * are redrawn.
     */
    public final void notifySelectionChanged(int position){
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(),
                    position, getSelectedItemId());
        }
        SpinnerAdapter adapter = getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void setSelection(int position) {
        // Checked before super changes the selected position; afterwards it would always match.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Selection didn't change, so there was no call to
            // onItemSelected()
            // Selection hasn't changed, 'touch' the texts
            notifySelectionChanged(position);
        }
    }

    @Override
    public final void setSelection(int position, boolean animate) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Selection didn't change, so there was no call to onItemSelected()
            // Selection hasn't changed, 'touch' the texts
            notifySelectionChanged(position);
        }
    }
}
