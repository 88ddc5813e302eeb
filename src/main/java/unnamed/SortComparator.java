/*
 * A single Comparator whose extra value picks one ordering: cases 0 to 18 cover views, prefetch
 * tasks, list groups, track keys and other records, and any other value takes the default.
 * compare() casts both arguments to the type its case expects, so the value fixed at construction
 * must match what is being sorted. Cases 13 to 17 build on each other: case 13 picks each list's
 * best element with new case 16 and case 17 instances and then compares those.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    public final int extra;

    public SortComparator(int extra) {
        this.extra = extra;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Starts at 1, the answer for "first sorts after second", so branches that reach that
        // verdict return result unchanged.
        int result = 1;
        switch (this.extra) {
            case 0: {
                View view = (View) first;
                View otherView = (View) second;
                WeakHashMap registry = ViewCompatHelper.registry;
                // Greater depth sorts first: depths 4 and 2 give -1.
                float depth = ViewDepthHelper.getDepth(view);
                float otherDepth = ViewDepthHelper.getDepth(otherView);
                if (depth > otherDepth) {
                    result = -1;
                } else if (!(depth < otherDepth)) {
                    result = 0;
                }
                return result;
            }
            case 1: {
                PrefetchTask task = (PrefetchTask) first;
                PrefetchTask otherTask = (PrefetchTask) second;
                RecyclerView recyclerView = task.recyclerView;
                if ((recyclerView == null) != (otherTask.recyclerView == null)) {
                    // Tasks without a view sort last.
                    if (recyclerView == null) {
                        return result;
                    }
                } else {
                    // Both tasks have a view, or neither does: immediate tasks sort first, then
                    // higher velocity (5 before 2, since 2 - 5 = -3), then smaller distance.
                    boolean immediate = task.immediate;
                    if (immediate == otherTask.immediate) {
                        result = otherTask.velocity - task.velocity;
                        if (result != 0) {
                            return result;
                        }
                        result = task.distance - otherTask.distance;
                        if (result != 0) {
                            return result;
                        }
                        return 0;
                    }
                    if (!immediate) {
                        return result;
                    }
                }
                return -1;
            }
            case 2: {
                OrderedItem item = (OrderedItem) first;
                OrderedItem otherItem = (OrderedItem) second;
                // Ascending by order, by plain subtraction.
                return item.order - otherItem.order;
            }
            case 3: {
                View view = (View) first;
                View otherView = (View) second;
                // Views nearer the top of the screen (smaller top) sort first.
                return view.getTop() - otherView.getTop();
            }
            case 4: {
                RankedEntry entry = (RankedEntry) first;
                RankedEntry otherEntry = (RankedEntry) second;
                return Integer.compare(entry.entry.rank, otherEntry.entry.rank);
            }
            case 5: {
                TimedEntry entry = (TimedEntry) first;
                TimedEntry otherEntry = (TimedEntry) second;
                return Long.compare(entry.timestamp, otherEntry.timestamp);
            }
            case 6: {
                byte[] bytes = (byte[]) first;
                byte[] otherBytes = (byte[]) second;
                return bytes.length - otherBytes.length;
            }
            case 7: {
                PriorityItem item = (PriorityItem) first;
                PriorityItem otherItem = (PriorityItem) second;
                int difference = item.priority - otherItem.priority;
                // Lower priority sorts first; equal priorities fall back to the smaller sequence.
                return difference == 0 ? Long.compare(item.sequence, otherItem.sequence) : difference;
            }
            case 8: {
                // Top first, then left, then the larger area.
                BoundingBox box = (BoundingBox) first;
                BoundingBox otherBox = (BoundingBox) second;
                float top = box.top;
                float otherTop = otherBox.top;
                if (!(top < otherTop)) {
                    if (top > otherTop) {
                        return result;
                    }
                    float left = box.left;
                    float otherLeft = otherBox.left;
                    if (!(left < otherLeft)) {
                        if (left > otherLeft) {
                            return result;
                        }
                        float height = box.bottom - top;
                        float width = box.right - left;
                        float otherHeight = otherBox.bottom - otherTop;
                        float otherWidth = otherBox.right - otherLeft;
                        float area = height * width;
                        float otherArea = otherHeight * otherWidth;
                        // Equal top and left: the larger area sorts first, so areas 6 and 4 give
                        // -1.
                        if (!(area > otherArea)) {
                            if (area < otherArea) {
                                return result;
                            }
                            return 0;
                        }
                    }
                }
                return -1;
            }
            case 9: {
                String tag = (String) first;
                String otherTag = (String) second;
                List tags = KnownTags.tags;
                // Order follows each tag's position in KnownTags.tags. A tag not in the list gets
                // index -1 and so sorts before every listed tag.
                return tags.indexOf(tag) - tags.indexOf(otherTag);
            }
            case 10: {
                ErrorInfo info = (ErrorInfo) first;
                // The subtraction is reversed, so higher rank sorts first.
                return ((ErrorInfo) second).rank - info.rank;
            }
            case 11: {
                // -1 sorts before every other value.
                Integer value = (Integer) first;
                Integer otherValue = (Integer) second;
                if (value.intValue() == -1) {
                    if (otherValue.intValue() == -1) {
                        result = 0;
                    } else {
                        result = -1;
                    }
                } else if (otherValue.intValue() != -1) {
                    // Neither value is -1: plain ascending order, so 3 against 5 gives -2.
                    result = value.intValue() - otherValue.intValue();
                }
                return result;
            }
            case 12: {
                List list = (List) first;
                List otherList = (List) second;
                // Groups are ordered by their first candidate's position; an empty list makes
                // get(0) throw.
                CandidateInfo candidate = (CandidateInfo) list.get(0);
                CandidateInfo otherCandidate = (CandidateInfo) otherList.get(0);
                return Integer.compare(candidate.position, otherCandidate.position);
            }
            case 13: {
                List list = (List) first;
                List otherList = (List) second;
                // Each list's best key under case 16 is compared first, then the list sizes, then
                // each list's best key under case 17, compared with case 17 again. Collections.max
                // throws on an empty list.
                SortKey best = (SortKey) Collections.max(list, new SortComparator(16));
                SortKey otherBest = (SortKey) Collections.max(otherList, new SortComparator(16));
                return ChainFactory.fromResult(new SortComparator(16).compare(best, otherBest)).compareInts(list.size(), otherList.size())
                        .compareWith((SortKey) Collections.max(list, new SortComparator(17)), (SortKey) Collections.max(otherList, new SortComparator(17)),
                        new SortComparator(17)).result();
            }
            case 14: {
                List list = (List) first;
                List otherList = (List) second;
                // Collections.max without a comparator uses the Metric natural ordering to pick
                // each list's largest element.
                return ((Metric) Collections.max(list)).compareWith((Metric) Collections.max(otherList));
            }
            case 15: {
                List list = (List) first;
                List otherList = (List) second;
                // Only the first elements are compared; the rest of each list is ignored.
                return ((ChainedComparable) list.get(0)).compareWith((ChainedComparable) otherList.get(0));
            }
            case 16: {
                SortKey key = (SortKey) first;
                SortKey otherKey = (SortKey) second;
                // Criteria are chained in the order written, starting with eligibility; NullOrder
                // is the comparator used for preferredIndex and mimeRank.
                CompareResult chain = CompareResult.START.compareBooleans(key.eligible, otherKey.eligible);
                NullOrder order = NullOrder.INSTANCE;
                CompareResult combined = chain.compareWith(key.preferredIndex, otherKey.preferredIndex, order)
                        .compareInts(key.preferredScore, otherKey.preferredScore)
                        .compareInts(key.secondaryScore, otherKey.secondaryScore)
                        .compareBooleans(key.preferredFlag, otherKey.preferredFlag)
                        .compareInts(key.roleScore, otherKey.roleScore)
                        .compareBooleans(key.withinConstraints, otherKey.withinConstraints)
                        .compareBooleans(key.withinLimits, otherKey.withinLimits)
                        .compareBooleans(key.supportedFlag, otherKey.supportedFlag)
                        .compareWith(key.mimeRank, otherKey.mimeRank, order);
                boolean decoderSupport = key.hasDecoderSupport;
                CompareResult withDecoder = combined.compareBooleans(decoderSupport, otherKey.hasDecoderSupport);
                boolean hardwareSupport = key.hasHardwareSupport;
                CompareResult withHardware = withDecoder.compareBooleans(hardwareSupport, otherKey.hasHardwareSupport);
                // codecPreference is compared only when the first key has both decoder and
                // hardware support; this step does not check the second key's flags.
                return (decoderSupport && hardwareSupport ? withHardware.compareInts(key.codecPreference, otherKey.codecPreference) : withHardware).result();
            }
            case 17: {
                SortKey key = (SortKey) first;
                SortKey otherKey = (SortKey) second;
                Comparator order;
                // The direction depends only on the first key: natural order when it is within
                // limits and eligible, reversed otherwise. The same direction applies to both
                // primaryValue and secondaryValue.
                if (key.withinLimits && key.eligible) {
                    order = NaturalOrder.COMPARATOR;
                } else {
                    order = new ReverseOrder();
                }
                return ChainFactory.fromResult(order.compare(key.primaryValue, otherKey.primaryValue)).compareWith(key.secondaryValue, otherKey.secondaryValue, order).result();
            }
            case 18: {
                ScoredItem item = (ScoredItem) first;
                ScoredItem otherItem = (ScoredItem) second;
                // Case 18 orders ScoredItem by rank, ascending; every other extra value, including
                // negative ones, falls through to ordering by score.
                return item.rank - otherItem.rank;
            }
            default: {
                ScoredItem item = (ScoredItem) first;
                ScoredItem otherItem = (ScoredItem) second;
                // Float.compare gives ascending score order, treats NaN as greater than every
                // other value, and treats -0.0 as less than 0.0.
                return Float.compare(item.score, otherItem.score);
            }
        }
    }
}
