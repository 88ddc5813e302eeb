package unnamed;

/** Stand-in for Guava ImmutableList of media periods */
public class ImmutablePeriodList extends PeriodList {
    public static ImmutablePeriodList copyOf(PeriodList periods) {
        ImmutablePeriodList copy = new ImmutablePeriodList();
        copy.addAll(periods);
        return copy;
    }
}
