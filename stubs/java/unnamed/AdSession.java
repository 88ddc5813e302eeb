// Stand-in for the ad library's open-measurement AdSession (not served).
package unnamed;

public class AdSession {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
