package unnamed;

/**
 * Stand-in for a protobuf-lite generated message (library code that is not served): an
 * encoder's stop flag and progress.
 */
public final class StateMessage implements Cloneable {
    private boolean stopRequested;
    private int progress;

    public static StateBuilder newBuilder() {
        return new StateBuilder(new StateMessage());
    }

    public boolean getStopRequested() {
        return stopRequested;
    }

    public int getProgress() {
        return progress;
    }

    public static void setStopRequested(StateMessage message, boolean value) {
        message.stopRequested = value;
    }

    public static void setProgress(StateMessage message, int value) {
        message.progress = value;
    }

    @Override
    public StateMessage clone() {
        try {
            return (StateMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
