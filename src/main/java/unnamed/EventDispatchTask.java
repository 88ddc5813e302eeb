/*
 * Queues one analytics event for a listener's owner. The constructor overload picks the event
 * kind, and only the listener is stored from its arguments. run() maps the kind to an event code
 * and a callback object and sends them with a fresh event time. Kinds 0 to 7 map to 1007, 1010,
 * 1011, 1031, 1032, 1029, 1014 and 1008, and any other kind maps to 1012.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    public final int kind;
    public final EventTarget target;

    /**
     * The id and duration arguments are discarded, so every task built this way is kind 2.
     */
    public EventDispatchTask(EventTarget listener, int mediaPeriodId, long id, long dur) {
        kind = 2;
        this.target = listener;
    }

    public EventDispatchTask(EventTarget listener, long mediaPeriodId) {
        kind = 1;
        this.target = listener;
    }

    /**
     * The kind is taken straight from id, so this is the only overload that can reach kinds 0, 3
     * to 6, or the default case.
     */
    public EventDispatchTask(EventTarget listener, Object mediaPeriodId, int id) {
        kind = id;
        this.target = listener;
    }

    /**
     * The string and numbers are discarded, so every task built this way is kind 7.
     */
    public EventDispatchTask(EventTarget listener, String mediaPeriodId, long id, long dur) {
        kind = 7;
        this.target = listener;
    }

    @Override
    public final void run() {
        int i = kind;
        EventTarget eventTarget = target;
        switch (i) {
            case 0: {
                int sdkInt = Util.sdkInt;
                // The listener must be a VideoSurfaceCallback, or this cast throws
                // ClassCastException before any event is sent.
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1007, new PlaybackEventCallback(26));
                return;
            }
            case 1: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1010, new EventCallbackV(3));
                return;
            }
            case 2: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1011, new EventCallbackV(2));
                return;
            }
            case 3: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1031, new EventCallbackW(10));
                return;
            }
            case 4: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1032, new EventCallbackV(13));
                return;
            }
            case 5: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1029, new EventCallbackV(12));
                return;
            }
            case 6: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1014, new EventCallbackW(13));
                return;
            }
            case 7: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1008, new EventCallbackW(4));
                return;
            }
            // A kind outside 0 to 7 sends code 1012 instead of failing.
            default: {
                int sdkInt = Util.sdkInt;
                Analytics eventDispatcher = ((VideoSurfaceCallback) eventTarget.listener).owner.analytics;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1012, new EventCallbackF(28));
                return;
            }
        }
    }
}
