package unnamed;

/** Told that an ad request failed. */
public interface LevelListener {
    void onRequestSent(FailureInfo failure);
}
