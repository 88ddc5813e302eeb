package unnamed;

import java.util.Map;

/**
 * Handler that sets or clears the enabled flag of the target's toggle state.
 */
public final class EnableFlagAction implements MessageHandler {

    /** {@code 0} enables the flag and updates the state; any other value clears it. */
    public final int value;

    /** The dependency holder that owns the flag changed by this action. */
    public final ExecutionDependencies target;

    public EnableFlagAction(ExecutionDependencies target, int value) {
        this.value = value;
        this.target = target;
    }

    @Override
    public final void apply(Object mutex, Map whiteboard) {
        switch (value) {
            case 0: {
                ToggleState state = target.toggleState;
                state.enabled = true;
                state.update();
                return;
            }
            default:
                target.toggleState.enabled = false;
                return;
        }
    }
}
