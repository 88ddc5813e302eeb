/*
 * Holds the result of mapping tracks to renderers: per-renderer support values, the track groups,
 * mixed-support values and the unmapped groups. The int[][][] argument is accepted but not stored.
 */
package unnamed;

public final class RendererMapping {
   public final int[] rendererSupport;
   public final TrackGroup[] trackGroups;
   public final int[] rendererMixedSupport;
   public final TrackGroup unmappedGroups;

   public RendererMapping(int[] rendererSupport, TrackGroup[] trackGroups, int[] rendererMixedSupport, int[][][] unused, TrackGroup unmappedGroups) {
      this.rendererSupport = rendererSupport;
      this.trackGroups = trackGroups;
      this.rendererMixedSupport = rendererMixedSupport;
      this.unmappedGroups = unmappedGroups;
   }
}
