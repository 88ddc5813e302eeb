/*
 * Declares five boolean configuration flags, each keyed by a colon-separated name and given a
 * default value. Four of them default to false.
 */
package unnamed;

public abstract class GadsFlags {
   public static final ConfigFlag adapterInitRedButton;
   public static final ConfigFlag adapterSettingsRedButton;
   public static final ConfigFlag bannerRefreshSequentialCachingRedButton;
   public static final ConfigFlag adaptiveBannerFailInvalidAdSize;
   public static final ConfigFlag signalAdaptersRedButton;

   static {
      adapterInitRedButton = ConfigFlag.ofBoolean("gads:adapter_initialization:red_button", false);
      adapterSettingsRedButton = ConfigFlag.ofBoolean("gads:adapter_settings:red_button", false);
      bannerRefreshSequentialCachingRedButton = ConfigFlag.ofBoolean("gads:banner_refresh_sequential_caching:red_button", false);
      // This is the only flag here that starts enabled.
      adaptiveBannerFailInvalidAdSize = ConfigFlag.ofBoolean("gads:adaptive_banner:fail_invalid_ad_size", true);
      signalAdaptersRedButton = ConfigFlag.ofBoolean("gads:signal_adapters:red_button", false);
   }
}
