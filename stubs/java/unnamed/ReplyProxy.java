// Stand-in for AndroidX WebKit's JavaScriptReplyProxyImpl (not on Maven Central).
package unnamed;

public final class ReplyProxy {
    public final Object boundary;

    public ReplyProxy(Object boundary) {
        this.boundary = boundary;
    }
}
