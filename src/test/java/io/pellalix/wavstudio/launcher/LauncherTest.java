package io.pellalix.wavstudio.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.ConverterActivity;
import io.pellalix.wavstudio.activities.LoadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioCodec;
import unnamed.BundleUtils;
import unnamed.FeedbackServer;
import unnamed.HttpRequest;
import unnamed.StorageUtils;

/** The launcher: its list, opening a file through the browser, the other screens and feedback. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private FeedbackServer server;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("wavstudio.server");
        if (server != null) server.close();
    }

    private static File wav(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[44]);
        }
        return file;
    }

    private static LoadActivity launcher() {
        return Robolectric.buildActivity(LoadActivity.class).setup().get();
    }

    private static ArrayList<String> rows(LoadActivity activity) {
        LinearLayout list = activity.findViewById(R.id.launcher_list);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.launcher_row_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back). */
    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void listsSessionsAndRecentFiles() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Files.write(BundleUtils.sessionFile(app, "interview").toPath(), new byte[]{0, 0, 0, 3});
        File take = wav(app.getFilesDir(), "take.wav");
        BundleUtils.addRecent(app, take);
        LoadActivity activity = launcher();
        assertEquals(java.util.Arrays.asList("interview", "take.wav"), rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.launcher_empty).getVisibility());

        // a row opens its file in the editor, with the path the editor reads
        LinearLayout list = activity.findViewById(R.id.launcher_list);
        list.getChildAt(1).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("io.pellalix.wavstudio.activities.EditorActivity", editor.getComponent().getClassName());
        assertArrayEquals(new String[]{BundleUtils.sessionFile(app, "interview").getAbsolutePath()},
                AudioCodec.extractPaths(activity, editor));

        // a session row offers no overflow: nothing there could add it to the recent files
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.launcher_row_menu).getVisibility());
        // the row menu's item puts the file first among the recent files
        File other = wav(app.getFilesDir(), "other.wav");
        BundleUtils.addRecent(app, other);
        activity.refreshSessions();
        assertEquals(java.util.Arrays.asList("interview", "other.wav", "take.wav"), rows(activity));
        list.getChildAt(4).findViewById(R.id.launcher_row_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.launcher_row_add_recent));
        assertEquals(java.util.Arrays.asList("interview", "take.wav", "other.wav"), rows(activity));
    }

    @Test
    public void picksAWavThroughTheBrowserAndOpensItInTheEditor() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File dir = new File(StorageUtils.storageDirs(app)[0], "music");
        dir.mkdirs();
        File song = wav(dir, "song.wav");
        wav(dir, "notes.txt");
        app.getSharedPreferences("browser", 0).edit().putString("dir", dir.getAbsolutePath()).commit();

        LoadActivity activity = launcher();
        activity.findViewById(R.id.launcher_open).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.class.getName(), pick.intent.getComponent().getClassName());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, pick.intent).setup().get();
        RecyclerView list = browser.findViewById(R.id.browser_list);
        await(() -> list.getAdapter() != null);
        // the way up, then the one WAV file; the text file is not listed
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("song.wav", ((TextView) row.findViewById(R.id.browser_row_name)).getText().toString());
        row.performClick();

        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("io.pellalix.wavstudio.activities.EditorActivity", editor.getComponent().getClassName());
        assertArrayEquals(new String[]{song.getAbsolutePath()}, AudioCodec.extractPaths(activity, editor));
        // the picked file is now a recent file on the launcher
        activity.refreshSessions();
        assertEquals(java.util.Arrays.asList("song.wav"), rows(activity));
    }

    @Test
    public void browserSearchListsTheMatchingFilesUnderTheFolder() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File dir = new File(StorageUtils.storageDirs(app)[0], "takes");
        new File(dir, "old").mkdirs();
        wav(dir, "drums_1.wav");
        wav(new File(dir, "old"), "drums_2.wav");
        wav(dir, "voice.wav");
        BundleUtils.addRecent(app, new File(dir, "voice.wav"));
        app.getSharedPreferences("browser", 0).edit().putString("dir", dir.getAbsolutePath()).commit();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.createIntent(0, app, new String[]{"wav"})).setup().get();
        RecyclerView list = browser.findViewById(R.id.browser_list);
        await(() -> list.getAdapter() != null);

        ((EditText) browser.findViewById(R.id.browser_search)).setText("DRUMS");
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i < 3; i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.browser_row_name)).getText().toString());
        }
        java.util.Collections.sort(names);
        assertEquals(java.util.Arrays.asList("drums_1.wav", "drums_2.wav"), names);
        assertEquals(View.GONE, browser.findViewById(R.id.browser_empty).getVisibility());

        ((EditText) browser.findViewById(R.id.browser_search)).setText("bass");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.browser_empty).getVisibility());
    }

    @Test
    public void startsTheRecorderAndTheConverterInTheSystemLanguage() {
        LoadActivity activity = launcher();
        activity.findViewById(R.id.launcher_record).performClick();
        assertEquals("io.pellalix.wavstudio.activities.RecordActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.launcher_convert).performClick();
        Intent convert = shadowOf(activity).getNextStartedActivity();
        assertEquals("io.pellalix.wavstudio.activities.ConverterActivity", convert.getComponent().getClassName());

        // "system" keeps the system language, as the Application reads the setting
        java.util.Locale system = java.util.Locale.getDefault();
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language", "system").commit();
        Activity converter = Robolectric.buildActivity(ConverterActivity.class, convert).setup().get();
        assertEquals(system, java.util.Locale.getDefault());
        assertEquals(system, converter.getResources().getConfiguration().getLocales().get(0));
    }

    private static Dialog openFeedback(LoadActivity activity) {
        activity.findViewById(R.id.launcher_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.launcher_menu_feedback));
        return ShadowDialog.getLatestDialog();
    }

    private static void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.feedback_text)).setText(text);
        dialog.findViewById(R.id.launcher_feedback_send).performClick();
    }

    @Test
    public void feedbackIsCheckedThenSentToTheServerAndItsAnswerShown() throws Exception {
        File folder = Files.createTempDirectory("feedback").toFile();
        server = new FeedbackServer(0, folder);
        System.setProperty("wavstudio.server", server.address());
        LoadActivity activity = launcher();
        Dialog dialog = openFeedback(activity);
        String refused = activity.getString(R.string.feedback_error_message);

        send(dialog, "");
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        send(dialog, "Too short to send");
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        send(dialog, "Please see http://spam.example for cheap offers today");
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, server.received);

        String message = "Zooming into long recordings is slow on my tablet, please make it faster";
        send(dialog, message);
        assertTrue(!dialog.isShowing());
        await(() -> server.received == 1 && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Feedback #1"));
        String stored = new String(Files.readAllBytes(new File(folder, "feedback-1.txt").toPath()), "UTF-8");
        assertTrue(stored.startsWith("MESSAGE:\n\n" + message));
        assertTrue(stored.contains("Package: io.pellalix.wavstudio"));
    }

    @Test
    public void theServerSettingOnlyReplacesTheOrigin() {
        String address = "https://app.example/content/scripts/feedback/submit.php";
        assertEquals(address, HttpRequest.resolve(address));
        System.setProperty("wavstudio.server", "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/content/scripts/feedback/submit.php", HttpRequest.resolve(address));
    }

    @Test
    public void theEditorGetsNoPathsFromAnIntentWithout() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertNull(AudioCodec.extractPaths(app, new Intent()));
        assertNotNull(AudioCodec.extractPaths(app, AudioCodec.createIntent(app, new String[]{"/a.wav"})));
    }
}
