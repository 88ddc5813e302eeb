package unnamed;

/**
 * The editor's shared selection and view range (WaveformView.viewport, read as
 * WaveformView.selection). Every position is a fraction of the timeline's total frames: start and
 * end of the selection, the edit cursor, and the visible window offset..offset+span at a track
 * height zoom.
 */
public final class SelectionRange implements Cloneable {
    public double start;
    public double end;
    public double cursor;
    public double offset;
    public double span = 1.0;
    public double zoom = 1.0;
    public boolean active;
    public boolean followPlayhead;
    public boolean cursorAtZero = true;
    public boolean cursorAtStart;
    public boolean cursorAtEnd;

    /** Shows the whole timeline, with no selection and the cursor at 0. */
    public final void reset() {
        offset = 0.0;
        span = 1.0;
        clear();
        setCursor(0.0);
    }

    public final void clear() {
        active = false;
        start = 0.0;
        end = 0.0;
        cursorAtStart = false;
        cursorAtEnd = false;
    }

    /** Selects a..b (in either order); the cursor goes to the start. */
    public final void setRange(double a, double b) {
        start = Math.max(0.0, Math.min(a, b));
        end = Math.min(1.0, Math.max(a, b));
        active = end > start;
        cursor = start;
        cursorAtZero = cursor == 0.0;
        cursorAtStart = active;
        cursorAtEnd = false;
    }

    public final void setCursor(double position) {
        cursor = Math.max(0.0, Math.min(1.0, position));
        cursorAtZero = cursor == 0.0;
        cursorAtStart = active && cursor == start;
        cursorAtEnd = active && cursor == end;
    }

    /** Sets the cursor and scrolls the view so that it shows. */
    public final void moveCursor(double position) {
        setCursor(position);
        if (cursor < offset || cursor > offset + span) {
            scrollTo(cursor);
        }
    }

    /** Moves the window so that it starts at position, kept inside the timeline. */
    public final void scrollTo(double position) {
        offset = Math.max(0.0, Math.min(position, 1.0 - span));
    }

    @Override
    public final SelectionRange clone() {
        try {
            return (SelectionRange) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
