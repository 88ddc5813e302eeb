package unnamed;

/** Stand-in for a service registry listener (TaskDispatcher2 7) */
public interface ServiceListener {
}
