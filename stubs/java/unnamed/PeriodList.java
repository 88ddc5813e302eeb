package unnamed;

import java.util.ArrayList;

/** Stand-in for ExoPlayer list of media periods */
public class PeriodList extends ArrayList {
}
