package unnamed;

/** Stand-in for GMA page text listener */
public interface ScriptListener {
    void onText(String text);
}
