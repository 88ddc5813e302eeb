/*
 * Joins a list of child timelines into one. It keeps per-child running offsets so that a global
 * window or period index can be mapped to a child and a local index, and back again. Index lookups
 * locate the child with a floor search over one offset array, delegate with the local index, then
 * add an offset back and wrap uids as Pair(child uid, inner uid). Uid lookups go the other way
 * through a uid-to-child map. Navigation across children follows list order or the ShuffleOrder's
 * order and skips empty children.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedTimeline extends MediaTimeline {
    public static final int INITIAL_INDEX;
    public final ShuffleOrder shuffleOrder;
    public final int childCount;
    public final MediaTimeline[] timelines;
    public final int[] firstWindowIndices;
    public final int[] firstPeriodIndices;
    public final Object[] uids;
    /**
     * Maps each child uid to its position; if two children share a uid, the later one wins because
     * put overwrites.
     */
    public final HashMap uidToChildIndex;
    public final int periodCount;
    public final int windowCount;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Takes a timeline and a uid from each TimelineHolder in list order, so that timelines[k] and
     * uids[k] describe the same child.
     */
    public ConcatenatedTimeline(final List clips, final ShuffleOrder shuffleOrder) {
        this(toTimelines(clips), toUids(clips), shuffleOrder);
    }

    private static MediaTimeline[] toTimelines(final List list) {
        final MediaTimeline[] array = new MediaTimeline[list.size()];
        final Iterator<TimelineHolder> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            array[index] = iterator.next().getTimeline();
            ++index;
        }
        return array;
    }

    private static Object[] toUids(final List list) {
        final Object[] array = new Object[list.size()];
        int index = 0;
        final Iterator<TimelineHolder> iterator = list.iterator();
        while (iterator.hasNext()) {
            array[index] = iterator.next().getUid();
            ++index;
        }
        return array;
    }

    /**
     * Builds the running offsets in one pass, so that entry k of each offset array is the total of
     * all earlier children. With window counts 2, 0, 3 and period counts 3, 1, 2,
     * firstWindowIndices becomes [0, 2, 2], firstPeriodIndices [0, 3, 4], windowCount 5 and
     * periodCount 6. The passed arrays are kept, not copied, and uids must be at least as long as
     * timelines.
     */
    public ConcatenatedTimeline(final MediaTimeline[] timelines, final Object[] uids, final ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        // childCount comes from the shuffle order's length, and the unshuffled walks treat it as
        // the number of children.
        this.childCount = shuffleOrder.shuffled.length;
        this.timelines = timelines;
        this.firstWindowIndices = new int[timelines.length];
        this.firstPeriodIndices = new int[timelines.length];
        this.uids = uids;
        this.uidToChildIndex = new HashMap<>();
        int length = timelines.length;
        int i = 0;
        int periodTotal = 0;
        int windowTotal = 0;
        int index = 0;
        while (i < length) {
            final MediaTimeline mediaTimeline = timelines[i];
            this.timelines[index] = mediaTimeline;
            this.firstPeriodIndices[index] = periodTotal;
            this.firstWindowIndices[index] = windowTotal;
            periodTotal += mediaTimeline.getPeriodCount();
            windowTotal += this.timelines[index].getWindowCount();
            this.uidToChildIndex.put(uids[index], index);
            ++i;
            ++index;
        }
        this.periodCount = periodTotal;
        this.windowCount = windowTotal;
    }

    @Override
    public final int getIndexOfPeriod(final Object o) {
        if (!(o instanceof Pair)) {
            return -1;
        }
        final Pair pair = (Pair)o;
        final Object first = pair.first;
        final Object second = pair.second;
        final Integer index = (Integer) this.uidToChildIndex.get(first);
        int childIndex;
        if (index == null) {
            childIndex = -1;
        }
        else {
            childIndex = index;
        }
        if (childIndex == -1) {
            return -1;
        }
        final int indexInChild = this.timelines[childIndex].getIndexOfPeriod(second);
        if (indexInChild == -1) {
            return -1;
        }
        return this.firstWindowIndices[childIndex] + indexInChild;
    }

    @Override
    public final int getWindowCount() {
        return this.windowCount;
    }

    @Override
    public final int getPeriodCount() {
        return this.periodCount;
    }

    @Override
    public final Period getPeriod(final int index, final Period period, final boolean setIds) {
        final int[] firstWindowIndices = this.firstWindowIndices;
        final int childIndex = IndexSearch.binarySearchFloor(firstWindowIndices, index + 1, false, false);
        final int periodOffset = this.firstPeriodIndices[childIndex];
        final int windowOffset = firstWindowIndices[childIndex];
        this.timelines[childIndex].getPeriod(index - windowOffset, period, setIds);
        period.index += periodOffset;
        // With ids, the period uid becomes Pair(child uid, inner uid), the shape that
        // getIndexOfPeriod and getPeriodByUid take apart. getClass() throws at once if the child
        // left the inner uid null.
        if (setIds) {
            final Object uid = this.uids[childIndex];
            final Object childUid = period.uid;
            childUid.getClass();
            period.uid = Pair.create(uid, childUid);
        }
        return period;
    }

    @Override
    public final Window2 getWindow(final int index, final Window2 window2, final long positionProjection) {
        final int[] firstPeriodIndices = this.firstPeriodIndices;
        final int childIndex = IndexSearch.binarySearchFloor(firstPeriodIndices, index + 1, false, false);
        final int periodOffset = firstPeriodIndices[childIndex];
        final int windowOffset = this.firstWindowIndices[childIndex];
        this.timelines[childIndex].getWindow(index - periodOffset, window2, positionProjection);
        final Object o = this.uids[childIndex];
        Object uid;
        // A child window with the default uid takes the bare child uid; any other uid is wrapped
        // as Pair(child uid, window uid).
        if (!Window2.DEFAULT_UID.equals(window2.uid)) {
            uid = Pair.create(o, window2.uid);
        }
        else {
            uid = o;
        }
        window2.uid = uid;
        window2.firstIndex += windowOffset;
        window2.lastIndex += windowOffset;
        return window2;
    }

    @Override
    public final Object getUidOfPeriod(final int i) {
        final int[] firstWindowIndices = this.firstWindowIndices;
        final int childIndex = IndexSearch.binarySearchFloor(firstWindowIndices, i + 1, false, false);
        return Pair.create(this.uids[childIndex], this.timelines[childIndex].getUidOfPeriod(i - firstWindowIndices[childIndex]));
    }

    @Override
    public final int getFirstWindowIndex(final boolean shuffle) {
        if (this.childCount == 0) {
            return -1;
        }
        int childIndex;
        if (shuffle) {
            final int[] shuffled = this.shuffleOrder.shuffled;
            if (shuffled.length > 0) {
                childIndex = shuffled[0];
            }
            else {
                childIndex = -1;
            }
        }
        else {
            childIndex = 0;
        }
        while (this.timelines[childIndex].isEmpty()) {
            childIndex = this.getNextChildIndex(childIndex, shuffle);
            if (childIndex == -1) {
                return -1;
            }
        }
        return this.firstPeriodIndices[childIndex] + this.timelines[childIndex].getFirstWindowIndex(shuffle);
    }

    @Override
    public final int getLastWindowIndex(final boolean shuffle) {
        final int childCount = this.childCount;
        if (childCount == 0) {
            return -1;
        }
        int childIndex;
        if (shuffle) {
            final int[] shuffled = this.shuffleOrder.shuffled;
            final int length = shuffled.length;
            if (length > 0) {
                childIndex = shuffled[length - 1];
            }
            else {
                childIndex = -1;
            }
        }
        else {
            childIndex = childCount - 1;
        }
        while (this.timelines[childIndex].isEmpty()) {
            childIndex = this.getPreviousChildIndex(childIndex, shuffle);
            if (childIndex == -1) {
                return -1;
            }
        }
        return this.firstPeriodIndices[childIndex] + this.timelines[childIndex].getLastWindowIndex(shuffle);
    }

    @Override
    public final int getNextWindowIndex(final int index, final int repeatMode, final boolean shuffle) {
        final int[] firstPeriodIndices = this.firstPeriodIndices;
        final int childIndex = IndexSearch.binarySearchFloor(firstPeriodIndices, index + 1, false, false);
        final int offset = firstPeriodIndices[childIndex];
        int childRepeatMode;
        // Mode 2 is handed to the child as 0 and is acted on only at the end, where it restarts
        // from getFirstWindowIndex once no later non-empty child is left. Other modes pass through
        // unchanged.
        if (repeatMode == 2) {
            childRepeatMode = 0;
        }
        else {
            childRepeatMode = repeatMode;
        }
        final int next = this.timelines[childIndex].getNextWindowIndex(index - offset, childRepeatMode, shuffle);
        if (next != -1) {
            return offset + next;
        }
        int nextChild;
        for (nextChild = this.getNextChildIndex(childIndex, shuffle); nextChild != -1 && this.timelines[nextChild].isEmpty(); nextChild = this.getNextChildIndex(nextChild, shuffle)) {}
        if (nextChild != -1) {
            return firstPeriodIndices[nextChild] + this.timelines[nextChild].getFirstWindowIndex(shuffle);
        }
        if (repeatMode == 2) {
            return this.getFirstWindowIndex(shuffle);
        }
        return -1;
    }

    @Override
    public final int getPreviousWindowIndex(final int index) {
        final int[] firstPeriodIndices = this.firstPeriodIndices;
        final int childIndex = IndexSearch.binarySearchFloor(firstPeriodIndices, index + 1, false, false);
        final int offset = firstPeriodIndices[childIndex];
        final int previous = this.timelines[childIndex].getPreviousWindowIndex(index - offset);
        if (previous != -1) {
            return offset + previous;
        }
        int previousChild;
        for (previousChild = this.getPreviousChildIndex(childIndex, false); previousChild != -1 && this.timelines[previousChild].isEmpty(); previousChild = this.getPreviousChildIndex(previousChild, false)) {}
        if (previousChild != -1) {
            return firstPeriodIndices[previousChild] + this.timelines[previousChild].getLastWindowIndex(false);
        }
        return -1;
    }

    @Override
    public final Period getPeriodByUid(final Object o, final Period period) {
        final Pair pair = (Pair)o;
        final Object first = pair.first;
        final Object second = pair.second;
        final Integer index = (Integer) this.uidToChildIndex.get(first);
        int childIndex;
        if (index == null) {
            childIndex = -1;
        }
        else {
            childIndex = index;
        }
        final int offset = this.firstPeriodIndices[childIndex];
        this.timelines[childIndex].getPeriodByUid(second, period);
        period.index += offset;
        period.uid = o;
        return period;
    }

    /**
     * When shuffled, it finds the child's position through indexInShuffled and returns the entry
     * after it in shuffled. With shuffled [2, 0, 1] and positions [1, 2, 0], the child after 2 is
     * 0, and child 1 has none (-1). Unshuffled, the result is childIndex + 1 while that is below
     * childCount.
     */
    public final int getNextChildIndex(final int childIndex, final boolean shuffle) {
        if (shuffle) {
            final ShuffleOrder shuffleOrder = this.shuffleOrder;
            final int[] shuffled = shuffleOrder.shuffled;
            if (shuffleOrder.indexInShuffled[childIndex] + 1 < shuffled.length) {
                return shuffled[shuffleOrder.indexInShuffled[childIndex] + 1];
            }
            return -1;
        }
        else {
            if (childIndex < this.childCount - 1) {
                return childIndex + 1;
            }
            return -1;
        }
    }

    /**
     * Mirrors getNextChildIndex: it returns the entry before the child's shuffled position, or
     * childIndex - 1 in list order, and -1 at the front.
     */
    public final int getPreviousChildIndex(final int childIndex, final boolean shuffle) {
        if (shuffle) {
            final ShuffleOrder shuffleOrder = this.shuffleOrder;
            if (shuffleOrder.indexInShuffled[childIndex] - 1 >= 0) {
                return shuffleOrder.shuffled[shuffleOrder.indexInShuffled[childIndex] - 1];
            }
            return -1;
        }
        else {
            if (childIndex > 0) {
                return childIndex - 1;
            }
            return -1;
        }
    }
}
