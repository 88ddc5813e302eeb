package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 returns the format enum, kind 1 returns its string name, and any other kind returns a
 * request id.
 */
public final class AdMetadataSupplier implements Provider {
   public AdMetadataSupplier(DataProvider data, int type) {
      this.kind = type;
      this.adConfig = data;
   }

   public final int kind;
   public final DataProvider adConfig;

   @Override
   public final Object get() {
      switch(this.kind){
      case 0:{
         // Only format type 3 counts as rewarded interstitial. Every other type counts as
         // rewarded.
         return this.adConfig.getConfig().format.type == 3 ? AdFormatType.REWARDED_INTERSTITIAL : AdFormatType.REWARD_BASED_VIDEO_AD;
      }
      case 1:{
         return this.adConfig.getConfig().format.type == 3?"rewarded_interstitial":"rewarded";
      }
      default:
         zzm request = this.adConfig.getConfig().request;
         PatternKey key = PatternFlags.READ_REQUEST_ID;
         String requestIdValue;
         String requestIdJson;
         // When enabled, reuse a request id from the request's JSON extras before generating one.
         if((Boolean)SharedComponents.INSTANCE.flags.get(key)) {
            requestIdValue = request.D;
            zzc requestIdMetadata = request.y;
            if(!TextUtils.isEmpty(requestIdValue)) {
               try {
                  // If the JSON does not parse or has no request_id, getString throws
                  // JSONException and the code falls through to the metadata.
                  requestIdJson = (new JSONObject(requestIdValue)).getString("request_id");
                  if(!TextUtils.isEmpty(requestIdJson)) {
                     Preconditions.checkNotNull(requestIdJson);
                     return requestIdJson;
                  }

               } catch (JSONException ignored) {
               }
            }

            // The metadata is read only when the extras gave no id.
            if(requestIdMetadata != null) {
               try {
                  requestIdJson = (new JSONObject(requestIdMetadata.a)).getString("request_id");
                  if(!TextUtils.isEmpty(requestIdJson)) {
                     Preconditions.checkNotNull(requestIdJson);
                     return requestIdJson;
                  }
               } catch (JSONException ignored) {
               }
            }
         }

         // Masking clears the sign bit so the id is non-negative. For example, −5 becomes
         // 2147483643.
         requestIdValue = String.valueOf(ExperimentFlags.shared.random.nextInt() & Integer.MAX_VALUE);
         Preconditions.checkNotNull(requestIdValue);
         return requestIdValue;
      }
   }
}
