package unnamed;

/** Stand-in for Play billing purchase handler of the unused server check (TaskDispatcher2 2); no implementation: nothing here passes the purchase check */
public abstract class PurchaseHandler {
    public Object handler;

    public abstract void deliver(Object handler, String purchaseJson);

    public abstract void acknowledgePurchase(Object params);
}
