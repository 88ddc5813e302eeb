/*
 * Looks up a key object by id and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyFetcher {
    public Object fetchKey(String keyId) throws GeneralSecurityException;
}
