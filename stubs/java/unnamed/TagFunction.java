package unnamed;

import java.security.GeneralSecurityException;

/** Stand-in for Tink Prf / MAC tag function (FutureCallback kind 7 computes HMAC tags) */
public interface TagFunction {
    byte[] computeTag(byte[] input, int length) throws GeneralSecurityException;
}
