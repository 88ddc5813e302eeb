/*
 * Singleton bundling one primary, one secondary and one tertiary component, all created together
 * when the class first loads.
 */
package unnamed;

public final class SharedComponents {

    public static final SharedComponents INSTANCE = new SharedComponents();

    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final TertiaryComponent tertiary;

    /**
     * The constructor is public, so instances besides INSTANCE can be made, each with its own
     * fresh set of components.
     */
    public SharedComponents() {
        PrimaryComponent taskExecutor = new PrimaryComponent();
        SecondaryComponent secondaryComponent = new SecondaryComponent(17);
        TertiaryComponent tertiaryComponent = new TertiaryComponent();

        primary = taskExecutor;
        secondary = secondaryComponent;
        tertiary = tertiaryComponent;
    }
}
