package unnamed;

/** Stand-in for GMS ApiKey (the key of ClientManager.clients) */
public final class ApiKey {
}
