/*
 * Checks and stores what an AES counter-mode cipher needs: the key as an AES SecretKeySpec, the IV
 * size and the cipher's block size. The constructor runs its checks in order: FIPS compatibility,
 * then key length, then IV size against the block size read from a Cipher taken from
 * CIPHER_FACTORY.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final public class AesCtrCipher {
  public static final ThreadLocalFactory CIPHER_FACTORY =
      new ThreadLocalFactory(7);

  public final SecretKeySpec keySpec;
  public final int ivSize;
  public final int blockSize;

  public AesCtrCipher(final byte[] key, final int ivSize) {
    try {
      if (!FipsCheck.isCompatible(2)) {
        throw new GeneralSecurityException(
            "Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
      }
      KeySizeValidator.validateAesKeySize(key.length);
      this.keySpec = new SecretKeySpec(key, "AES");
      this.blockSize = ((Cipher) CIPHER_FACTORY.get()).getBlockSize();
      // The IV may not be longer than one block; with a 16-byte block, 12 or 16 pass and 17 is
      // rejected.
      if (ivSize > blockSize) {
        throw new GeneralSecurityException("invalid IV size");
      }
      this.ivSize = ivSize;
    } catch (Throwable thrown) {
      // Each failure, including the checked GeneralSecurityException, leaves the constructor as
      // its original type, though no throws clause is declared.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them on the constructor.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
