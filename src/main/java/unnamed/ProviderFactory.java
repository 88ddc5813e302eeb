/*
 * One provider class with two construction paths: get() builds a SessionFactory when variant is 0
 * and an AdRequestSource when it is 1. Each call resolves every stored provider again and passes a
 * new ThreadSafeCounter, so nothing built here is cached. The same fields hold different kinds of
 * provider depending on the constructor used, and get() casts them to match.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProviderFactory implements Provider {
		/**
		 * Set only by the constructor; it decides both which object get() builds and how the
		 * fields below are read.
		 */
		public final int variant;
		public final PayloadHolder extra;
		public final SingletonProvider supplier;
		public final ValueSource contextProvider;
		public final SingletonProvider thirdProvider;
		public final DataProvider fourthProvider;
		public final ValueSource fifthProvider;

		public final ValueSource sixthProvider;
		public final ValueSource seventhProvider;
		public final ValueSource eighthProvider;

		public ProviderFactory(PayloadHolder extra, SingletonProvider supplier, SingletonProvider contextProvider, SingletonProvider thirdProvider, DataProvider fourthProvider,
													 VersionInfoSupplier fifthProvider, SingletonProvider sixthProvider, SingletonProvider seventhProvider, SingletonProvider eighthProvider) {
				super();
				this.variant = 0;
				this.extra = extra;
				this.supplier = supplier;
				this.contextProvider = contextProvider;
				this.thirdProvider = thirdProvider;
				this.fourthProvider = fourthProvider;
				this.fifthProvider = fifthProvider;
				this.sixthProvider = sixthProvider;
				this.seventhProvider = seventhProvider;
				this.eighthProvider = eighthProvider;
		}

		/**
		 * Here contextProvider must be a VersionInfoSupplier and fifthProvider supplies an
		 * Executor, the reverse of the first constructor; get() casts accordingly.
		 */
		public ProviderFactory(SingletonProvider supplier, VersionInfoSupplier contextProvider,
													 DataProvider fourthProvider, SingletonProvider fifthProvider, PayloadHolder extra,
													 SingletonProvider thirdProvider, SingletonProvider sixthProvider,
													 SingletonProvider seventhProvider, SingletonProvider eighthProvider) {
				super();
				this.variant = 1;
				this.supplier = supplier;
				this.contextProvider = contextProvider;
				this.fourthProvider = fourthProvider;
				this.fifthProvider = fifthProvider;
				this.extra = extra;
				this.thirdProvider = thirdProvider;
				this.sixthProvider = sixthProvider;
				this.seventhProvider = seventhProvider;
				this.eighthProvider = eighthProvider;
		}

		@Override
		public final Object get() {
				switch (this.variant) {
						case 0 -> {
								// Variant 0 reads the Executor from contextProvider and the
								// version info from fifthProvider; extra.value must be a
								// SessionComponent.
								return (new SessionFactory((SessionComponent)
										this.extra.value, (Context) this.supplier.get(), (Executor) this.contextProvider.get(), (SignalCollector) this.thirdProvider.get(), this.fourthProvider.provide(), ((VersionInfoSupplier) this.fifthProvider).getVersionInfo(), new ThreadSafeCounter(), (RequestMonitor) this.sixthProvider.get(), (EventReporter) this.seventhProvider.get(), (CacheManager) this.eighthProvider.get()));
						}
						default -> {
								// extra.value must be a RequestComponent here, or the cast fails.
								return (new AdRequestSource((Context) this.supplier.get(), ((VersionInfoSupplier) this.contextProvider).getVersionInfo(),
										this.fourthProvider.provide(), (Executor) this.fifthProvider.get(), (RequestComponent) this.extra.value, (SignalCollector) this.thirdProvider.get(), new ThreadSafeCounter(), (RequestMonitor) this.sixthProvider.get(), (EventReporter) this.seventhProvider.get(), (CacheManager) this.eighthProvider.get()));
						}
				}
		}
}
