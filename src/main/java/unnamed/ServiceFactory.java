package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One Provider for three products selected by kind. Each kind reads the four providers as
 * different types.
 */
public final class ServiceFactory implements Provider {
   public final InstanceProvider executorProvider;
   public final SingletonProvider sessionProvider;
   public final SingletonProvider clientProvider;
   public final SingletonProvider settingsProvider;
   public final int kind;

   /**
    * This fixes kind 2 and takes the session provider first, the reverse of the other
    * constructor's order.
    */
   public ServiceFactory(SingletonProvider sessionProvider, SingletonProvider executorProvider, SingletonProvider clientProvider, SingletonProvider settingsProvider) {
      this.kind = 2;
      this.sessionProvider = sessionProvider;
      this.executorProvider = executorProvider;
      this.clientProvider = clientProvider;
      this.settingsProvider = settingsProvider;
   }

   public ServiceFactory(SingletonProvider executorProvider, SingletonProvider sessionProvider, SingletonProvider clientProvider, SingletonProvider settingsProvider, int kind) {
      this.kind = kind;
      this.executorProvider = executorProvider;
      this.sessionProvider = sessionProvider;
      this.clientProvider = clientProvider;
      this.settingsProvider = settingsProvider;
   }

   public ConfigStore createConfigStore(){
      Metadata topic = Defaults.instance;
      // Fails with NullPointerException before any provider is queried.
      Preconditions.checkNotNull(topic);
      ScheduledExecutorService executor = (ScheduledExecutorService)this.executorProvider.get();
      SignalSource caffeineConfig = (SignalSource)this.sessionProvider.get();
      SignalCollector session = (SignalCollector)this.clientProvider.get();
      SignalReporter config = (SignalReporter)this.settingsProvider.get();

      // Every call builds a new store with its own callback and a running flag that starts false.
      ConfigStore store = new ConfigStore(0);
      store.callback = new AdLoadCallback();
      store.running = new AtomicBoolean();
      store.metadata = topic;
      store.scheduler = executor;
      store.source = caffeineConfig;
      store.collector = session;
      store.reporter = config;

      return store;
   }

   @Override
   public final Object get() {
      // If a provider supplies another type, the cast throws ClassCastException. In the default
      // branch a null Integer throws on unboxing.
      switch(this.kind) {
      case 0:
         Executor executor = (Executor)this.executorProvider.get();
         RequestComponent component = (RequestComponent)this.sessionProvider.get();
         RequestLoader loader = (RequestLoader)this.clientProvider.get();
         RequestListener listener = (RequestListener)this.settingsProvider.get();
         return new ExecutionDependencies(executor, component, loader, listener);
      case 1:
         return this.createConfigStore();
      default:
         EventClient config = (EventClient)this.sessionProvider.get();
         // In this branch executorProvider supplies the EventQueue and sessionProvider supplies
         // the EventClient.
         EventQueue player = (EventQueue)this.executorProvider.get();
         String handler = (String)this.clientProvider.get();
         int vol = (Integer)this.settingsProvider.get();
         return new AudioBuffer(config, player, handler, vol);
      }
   }
}
