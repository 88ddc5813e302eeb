/*
 * Routes spinner selections by the index fixed at construction, which also decides what owner must
 * be: a TrackTask for 0, a ListPopup for 1 and a RecordActivity for any other value. The selected
 * position is a separate parameter that shadows the field's name. It becomes the effect's channel
 * choice, a change to list-selection visibility or a stored USB driver mode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.pellalix.wavstudio.activities.RecordActivity;

public final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener
{
    public final int index;
    public final Object owner;

    public SpinnerItemSelectListener(final int index, final Object owner) {
        this.index = index;
        this.owner = owner;
    }
    
    @Override
    public void onNothingSelected(final AdapterView adapterView) {
        switch (this.index) {}
    }
    
    @Override
    public void onItemSelected(final AdapterView adapterView, final View view, final int index, final long n) {
        switch (this.index) {
            // Saves the position under the same preference file and key that UsbDriverDetector
            // reads; commit writes synchronously.
            default: {
                final int defaultMode = UsbDriverDetector.DEFAULT_DRIVER_MODE;
                ((RecordActivity)this.owner).getSharedPreferences("prefs_usb_driver", 0).edit().putInt("usb_driver", index).commit();
                break;
            }
            case 1: {
                // Position -1 means no row is selected, so the list's selection highlight is left
                // untouched.
                if (index != -1) {
                    final PopupListView c = ((ListPopup)this.owner).dropDownList;
                    if (c != null) {
                        c.setListSelectionHidden(false);
                    }
                }
                break;
            }
            case 0: {
                // Position 0 selects both channels, 1 the first only, 2 the second only
                boolean p3 = false;
                // Any other position leaves both flags false.
                boolean p5 = false;
                if (index == 0) {
                    p3 = true;
                    p5 = true;
                }
                if (index == 1) {
                    p3 = true;
                }
                if (index == 2) {
                    p5 = true;
                }
                ((TrackTask)this.owner).effect.canHandle(p3, p5);
                break;
            }
        }
    }
    
    @SuppressWarnings("unused")
	private final void onPrimarySelected(AdapterView view) {
    }
    
    @SuppressWarnings("unused")
	private final void onSecondarySelected(AdapterView view) {
    }
    
    @SuppressWarnings("unused")
	private final void onTertiarySelected(AdapterView view) {
    }
    
}
