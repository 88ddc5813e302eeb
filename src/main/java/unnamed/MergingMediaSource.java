/*
 * Combines several child media sources into one source whose periods pair up by index across all
 * children. prepareSourceInternal starts every child, and each onChildSourceInfoRefreshed stores
 * that child's timeline. When no child is pending, the first child's timeline is published.
 * Children must agree on period count; otherwise a MergeMismatchException is kept and later
 * rethrown from maybeThrowSourceInfoRefreshError. createPeriod creates one child period per source
 * and records it in childPeriodLists, which releasePeriod and the period-id mapping later search.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class MergingMediaSource extends BaseCompositeSource {
    /**
     * Media item reported when there are no child sources.
     */
    public static final MediaEntry PLACEHOLDER_MEDIA_ITEM;
    /**
     * One list per child, filled in step by createPeriod. getMediaPeriodIdForChildMediaPeriodId
     * relies on position i in any child's list matching position i in the first child's list.
     */
    public final ArrayList childPeriodLists;
    public final MediaTimeline[] timelines;
    public final ArrayList pendingSources;
    public final PlayableMediaSource[] mediaSources;
    /**
     * Period count that all children must share. It is -1 until the first timeline is accepted.
     */
    public int timelineCount;
    /**
     * Indexed [period][child]. It is allocated when the first timeline is accepted.
     */
    public long[][] periodTimeOffsets;
    public MergeMismatchException loadError;

    static {
        TextValuesIterator emptyIterator = TextValues.EMPTY_ITERATOR;
        ArrayTextValues emptyValues = ArrayTextValues.EMPTY;
        List emptyList = Collections.EMPTY_LIST;
        RequestInfo emptyRequestInfo = RequestInfo.EMPTY;
        PLACEHOLDER_MEDIA_ITEM = new MediaEntry("MergingMediaSource", new ClippingSpec(), null, new LiveSpec(), MediaInfo.EMPTY);
    }

    public MergingMediaSource(LoaderFactory factory, PlayableMediaSource... sources) {
        mediaSources = sources;
        // Each source is removed from this copy when its timeline arrives; an empty list means
        // every child has reported.
        pendingSources = new ArrayList<>(Arrays.asList(sources));
        timelineCount = -1;
        childPeriodLists = new ArrayList<>(sources.length);
        for (
                int i = 0;
                i < sources.length;
        ++i) {
            childPeriodLists.add(new ArrayList());
        }
        timelines = new MediaTimeline[sources.length];
        periodTimeOffsets = new long[0][];
        new HashMap<>();
        Checks.checkArgument(new MultiValueMap().isEmpty());
    }

    @Override
    public final PlayableMediaPeriod createPeriod(MediaPeriodKey id, BufferAllocator allocator, long startPositionUs) {
        int periodCount = mediaSources.length;
        PlayableMediaPeriod[] mediaPeriods = new PlayableMediaPeriod[periodCount];
        // The period index comes from the first child's timeline and is reused for every child,
        // which relies on equal period counts.
        int periodIndex = timelines[0].indexOfPeriod(id.periodUid);
        for (
                int i = 0; i < periodCount; i++) {
            MediaPeriodKey childMediaPeriodId = id.withPeriodUid(timelines[i].periodUid(periodIndex));
            mediaPeriods[i] =
                    mediaSources[i].createPeriod(childMediaPeriodId, allocator, startPositionUs - periodTimeOffsets[periodIndex][i]);
            ((List) childPeriodLists.get(i)).add(
                    new PeriodAndKey(childMediaPeriodId, mediaPeriods[i]));
        }
        // The merged period receives this period's row of offsets together with the child periods.
        return new MergedMediaPeriod(
                periodTimeOffsets[periodIndex], mediaPeriods);
    }

    @Override
    public final MediaEntry getMediaItem() {
        return mediaSources.length > 0
                ? mediaSources[0].getMediaItem()
                : PLACEHOLDER_MEDIA_ITEM;
    }

    @Override
    public final void prepareSourceInternal(TransferMonitor mediaTransferListener) {
        this.transferMonitor = mediaTransferListener;
        int sdkInt = PlatformUtil.SDK_INT;
        // requireNonNull means preparation must run on a thread with a Looper, and the handler is
        // bound to that thread.
        Looper looper = Looper.myLooper();
        NullChecks.requireNonNull(looper);
        this.eventHandler = new Handler(looper, null);
        for (
                int i = 0;
                i < mediaSources.length;
                i++) {
            // The index passed here is the child id that onChildSourceInfoRefreshed and
            // getMediaPeriodIdForChildMediaPeriodId later cast back to Integer.
            prepareChild(i, mediaSources[i]
            );
        }

    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        // Resets to the unprepared state, so a later prepare waits again for every child.
        Arrays.fill(timelines, null);
        timelineCount = -1;
        loadError = null;
        pendingSources.clear();
        Collections.addAll(pendingSources, mediaSources
        );
    }

    @Override
    public final void updateMediaItem(MediaEntry media) {
        // Only the first child receives the new item, which matches getMediaItem reading from that
        // child.
        mediaSources[0].updateMediaItem(media);
    }

    @Override
    public final void releasePeriod(PlayableMediaPeriod mediaPeriod) {
        MergedMediaPeriod mergingPeriod = (MergedMediaPeriod) mediaPeriod;
        for (
                int i = 0;
                i < mediaSources.length;
                i++) {
            List<PeriodAndKey> periodWrappers = (List<PeriodAndKey>) childPeriodLists.get(i);
            for (
                    int j = 0;
                    j < periodWrappers.size();
                    j++) {
                // The lists hold the period the child returned, so any OffsetMediaPeriod wrapper
                // is removed before comparing. Only the first match in each list is removed.
                if (periodWrappers.get(j).mediaPeriod.equals(mergingPeriod.periods[i] instanceof OffsetMediaPeriod ? ((OffsetMediaPeriod) mergingPeriod.periods[i]).mediaPeriod : mergingPeriod.periods[i])) {
                    periodWrappers.remove(j);
                    break;
                }
            }
            PlayableMediaSource mediaSource = mediaSources[i];
            PlayableMediaPeriod childPeriod = mergingPeriod.periods[i];
            // The child is released with the same unwrapped period.
            mediaSource.releasePeriod(childPeriod instanceof OffsetMediaPeriod ? ((OffsetMediaPeriod) childPeriod).mediaPeriod : childPeriod);
        }

    }

    @Override
    public final MediaPeriodKey getMediaPeriodIdForChildMediaPeriodId(Object childSourceId, MediaPeriodKey mediaPeriodId) {
        // Finds the key's position in this child's list and returns the key at the same position
        // in the first child's list. It returns null when the key is absent.
        int index = (Integer) childSourceId;
        List<PeriodAndKey> periodWrappers = (List<PeriodAndKey>) childPeriodLists.get(index);
        for (
                int i = 0;
                i < periodWrappers.size();
                i++) {
            if (periodWrappers.get(i).periodKey.equals(mediaPeriodId)) {
                return ((List<PeriodAndKey>) childPeriodLists.get(0)).get(i).periodKey;
            }
        }

        return null;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            // A stored mismatch is reported before any error from the children.
            if (loadError != null) {
                throw loadError;
            }

            for (
                    ChildSourceEntry mediaSourceAndListener :
                    (Collection<ChildSourceEntry>) childSources.values())

            {
                mediaSourceAndListener.source.maybeThrowSourceInfoRefreshError();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions from the children pass through unchanged without
            // being declared.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public final void onChildSourceInfoRefreshed(
            Object childSourceId, PlayableMediaSource mediaSource, MediaTimeline timeline) {
        Integer index = (Integer) childSourceId;
        // After a mismatch, later timelines are ignored and never stored.
        if (loadError != null) {
            return;
        }
        if (timelineCount == -1) {
            // For example, the first child reports 3 periods. A later child with 2 periods then
            // sets loadError, and its timeline is dropped.
            timelineCount = timeline.periodCount();
        } else {
            if (timeline.periodCount() != timelineCount) {
                loadError = new MergeMismatchException();
                return;
            }
        }
        if (periodTimeOffsets.length == 0) {
            // Allocated once, as timelineCount rows by number of children.
            periodTimeOffsets = new long[timelineCount][timelines.length];
        }
        pendingSources.remove(mediaSource);
        timelines[index] = timeline;
        // Publishes only after every child has reported, and the first child's timeline stands for
        // the merged source.
        if (pendingSources.isEmpty()) {
            refreshSourceInfo(timelines[0]);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is rethrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
