package unnamed;

/** Stand-in for GMA page text reader holder (TaskDispatcher2 16) */
public class ScriptHolder {
}
