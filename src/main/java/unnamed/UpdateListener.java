package unnamed;

/** Told of an update; kept in ActivityCoordinator kind 10's list. */
public interface UpdateListener {
    void onUpdate();
}
