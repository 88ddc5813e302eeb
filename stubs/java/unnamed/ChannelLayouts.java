package unnamed;

/** Stand-in for the bundled media player's track-selection parameters (not served). */
public class ChannelLayouts {
}
