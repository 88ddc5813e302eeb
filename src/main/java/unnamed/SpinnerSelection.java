package unnamed;

import android.widget.Spinner;

/** Runnable that selects an item of a spinner after a layout pass (converter format, export format). */
public class SpinnerSelection implements Runnable {
    public final Spinner spinner;
    public final int index;
    public final int kind;

    public SpinnerSelection(Spinner spinner, int index, int kind) {
        this.spinner = spinner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        spinner.setSelection(index);
    }
}
