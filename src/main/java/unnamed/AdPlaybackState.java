package unnamed;

import java.util.Arrays;

/**
 * Represents the ad groups of a media item.
 */
public final class AdPlaybackState {

  /** The ad playback state with no ad groups. */
  public static final AdPlaybackState NONE = new AdPlaybackState(new AdGroup[0]);
  /** The ad group returned for negative indices. */
  public static final AdGroup REMOVED_AD_GROUP;

  /** The ad groups. */
  public final AdGroup[] adGroups;

  static {
    AdGroup initial = new AdGroup(-1, new int[0], new MediaItem[0], new long[0]);
    int[] states = initial.states;
    int length = states.length;
    int newLength = Math.max(0, length);
    int[] newStates = Arrays.copyOf(states, newLength);
    Arrays.fill(newStates, length, newLength, 0);
    long[] durationsUs = initial.durationsUs;
    int durationsLength = durationsUs.length;
    int newDurationsLength = Math.max(0, durationsLength);
    long[] newDurationsUs = Arrays.copyOf(durationsUs, newDurationsLength);
    // Unset durations
    Arrays.fill(newDurationsUs, durationsLength, newDurationsLength, -9223372036854775807L);
    MediaItem[] mediaItems = Arrays.copyOf(initial.mediaItems, 0);
    REMOVED_AD_GROUP = new AdGroup(0, newStates, mediaItems, newDurationsUs);
    Integer.toString(1, 36);
    Integer.toString(2, 36);
    Integer.toString(3, 36);
    Integer.toString(4, 36);
  }

  /**
   * Creates an ad playback state with the specified ad groups.
   *
   * @param adGroups The (ordered) ad groups for the ad playback state.
   */
  public AdPlaybackState(AdGroup[] adGroups) {
    this.adGroups = adGroups;
  }

  /** Returns the specified {@link AdGroup}. */
  public final AdGroup getAdGroup(int adGroupIndex) {
    if (adGroupIndex < 0) {
      return REMOVED_AD_GROUP;
    }
    return adGroups[adGroupIndex];
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdPlaybackState that = (AdPlaybackState) o;
    return Arrays.equals(adGroups, that.adGroups);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(adGroups) + (int) -9223372036854775807L * 961;
  }

  @Override
  public final String toString() {
    return StringFormats.concat("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[", "])");
  }

}
