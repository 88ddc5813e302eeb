// Stand-in for AndroidX WebKit's JavaScriptReplyProxyImpl factory (not on Maven Central).
package unnamed;

import java.util.concurrent.Callable;

public final class PeerFactory implements Callable<Object> {
    public final int kind;
    public final Object proxy;

    public PeerFactory(int kind, Object proxy) {
        this.kind = kind;
        this.proxy = proxy;
    }

    @Override
    public Object call() {
        return new ReplyProxy(proxy);
    }
}
