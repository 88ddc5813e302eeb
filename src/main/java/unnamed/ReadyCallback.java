package unnamed;

/** Told when the editor is ready. */
public interface ReadyCallback {
    void onEditorReady();
}
