package unnamed;

/** Stand-in for Guava ImmutableList.of() holder */
public final class ListFactory {
    public static final ItemList empty = new ItemList();
}
