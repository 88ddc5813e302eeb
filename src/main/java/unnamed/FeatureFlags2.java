/*
 * Immutable set of three boolean flags copied from a FlagsBuilder, with value equality over all
 * three. DEFAULT holds whatever a fresh builder produces.
 */
package unnamed;

public final class FeatureFlags2 {
    /**
     * Built once at class init from an untouched builder, so it reflects the builder's initial
     * field values.
     */
    public static final FeatureFlags2 DEFAULT = new FlagsBuilder().build();
    public final boolean enabledFirst;
    public final boolean enabledSecond;
    public final boolean enabledThird;

    public FeatureFlags2(FlagsBuilder builder) {
        this.enabledFirst = builder.enabledFirst;
        this.enabledSecond = builder.enabledSecond;
        this.enabledThird = builder.enabledThird;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so subclass instances never compare equal to a
        // FeatureFlags2.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FeatureFlags2 flagsInfo = (FeatureFlags2) obj;
        return this.enabledFirst == flagsInfo.enabledFirst && this.enabledSecond == flagsInfo.enabledSecond && this.enabledThird == flagsInfo.enabledThird;
    }

    @Override
    public final int hashCode() {
        return (this.enabledSecond ? 1 : 0) + (this.enabledSecond ? 1 : 0) + ((this.enabledFirst ? 1 : 0) << 2) + (this.enabledThird ? 1 : 0);
    }
}
