/*
 * Provider whose create builds one of two results from three lazily resolved dependencies, chosen
 * by variant. Variant 0 pairs either the second or the first dependency with a default metadata
 * value, depending on whether the third resolves to the integer 2. Any other variant passes all
 * three to a Coordinator constructor.
 */
package unnamed;

public final class SwitchingFactory implements Provider {
   public final int variant;
   public final SingletonProvider firstDependency;
   public final SingletonProvider secondDependency;
   public final SingletonProvider thirdDependency;

   public SwitchingFactory(SingletonProvider first, SingletonProvider second, SingletonProvider third, int variant) {
      this.variant = variant;
      this.firstDependency = first;
      this.secondDependency = second;
      this.thirdDependency = third;
   }

   @Override
   public final Object create() {
      switch(this.variant) {
      case 0: {
         // All three dependencies are resolved before the choice, so both candidates are created
         // even though only one is kept.
         Object buffer = (AudioBuffer) this.firstDependency.get();
         Mixer mixer = (Mixer) this.secondDependency.get();
         Metadata metadata = Defaults.DEFAULT;
         Preconditions.checkNotNull(metadata);
         // Example: a third value of 2 selects the mixer, while 0 or 1 selects the buffer. A null
         // there throws NullPointerException when it is unboxed.
         Object selected = ((Integer) this.thirdDependency.get()).intValue() == 2 ? mixer : buffer;

         return new ResultPair(selected, metadata);
      }
      default: {
         Repository repository = (Repository) this.firstDependency.get();
         Store store = (Store) this.secondDependency.get();
         Config config = (Config) this.thirdDependency.get();
         return new Coordinator(repository, store, config);
      }
      }
   }
}
