/*
 * Stand-in for a bundled library state holder that SwitchTask kind 6 switches.
 */
package unnamed;

public interface StateSwitcher {
    void switchTo(boolean state, boolean animate);
}
