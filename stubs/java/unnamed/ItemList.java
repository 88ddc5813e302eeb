package unnamed;

import java.util.ArrayList;

/** Stand-in for Guava ImmutableList */
public class ItemList extends ArrayList {
}
