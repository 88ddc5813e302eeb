package unnamed;

/** Stand-in for the bundled media player's utilities (not served): the output channel mask of a channel count. */
public final class SenderUtils {
    private SenderUtils() {
    }

    public static int channelMask(int channelCount) {
        switch (channelCount) {
            case 1: return 4;
            case 2: return 12;
            case 3: return 28;
            case 4: return 204;
            case 5: return 220;
            case 6: return 252;
            case 7: return 1276;
            case 8: return 6396;
            case 10: return 737532;
            case 12: return 743676;
            default: return 0;
        }
    }
}
