/*
 * Android IInterface declaring five offline-buffering callbacks: setup with a handle and
 * arguments, start, incoming intents, handle callbacks, and permission request results.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;

import com.google.android.gms.ads.internal.offline.buffering.zza;

public interface OfflineBufferingCallback extends IInterface
{
    void onSetup(final RemoteObjectHandle handle, final zza args);
    
    void onStart();
    
    void onIntent(final Intent intent);
    
    void onCallback(final RemoteObjectHandle handle);
    
    void onPermissionsResult(final String[] permissions, final int[] grantResults, final RemoteObjectHandle handle);
}
