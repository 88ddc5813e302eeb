package unnamed;

import java.util.Set;

/** Stand-in for GMS Api.Client (TaskRunner 28) */
public interface ServiceBroker {
    boolean requiresSignIn();

    void getRemoteService(AccountAccessor accessor, Set scopes);

    Set getScopes();

    void disconnect(String reason);
}
