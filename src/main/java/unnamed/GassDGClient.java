/*
 * One-shot client. The constructor starts a dedicated HandlerThread, records the start time and
 * begins connecting to a service. Once connected, onConnected sends a single request parcel with
 * transaction code 3, reads a zzfpb reply, logs the elapsed time and puts the reply on
 * resultQueue, then disconnects and quits the thread. Suspension, failure and an unobtainable
 * service each queue an empty zzfpb instead, so a consumer waiting on resultQueue receives a value
 * on those paths. Each logged event code is paired with the milliseconds elapsed since startTime.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfpb;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassDGClient implements ConnectionCallbacks, ConnectionFailedListener {
   /**
    * Wall-clock time taken just before connecting; every logged duration is measured from it.
    */
   public final long startTime;
   public final int minVersion;
   public final String adUnitId;
   public final String requestToken;
   public final IntentBuilder logger;
   /**
    * Unbounded queue, so put does not block here; it carries the zzfpb replies.
    */
   public final LinkedBlockingQueue resultQueue;
   /**
    * Thread whose looper is handed to the connection manager; onConnected quits it after handling
    * a result.
    */
   public final HandlerThread handlerThread;
   public final ServiceConnectionManager connection;

   public GassDGClient(Context context, int minVersion, String adUnitId, String requestToken, IntentBuilder logger) {
      super();
      this.adUnitId = adUnitId;
      this.minVersion = minVersion;
      this.requestToken = requestToken;
      this.logger = logger;
      this.handlerThread = new HandlerThread("GassDGClient");
      this.handlerThread.start();
      this.startTime = System.currentTimeMillis();
      this.connection = new ServiceConnectionManager(19621000, this, this, context, this.handlerThread.getLooper());
      // The queue is created before connect() so that callbacks arriving on the handler thread
      // find it in place.
      this.resultQueue = new LinkedBlockingQueue();
      this.connection.connect();
   }

   public final void disconnect() {
      GmsClient client = this.connection;
      // Disconnects only while connected or connecting, so calling this a second time does
      // nothing.
      if (client != null && (client.isConnected() || client.isConnecting())) {
         client.disconnect();
      }
   }

    public final void logEvent(final int eventCode, final long since, final Exception ex) {
        // Logs now minus since: a since of 1000 and a current time of 1250 record 250 ms.
        this.logger.record(eventCode, System.currentTimeMillis() - since, ex);
    }

   @Override
   public final void onConnected() {
       long started = this.startTime;
       final HandlerThread handlerThread = this.handlerThread;
       RemoteAdService service = null;
       try {
           // Both caught exceptions leave service null, which leads to the empty-result branch
           // below.
           service = (RemoteAdService)this.connection.getService();
       }
       catch (final IllegalStateException | DeadObjectException ex) {}
       // If the service cannot be obtained, nothing is logged here and an empty zzfpb is queued.
       if (service != null) {
           try {
               // The request carries minVersion - 1, so a minVersion of 5 sends 4.
               final zzfoz request = new zzfoz(1, 1, this.minVersion - 1, this.adUnitId, this.requestToken);
               final Parcel obtainParcel = service.obtainParcel();
               ParcelUtils2.writeParcelable(obtainParcel, request);
               final Parcel transact = service.transact(obtainParcel, 3);
               final zzfpb response = (zzfpb)ParcelUtils2.readParcelable(transact, zzfpb.CREATOR);
               transact.recycle();
               this.logEvent(5011, started, null);
               // If transact or parsing throws, 2010 is logged and nothing is queued; the finally
               // block disconnects and quits the thread either way.
               this.resultQueue.put(response);
           }
           catch (final Throwable t) {
               this.logEvent(2010, started, new Exception(t));
           }
           finally {
               this.disconnect();
               handlerThread.quit();
           }
       } else {
           this.resultQueue.offer(new zzfpb());
           this.disconnect();
           handlerThread.quit();
       }
   }

   @Override
   public final void onConnectionSuspended(int cause) {
      try {
         this.logEvent(4011, this.startTime, (Exception)null);
         // An interrupt during put is swallowed, and the empty result is then not queued.
         this.resultQueue.put(new zzfpb());
      } catch (InterruptedException e) {
      }

   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {
      try {
         this.logEvent(4012, this.startTime, (Exception)null);
         this.resultQueue.put(new zzfpb());
      } catch (InterruptedException e) {
      }
   }
}
