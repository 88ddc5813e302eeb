/*
 * Supplies an ad-loading step: load submits a LoadTask on the injected executor and returns the
 * resulting TaskHolder as the WorkResult. The two constructors fill the same fields and differ
 * only in the provider type stored in factory and in kind, 0 or 1. kind picks the codes passed to
 * LoadTask and AccumulatorListener. canLoad reports whether a response is usable, which needs an
 * adResponse with non-null adHtml. The enabled flag is read once per construction from a shared
 * lookup, so a later change to that setting does not reach an existing instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class AdRequestSource implements AdSource {

	// Selects which loading variant this source runs
	public final int kind;
	public final Context context;
	public final SettingsHolder settings;
	/**
	 * Typed as Object because one constructor stores a ProviderA and the other a ProviderB; kind
	 * tells which of the two it holds.
	 */
	public final Object factory;
	public final Executor executor;
	public final VersionInfoParcel versionInfo;
	public final GbHandler gbHandler;
	public final Gateway gateway;
	public final boolean enabled;
	public final XgHandler xgHandler;
	public final EcHandler ecHandler;
	public final GcHandler gcHandler;

	public AdRequestSource(
		Context context, VersionInfoParcel versionInfoParcel, SettingsHolder settingsHolder, Executor executor,
		ProviderA factoryA, GbHandler gbHandler, Gateway gateway, XgHandler xgHandler,
		EcHandler eventHandler, GcHandler gcHandler) {
		this.kind = 0;
		this.context = context;
		this.settings = settingsHolder;
		this.factory = factoryA;
		this.executor = executor;
		this.versionInfo = versionInfoParcel;
		this.gbHandler = gbHandler;
		this.gateway = gateway;
		PatternKey flag = PatternFlags.enabledFlag;
		// The cast unboxes the lookup result, so a null value here would throw
		// NullPointerException during construction.
		this.enabled = (Boolean) SharedComponents.INSTANCE.tertiary.lookup(flag);
		this.xgHandler = xgHandler;
		this.ecHandler = eventHandler;
		this.gcHandler = gcHandler;
	}

	public AdRequestSource(
		Context context, VersionInfoParcel versionInfoParcel, SettingsHolder settingsHolder, Executor executor,
		ProviderB factoryB, GbHandler gbHandler, Gateway gateway, XgHandler xgHandler,
		EcHandler eventHandler, GcHandler gcHandler) {
		this.kind = 1;
		this.context = context;
		this.settings = settingsHolder;
		this.factory = factoryB;
		this.executor = executor;
		this.versionInfo = versionInfoParcel;
		this.gbHandler = gbHandler;
		this.gateway = gateway;
		PatternKey flag = PatternFlags.enabledFlag;
		this.enabled = (Boolean) SharedComponents.INSTANCE.tertiary.lookup(flag);
		this.xgHandler = xgHandler;
		this.ecHandler = eventHandler;
		this.gcHandler = gcHandler;
	}

	@Override
	public final WorkResult load(RequestData requestData, ResponseData responseData) {
		switch (this.kind) {
			case 0:
				// Each call gets its own Accumulator, shared by the submitted task and the
				// listener attached to the task's holder.
				Accumulator accumulator = new Accumulator(26);
				SampleEntry entry = SampleEntry.DEFAULT;
				LoadTask loadTask = new LoadTask(this, responseData, requestData, accumulator, 7);
				Executor executor = this.executor;
				TaskHolder taskHolder = ContextCompat.submit(entry, loadTask, executor);
				// The listener is registered on the same executor that runs the task.
				taskHolder.addListener(new AccumulatorListener(accumulator, 5), executor);
				return taskHolder;
			default:
				Accumulator accumulator2 = new Accumulator(26);
				SampleEntry entry2 = SampleEntry.DEFAULT;
				LoadTask loadTask2 = new LoadTask(this, responseData, requestData, accumulator2, 9);
				Executor executor2 = this.executor;
				TaskHolder taskHolder2 = ContextCompat.submit(entry2, loadTask2, executor2);
				taskHolder2.addListener(new AccumulatorListener(accumulator2, 6), executor2);
				return taskHolder2;
		}
	}

	@Override
	public final boolean canLoad(RequestData requestData, ResponseData responseData) {
		switch (this.kind) {
			case 0:
				AdResponse adResponse = responseData.adResponse;
				// Both variants apply the same test: a missing adResponse or missing HTML means
				// this source cannot load.
				return adResponse != null && adResponse.adHtml != null;
			default:
				AdResponse adResponse2 = responseData.adResponse;
				return adResponse2 != null && adResponse2.adHtml != null;
		}
	}
}
