// Stand-in for Google Mobile Ads internals (not served): a client with its session.
package unnamed;

public class Client {
    public boolean enabled;
    public ClientSession session = new ClientSession();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static class ClientSession {
        public ContextHolder attached;

        public void attach(ContextHolder holder) {
            attached = holder;
        }
    }
}
