/*
 * Maps one async stage's output to a CacheKeyResult, stores it on the owning request and returns
 * it, with mode choosing between the success and failure paths.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvk;

public final class CacheKeyMapper implements ListenableMapper
{
    public final int mode;
    public final CacheKeyRequest owner;
    
    public CacheKeyMapper(final CacheKeyRequest owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.mode) {
            // Any mode other than 0 treats the input as cache parameters and builds the key from
            // their p value.
            default: {
                final zzbvk cacheParams = (zzbvk)o;
                return this.owner.result = new CacheKeyResult(cacheParams, new CacheKey(cacheParams.p));
            }
            // Mode 0 handles a failure: it logs the failure and falls back to the owner's legacy
            // key with no parameters.
            case 0: {
                final ItemCountException ex = (ItemCountException)o;
                AdLog.logError("", ex);
                AdLog.logWarning("Failed to get a cache key, reverting to legacy flow.");
                final CacheKeyRequest owner = this.owner;
                return owner.result = new CacheKeyResult(null, owner.buildLegacyKey());
            }
        }
    }
}
