/*
 * Value key that pairs a Uri with a boolean flag, for use in hash-based collections. Two keys are
 * equal only when they have the same class, the same flag and equal uris; the uri must not be
 * null.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
	public final Uri uri;
	public final boolean flag;

	public UriFlagKey(Uri uri, boolean flag) {
		this.uri = uri;
		this.flag = flag;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || UriFlagKey.class != obj.getClass()) {
			return false;
		}
		UriFlagKey uriFlagKey = (UriFlagKey) obj;
		return this.flag == uriFlagKey.flag && this.uri.equals(uriFlagKey.uri);
	}

	@Override
	public final int hashCode() {
		// The flag adds 1, so the same uri hashes one higher when the flag is true than when it is
		// false.
		return (this.uri.hashCode() * 31) + (this.flag ? 1 : 0);
	}
}
