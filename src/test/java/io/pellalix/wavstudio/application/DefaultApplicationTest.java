package io.pellalix.wavstudio.application;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;
import android.preference.PreferenceManager;

import io.pellalix.wavstudio.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

import unnamed.FileUtils;

/**
 * The Application's start: what onCreate computes from the saved language and from the output
 * properties the AudioManager reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DefaultApplicationTest.OutputProperties.class)
public class DefaultApplicationTest {

    /** AudioManager whose output properties the test sets (Robolectric reports none). */
    @Implements(AudioManager.class)
    public static class OutputProperties extends ShadowAudioManager {
        static final Map<String, String> values = new HashMap<>();

        @Implementation
        protected String getProperty(String key) {
            return values.get(key);
        }
    }

    @After
    public void clearProperties() {
        OutputProperties.values.clear();
    }

    private static DefaultApplication restart(String language, String rate, String frames) {
        DefaultApplication app = (DefaultApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", language).commit();
        OutputProperties.values.put(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE, rate);
        OutputProperties.values.put(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER, frames);
        app.onCreate();
        return app;
    }

    @Test
    public void startAppliesSavedLanguageAndDeviceOutput() {
        restart("pt-BR", "48000", "192");

        assertEquals(new Locale("pt", "BR"),
                DefaultApplication.localizedResources.getConfiguration().getLocales().get(0));
        // Strings come through the localized resources: the framework has this one translated.
        assertEquals("Cancelar", DefaultApplication.getLocalizedString(android.R.string.cancel));
        assertEquals("WavStudio", DefaultApplication.getLocalizedString(R.string.app_name));
        assertEquals(48000, FileUtils.sampleRate);
        assertEquals(192, FileUtils.bufferSizeHint);
        assertEquals(48000, FileUtils.getSampleRate());
    }

    @Test
    public void languageRules() {
        // A code no option names still becomes a plain locale.
        restart("de", "44100", "256");
        assertEquals(new Locale("de"),
                DefaultApplication.localizedResources.getConfiguration().getLocales().get(0));

        // Option codes match ignoring case.
        restart("ZH-tw", "44100", "256");
        assertEquals(Locale.TRADITIONAL_CHINESE,
                DefaultApplication.localizedResources.getConfiguration().getLocales().get(0));
    }

    @Test
    public void outputPropertyRules() {
        restart("system", "22050", "480");
        // A value that is no number keeps the previous one.
        restart("system", "fast", "n/a");
        assertEquals(22050, FileUtils.sampleRate);
        assertEquals(480, FileUtils.bufferSizeHint);

        // A device rate outside 16000..48000 is stored, but the app works at 44100.
        restart("system", "96000", "480");
        assertEquals(96000, FileUtils.sampleRate);
        assertEquals(44100, FileUtils.getSampleRate());

        // With no properties reported, the values stay.
        OutputProperties.values.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(96000, FileUtils.sampleRate);
    }
}
