// Stand-in for the User Messaging Platform (UMP consent SDK, not served): form visibility timing.
package unnamed;

public class VisibilityTimer {
    public boolean complete;
    public long start;
    public long end;
    public long firstValue = -1;
}
