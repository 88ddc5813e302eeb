package unnamed;

import java.security.GeneralSecurityException;
import javax.crypto.Mac;

/** Stand-in for Tink EngineFactory (MAC: javax.crypto.Mac instances by algorithm) */
public final class EngineFactory {
    public static final EngineFactory MAC = new EngineFactory();
    public final Engines a = new Engines();

    public static final class Engines {
        public Object getInstance(String algorithm) throws GeneralSecurityException {
            return Mac.getInstance(algorithm);
        }
    }
}
