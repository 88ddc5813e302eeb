package unnamed;

import io.pellalix.wavstudio.objects.AudioObject;

import java.util.Vector;

/**
 * R8-merged: kind 0 is a track's edit history; kind 1 is a named ad-library setting with its
 * default value (the ad library itself is a stand-in, so the default is what is read).
 *
 * Kind 0: a track's edit history (TrackWrapper.audioCache): history holds the states newest first, current
 * is the track's live AudioObject and undoIndex the position of current in history.
 */
public final class ConfigFlag {
    public final Vector history = new Vector();
    public Object current;
    public int undoIndex = 0;
    public final int kind;
    public String key;
    public Object defaultValue;

    public ConfigFlag(AudioObject audio) {
        this.kind = 0;
        this.current = audio;
        if (audio != null) {
            history.add(audio.clone());
        }
    }

    public ConfigFlag(String key, Object defaultValue, int source, int type) {
        this.kind = 1;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static ConfigFlag ofBoolean(String key, boolean defaultValue) {
        return new ConfigFlag(key, defaultValue, 1, 0);
    }

    public static ConfigFlag ofLong(String key, long defaultValue) {
        return new ConfigFlag(key, defaultValue, 1, 1);
    }

    public static ConfigFlag createBoolean(String key, boolean defaultValue) {
        return ofBoolean(key, defaultValue);
    }

    public static ConfigFlag createLong(String key, long defaultValue) {
        return ofLong(key, defaultValue);
    }
}
