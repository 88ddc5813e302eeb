/*
 * Packs many unrelated callback roles into one class: a kind code and a target object are set at
 * construction, and each interface method casts target to the type it needs. Calling a method that
 * does not match the stored target throws ClassCastException. execute, onValueSet and onEvent
 * switch on kind, while the other methods ignore it. Some constructors do work up front: one opens
 * a source and wraps each IBinder it loads, one wires providers into a ServiceAssembler, and one
 * registers itself as an ExtensionLogger's output. pause and resume keep a Throttle's two
 * scheduled futures consistent under that Throttle's lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;

import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbwi;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

public final class ListenerAdapter implements ItemListener, StateListener, LifecycleListener, EventListener,
		PauseListener, QueryListener, SessionListener, ErrorHandler, Initializable, BuilderListener,
		SetupListener, StatusListener {

	// Selects which callback behaviour this instance implements
	public final int kind;
	public final Object target;

	public ListenerAdapter(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	public static ListenerAdapter of(RequestSpec requestSpec) {
		// The target is a RequestHolder built around the spec.
		return new ListenerAdapter(18, new RequestHolder(19, requestSpec));
	}

	public ListenerAdapter(Host host, ErrorInfo errorInfo, Options options) {
		this.kind = 23;
		this.target = errorInfo;
	}

	public ListenerAdapter(Source source) {
		this.kind = 3;
		// The target becomes a list of Wrapper; a load failure is logged and leaves only the
		// wrappers added before it.
		this.target = new ArrayList();
		// A failure in open is only logged, and load is still attempted.
		try {
			source.open();
		} catch (RemoteException e) {
			AdLog.error("", e);
		}
		try {
			for (Object obj : source.load()) {
				// Objects that are not IBinder, or that wrap to null, are skipped.
				MediaInfoInterface sh = obj instanceof IBinder ? ElementFactory.wrap((IBinder) obj) : null;
				if (sh != null) {
					((ArrayList<Wrapper>) this.target).add(new Wrapper(sh));
				}
			}
		} catch (RemoteException e2) {
			AdLog.error("", e2);
		}
	}

	public ListenerAdapter(Components viewportElements, Context context, String str, zzs parcel) {
		this.kind = 5;
		PayloadHolder contextHolder = PayloadHolder.of(context);
		PayloadHolder parcelHolder = PayloadHolder.of(parcel);
		PayloadHolder stringHolder = PayloadHolder.of(str);
		SingletonProvider contextProvider = SingletonProvider.asSingleton(new ContextFactory(viewportElements.appContext, 14));
		SingletonProvider settingsProvider = SingletonProvider.asSingleton(new ContextFactory(viewportElements.settings, 29));
		// contextProvider and settingsProvider go both to serviceProvider and, below, to the
		// assembler that becomes the target.
		SingletonProvider serviceProvider = SingletonProvider.asSingleton(new ServiceFactory2(contextHolder, viewportElements.executor, viewportElements.config, contextProvider, settingsProvider, 19));
		this.target = SingletonProvider.asSingleton(new ServiceAssembler(contextHolder, parcelHolder, stringHolder, serviceProvider, contextProvider, settingsProvider, viewportElements.versionInfo, viewportElements.logger, viewportElements.appContext));
	}

	public ListenerAdapter(ExtensionLogger extensionLogger) {
		this.kind = 19;
		Charset charset = CharsetHolder.UTF8;
		this.target = extensionLogger;
		// Makes this adapter the logger's output, through which writeEntry writes the body of each
		// nested entry.
		extensionLogger.output = this;
	}

	@Override
	public final void onTiming(int code, long startTime, String name) {
		ReportingClient client = (ReportingClient) this.target;
		// Logs the milliseconds elapsed since startTime, so startTime must come from
		// System.currentTimeMillis for the difference to mean anything.
		client.logger.log(code, System.currentTimeMillis() - startTime, null, null, name);
	}

	@Override
	public final void onSignalInitFailed(Throwable th) {
	}

	@Override
	public final void pause() {
		GbHandler gbHandler = (GbHandler) this.target;
		Throttle scheduler = gbHandler.throttle;
		synchronized (scheduler) {
			// A second pause does nothing.
			if (scheduler.paused) {
				return;
			}
			Future firstFuture = scheduler.firstFuture;
			// A missing or already cancelled future records -1. A live one is cancelled without
			// interrupting, and its time left in elapsedRealtime ms is kept: a deadline of 5000 at
			// time 3200 stores 1800.
			if (firstFuture == null || firstFuture.isCancelled()) {
				scheduler.firstRemaining = -1L;
			} else {
				scheduler.firstFuture.cancel(false);
				scheduler.firstRemaining = scheduler.firstDeadline - SystemClock.elapsedRealtime();
			}
			Future secondFuture = scheduler.secondFuture;
			if (secondFuture == null || secondFuture.isCancelled()) {
				scheduler.secondRemaining = -1L;
			} else {
				scheduler.secondFuture.cancel(false);
				scheduler.secondRemaining = scheduler.secondDeadline - SystemClock.elapsedRealtime();
			}
			scheduler.paused = true;
		}
	}

	@Override
	public final void resume() {
		GbHandler gbHandler = (GbHandler) this.target;
		Throttle scheduler = gbHandler.throttle;
		synchronized (scheduler) {
			if (!scheduler.paused) {
				return;
			}
			// Only a positive remaining time whose future pause cancelled is rescheduled; -1, or a
			// time that was already overdue, is not.
			if (scheduler.firstRemaining > 0) {
				Future firstFuture = scheduler.firstFuture;
				if (firstFuture != null && firstFuture.isCancelled()) {
					scheduler.scheduleFirst(scheduler.firstRemaining);
				}
			}
			if (scheduler.secondRemaining > 0) {
				Future secondFuture = scheduler.secondFuture;
				if (secondFuture != null && secondFuture.isCancelled()) {
					scheduler.scheduleSecond(scheduler.secondRemaining);
				}
			}
			scheduler.paused = false;
		}
	}

	@Override
	public final void onSessionChanged(SessionInfo sessionInfo) {
		SessionHolder holder = (SessionHolder) this.target;
		SessionImpl session = (SessionImpl) sessionInfo;
		synchronized (holder) {
			// The previous session, if any, gets Message(7, null) posted before it is replaced,
			// all under the holder's lock.
			SessionInfo existingSession = ((SessionHolder) this.target).current;
			if (existingSession != null) {
				DigestBase committer = existingSession.state;
				committer.post(new Message(7, null));
			}
			((SessionHolder) this.target).current = session;
			session.activate();
		}
	}

	public final void writeEntry(int i, Object obj, EntryWriter inlineEntryWriter) throws IOException {
		Entry entry = (Entry) obj;
		ExtensionLogger extensionLogger = (ExtensionLogger) this.target;
		// The entry body is wrapped between tags 3 and 4 for field i and written through the
		// logger's output.
		extensionLogger.writeTag(i, 3);
		inlineEntryWriter.writeTo(entry, extensionLogger.output);
		extensionLogger.writeTag(i, 4);
	}

	@Override
	public final Object getOrder() {
		// Throws ClassCastException unless target is a NaturalOrder.
		return (NaturalOrder) this.target;
	}

	@Override
	public final void execute() {
		switch (this.kind) {
			case 1:
				((LockReleaser) this.target).handler.flush();
				return;
			default:
				// Every kind other than 1 clears the current session under the same lock that
				// onSessionChanged uses.
				synchronized ((SessionHolder) this.target) {
					((SessionHolder) this.target).current = null;
				}
				return;
		}
	}

	@Override
	public final void onItem(Item item) {
		((ItemSink) this.target).accept(item);
	}

	@Override
	public final void onResult(TaskResult result) {
		TaskHolder pendingResult = (PendingResult) this.target;
		// Cancellation is checked first, then success, then failure.
		if (result.cancelled) {
			pendingResult.cancel(false);
		} else if (result.isSuccess()) {
			pendingResult.complete(result.getValue());
		} else {
			Exception error = result.getError();
			if (error == null) {
				// A failed result must carry an exception; a null error throws
				// IllegalStateException.
				throw new IllegalStateException();
			}
			pendingResult.fail(error);
		}
	}

	public final List splitSequence(CharSequence charSequence) {
		Iterator<String> it = ((Splitter) this.target).split(this, charSequence);
		ArrayList newArrayList = new ArrayList();
		while (it.hasNext()) {
			newArrayList.add(it.next());
		}
		// Collects every piece from the splitter into a list that cannot be modified.
		return Collections.unmodifiableList(newArrayList);
	}

	@Override
	public final void onValueSet(Object obj) {
		switch (this.kind) {
			case 8:
				((Visitor) obj).visit((zzbwi) this.target);
				return;
			case 22:
				Emitter emitter = (Emitter) obj;
				SessionStats sessionStats = (SessionStats) this.target;
				Host host = emitter.getHost();
				// Emits to the emitter's own host a Wrapper that holds the session stats.
				emitter.emit(host, 25, new Wrapper(host, 21, sessionStats));
				return;
			default:
				((Receiver) obj).receive((ErrorInfo) this.target);
				return;
		}
	}

	@Override
	public final void onRequestSent(RequestPayload payload) {
		try {
			((Sender) this.target).send(payload.toProto());
		} catch (RemoteException e) {
			AdLog.error("", e);
		}
	}

	@Override
	public final void onInitialized(Object obj) {
		((AdRequestBuilder) this.target).build();
	}

	@Override
	public final void onEvent(String str, int i, String str2, boolean z) {
		switch (this.kind) {
			case 9:
				((Worker) this.target).process();
				return;
			default:
				Listener listener = ((Holder) this.target).listener;
				// With no listener set, the event is ignored.
				if (listener != null) {
					listener.notifyEvent();
					return;
				}
				return;
		}
	}

	@Override
	public final void onRecord(int tagId, long startTime) {
		ReportingClient client = (ReportingClient) this.target;
		client.logger.record(tagId, System.currentTimeMillis() - startTime);
	}

	@Override
	public final void setup(boolean z, Context context, OutputStep outputStep) throws SetupException {
		Object obj = ((Holder2) this.target).value;
		// A failure in setEnabled or attach ends as a SetupException that carries the
		// ProtocolException's cause.
		try {
			((Client) obj).setEnabled(z);
			Client client = (Client) obj;
			try {
				client.session.attach(new ContextHolder(context));
				return;
			} catch (Throwable th) {
				throw new ProtocolException(th);
			}
		} catch (ProtocolException e) {
			throw new SetupException(e.getCause());
		}
	}

	@Override
	public final void onActivityResult(Object obj) {
		String tag = "ProxyBillingActivityV2";
		ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
		ActivityResult activityResult = (ActivityResult) obj;
		Intent intent = activityResult.getData();
		// parseResult gives the billing response code, which goes to the receiver together with
		// the intent extras, or null when there is no intent.
		int code = ClientConstants.parseResult(intent, tag).code;
		ResultReceiver billingResultReceiver = proxyBillingActivityV2.B;
		if (billingResultReceiver != null) {
			billingResultReceiver.send(code, intent == null ? null : intent.getExtras());
		}
		int resultCode = activityResult.getResultCode();
		// -1 is Activity.RESULT_OK; a warning is logged unless the result is OK and the billing
		// code is 0.
		if (resultCode != -1 || code != 0) {
			ClientConstants.logWarning(tag, "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + code);
		}
		// The proxy activity is finished whatever the result.
		proxyBillingActivityV2.finish();
	}
}
