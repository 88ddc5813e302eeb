/*
 * Receives media period and load events, resolves each MediaPeriodInfo against the holder's list
 * of periods, and reposts the event as a task on the dispatcher's handler. resolvePair acts as the
 * shared filter: an event for a period the holder does not list is dropped. A null info is still
 * forwarded, with a null period. Every method casts the handler to TaskPoster, so it must be one.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaEventForwarder implements MediaEventListener, EventReporter {

	public final EventDispatcher dispatcher;
	public final MediaPeriodHolder holder;

	public MediaEventForwarder(EventDispatcher dispatcher, MediaPeriodHolder mediaPeriodHolder) {
		this.dispatcher = dispatcher;
		this.holder = mediaPeriodHolder;
	}

	@Override
	public final void onMediaPeriodCreated(int i, MediaPeriodInfo mediaPeriodInfo, MediaLoadData mediaLoadData) {
		Pair<Object, MediaPeriodInfo> resolvePair = resolvePair(mediaPeriodInfo);
		if (resolvePair != null) {
			((TaskPoster) dispatcher.handler).post(new TaskDispatcher2(this, resolvePair, mediaLoadData, 29));
		}
	}

	@Override
	public final void onLoadStarted(int i, MediaPeriodInfo mediaPeriodInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		Pair<Object, MediaPeriodInfo> resolvePair = resolvePair(mediaPeriodInfo);
		if (resolvePair != null) {
			((TaskPoster) dispatcher.handler).post(new ForwardTask(this, resolvePair, loadEventInfo, mediaLoadData, 1));
		}
	}

	@Override
	public final void onLoadError(int i, MediaPeriodInfo mediaPeriodInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
		Pair<Object, MediaPeriodInfo> resolvePair = resolvePair(mediaPeriodInfo);
		if (resolvePair != null) {
			((TaskPoster) dispatcher.handler).post(new ErrorForwardTask(this, resolvePair, loadEventInfo, mediaLoadData, iOException, z));
		}
	}

	@Override
	public final void onLoadCompleted(int i, MediaPeriodInfo mediaPeriodInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		Pair<Object, MediaPeriodInfo> resolvePair = resolvePair(mediaPeriodInfo);
		if (resolvePair != null) {
			((TaskPoster) dispatcher.handler).post(new ForwardTask(this, resolvePair, loadEventInfo, mediaLoadData, 0));
		}
	}

	@Override
	public final void onLoadCanceled(int i, MediaPeriodInfo mediaPeriodInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
		Pair<Object, MediaPeriodInfo> resolvePair = resolvePair(mediaPeriodInfo);
		if (resolvePair != null) {
			((TaskPoster) dispatcher.handler).post(new ForwardTask(this, resolvePair, loadEventInfo, mediaLoadData, 2));
		}
	}

	public final Pair resolvePair(MediaPeriodInfo mediaPeriodInfo) {
		MediaPeriodHolder mediaPeriodHolder = holder;
		MediaPeriodInfo mediaPeriodInfo2 = null;
		if (mediaPeriodInfo != null) {
			int i = 0;
			while (true) {
				// A linear search by periodId, where the first match wins.
				if (i >= mediaPeriodHolder.mediaPeriods.size()) {
					break;
				} else if (((MediaPeriodInfo) mediaPeriodHolder.mediaPeriods.get(i)).periodId != mediaPeriodInfo.periodId) {
					i++;
				} else {
					Object obj = mediaPeriodInfo.payload;
					// The match is rebuilt with a key that pairs windowKey with the event's
					// payload.
					mediaPeriodInfo2 = mediaPeriodInfo.resolve(Pair.create(mediaPeriodHolder.windowKey, obj));
					break;
				}
			}
			if (mediaPeriodInfo2 == null) {
				return null;
			}
		}
		// A null input arrives here with mediaPeriodInfo2 still null, so the pair holds periodKey
		// and null.
		return Pair.create(mediaPeriodHolder.periodKey, mediaPeriodInfo2);
	}
}
