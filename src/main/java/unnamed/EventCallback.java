package unnamed;

/**
 * Receives messages tagged with an int type, and a separate completion call.
 */
public interface EventCallback {

   void onMessage(int messageType, Object payload);

   void onComplete();
}
