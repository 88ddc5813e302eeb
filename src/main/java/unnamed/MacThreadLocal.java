package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Thread-local container that hands out one {@link Mac} per
 * thread to avoid sharing a single {@link Mac} instance across
 * concurrent calls (which is unsafe). The {@link Mac} is initialized on first
 * access using the algorithm and key of the supplied {@link KeyParams}.
 */
public final class MacThreadLocal extends ThreadLocal {

    public final FutureCallback keyParams;

    public MacThreadLocal(FutureCallback keyParams) {
        this.keyParams = keyParams;
    }

    @Override
    public final Object initialValue() {
        FutureCallback params = this.keyParams;
        try {
            EngineFactory factory = EngineFactory.MAC;
            String algorithm = (String) params.secondary;
            Mac mac = (Mac) factory.a.getInstance(algorithm);
            mac.init((SecretKeySpec) params.extra);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
