/*
 * Stand-in for one ExoPlayer analytics event (SwitchTask's mute change): its type.
 */
package unnamed;

public final class StatsEvent {
    public final int type;

    public StatsEvent(int type) {
        this.type = type;
    }
}
