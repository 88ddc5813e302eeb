// Stand-in for the User Messaging Platform (UMP consent SDK, not served): screen insets of a request.
package unnamed;

public class ScreenInsets {
    public Integer top;
    public Integer left;
    public Integer right;
    public Integer bottom;
}
