/*
 * Holds a list of track group states built with TextValues.copyOf, with value equality over that
 * list. containsType reports whether any group of the given type has at least one selected track.
 * EMPTY wraps an empty list.
 */
package unnamed;

public final class TrackSelectionArray {
    public static final TrackSelectionArray EMPTY;
    public final TextValues trackGroups;

    static {
        TextValuesIterator emptyIterator = TextValues.EMPTY_ITERATOR;
        EMPTY = new TrackSelectionArray(ArrayTextValues.EMPTY);
        Integer.toString(0, 36);
    }

    public TrackSelectionArray(ArrayTextValues trackGroups) {
        this.trackGroups = TextValues.copyOf(trackGroups);
    }

    public boolean containsType(int trackType) {
        for (
                int i = 0; i < trackGroups.size(); i++) {
            TrackGroupState trackGroup = (TrackGroupState) trackGroups.get(i);
            // A group counts only if at least one flag is true and its type matches. For example,
            // flags {false, true} with a matching type return true, while an all-false group is
            // skipped.
            for (
                    boolean trackSupport :
                    trackGroup.selected) {
                if (!trackSupport) {
                    continue;
                }
                if (trackGroup.group.type == trackType) {
                    return true;
                }
            }

        }

        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires exactly the same class, not a subclass, plus equal group lists. hashCode uses
        // the same list, so the two stay consistent.
        return getClass() == obj.getClass()
                && trackGroups.equals(((TrackSelectionArray) obj).trackGroups);
    }

    @Override
    public int hashCode() {
        return trackGroups.hashCode();
    }
}
