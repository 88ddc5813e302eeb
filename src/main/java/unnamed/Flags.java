package unnamed;

/**
 * Static state of the home-screen widget: active is true while a widget recording or playback
 * runs, and keeps the widget's redraw loop (TaskRunner 23) going.
 */
public final class Flags {
    public static volatile boolean active = false;

    private Flags() {
    }
}
