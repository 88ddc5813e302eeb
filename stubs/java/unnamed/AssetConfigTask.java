// Stand-in for the User Messaging Platform (UMP consent SDK, not served): configuring the form's assets (nothing to configure here).
package unnamed;

public final class AssetConfigTask implements Runnable {
    public final ConsentActionHandler handler;
    public final int kind;

    public AssetConfigTask(ConsentActionHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
