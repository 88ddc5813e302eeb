// Stand-in for AndroidX WebKit's WebMessageCompat (not on Maven Central): kind 0 text, 1 array buffer.
package unnamed;

public final class MessageData {
    public String text;
    public int kind;

    public MessageData() {
    }

    public MessageData(String text) {
        this.text = text;
    }
}
