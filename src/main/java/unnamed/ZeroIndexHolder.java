/*
 * DigestBase subclass with a shared ZERO instance built from 0.
 */
package unnamed;

public final class ZeroIndexHolder extends DigestBase {

	public static final ZeroIndexHolder ZERO = new ZeroIndexHolder(0);

	public ZeroIndexHolder(int i) {
		super(i);
	}
}
