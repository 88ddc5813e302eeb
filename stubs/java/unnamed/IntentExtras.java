package unnamed;

/** Stand-in for the AndroidX browser colour-scheme builder of a Custom Tabs intent (not on the class path). */
public final class IntentExtras {
}
