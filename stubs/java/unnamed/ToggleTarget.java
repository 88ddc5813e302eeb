/*
 * Stand-in for a bundled library view that is switched on or off (SwitchTask kind 3).
 */
package unnamed;

public interface ToggleTarget {
    void setEnabled(boolean enabled);
}
