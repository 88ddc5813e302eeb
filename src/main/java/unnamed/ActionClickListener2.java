/*
 * Runs one of six click behaviours chosen by actionType, reading three untyped fields whose cast
 * type depends on that value, so callers must pass objects that match the casts of the chosen case
 * or onClick throws ClassCastException. Case 0 builds a report from a dialog's text, device
 * details, logged errors and audio and storage measurements, checks the text, then either posts
 * the report over HTTP or shows an error toast. Case 1 renames and saves an editor session and
 * starts one background thread per root directory. Case 2 toggles recording, case 3 resets a track
 * controller, case 4 shows a popup menu, and any other value copies the recorded file under a
 * prefixed name.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.activities.LoadActivity;
import io.pellalix.wavstudio.activities.RecordActivity;
import io.pellalix.wavstudio.service.RecordingService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Multi-purpose {@link View.OnClickListener} used throughout the
 * editor and recording UIs. The {@code actionType} field controls
 * which action is performed when the view is clicked:
 * <ul>
 *   <li>{@code 0}: send the feedback message entered in the dialog.</li>
 *   <li>{@code 1}: rename and save the current editor session.</li>
 *   <li>{@code 2}: toggle recording in the editor.</li>
 *   <li>{@code 3}: reset the playback controller and post its runnable.</li>
 *   <li>{@code 4}: show the load-activity popup menu.</li>
 *   <li>other: rename the recorded file.</li>
 * </ul>
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 4 falls to the default branch, which
     * expects a RecordActivity owner.
     */
    public final int actionType;
    /**
     * The dialog to dismiss in cases 0, 1 and default; a NotificationTask in case 2, the parent
     * ViewGroup in case 3 and the popup anchor ImageView in case 4.
     */
    public final Object target;
    /**
     * The account Intent in case 0, the name EditText in case 1 and default, a posted
     * ActionRunnable in case 2 and a posted Runnable in case 3.
     */
    public final Object extra;
    /**
     * The activity whose state each branch reads, except in case 3, where it is the TrackTask
     * controller.
     */
    public final Object owner;

    /**
     * Always builds the case 0 listener.
     */
    public ActionClickListener2(AlertDialog dlg, Intent userInfo, LoadActivity a) {
        this.actionType = 0;
        this.target = dlg;
        this.extra = userInfo;
        this.owner = a;
    }

    /**
     * The argument order differs from the field order, so owner comes first and actionType last.
     */
    public ActionClickListener2(Object owner, Object target, Object extra, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Stores the EditText as extra and the dialog as target, which is what case 1 and the default
     * branch cast them to.
     */
    public ActionClickListener2(AppCompatActivity context, EditText title, AlertDialog dlg, int actionType) {
        this.actionType = actionType;
        this.owner = context;
        this.extra = title;
        this.target = dlg;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                AlertDialog dlg = (AlertDialog) target;
                // The text is read once and used twice: it goes into the report body, and it is
                // the only input the checks below look at.
                String input = ((EditText) dlg.findViewById(R.id.feedback_text)).getText().toString();
                StringBuilder sb = new StringBuilder();
                sb.append(StringFormats.concat("MESSAGE:\n\n", input, "\n\n"));
                String[] system = new String[7];
                Intent userInfo = (Intent) extra;
                // getStringExtra returns null when the extra is absent, and StringBuilder then
                // appends the word "null".
                system[0] = new StringBuilder("Email: ").append(userInfo.getStringExtra("authAccount")).toString();
                system[1] = new StringBuilder("Manufacturer: ").append(Build.MANUFACTURER).toString();
                system[2] = new StringBuilder("Model: ").append(Build.MODEL).toString();
                system[3] = new StringBuilder("SDK: ").append(Build.VERSION.SDK_INT).toString();
                LoadActivity a = (LoadActivity) owner;
                system[4] = new StringBuilder("Package: ").append(a.getPackageName()).toString();
                system[5] = new StringBuilder("Version: ").append(Integer.toString(130)).append("").toString();
                system[6] = new StringBuilder("Order: ").append(ActivityCoordinator.sharedText).toString();
                // Arrays.toString puts the seven entries in brackets, separated by commas, all on
                // one line.
                sb.append(new StringBuilder("INFO: ").append(Arrays.toString(system)).toString());
                StringBuilder crashReport = new StringBuilder("\n\nCRASH REPORT:\n\n");
                Exception lastException = ErrorLogger.lastException;
                StringBuilder logs = new StringBuilder();
                // A HashSet has no fixed iteration order, so logged messages may come out in any
                // order, one per line.
                for (String str : (HashSet<String>) ErrorLogger.messages) {
                    logs.append(str);
                    logs.append("\n");
                }
                crashReport.append(logs.toString());
                sb.append(crashReport.toString());
                StringBuilder debugData = new StringBuilder("\n\nDEBUG DATA:\n\n");
                // Keeps whatever was collected before a failure
                String debugMessage = "";
                try {
                    int sr = FileUtils.getSampleRate();
                    debugMessage = "\nSamplerate: " + Integer.toString(sr);
                    debugMessage += "\n";
                    // 12 and 2 are the AudioRecord constants for stereo input and 16-bit PCM; the
                    // call can also return a negative error code, which is reported as it is.
                    int inBuff = AudioRecord.getMinBufferSize(sr, 12, 2);
                    debugMessage += "Input buffer size: " + Integer.toString(inBuff);
                    debugMessage += "\n";
                    int outBuff = FileUtils.computeBufferSize(sr);
                    debugMessage += "Output buffer size: " + Integer.toString(outBuff);
                    debugMessage += "\n";
                    String gpu = "";
                    boolean hw = a.getWindow().getDecorView().getRootView().isHardwareAccelerated();
                    // Without hardware acceleration nothing follows the label.
                    gpu += hw ? "yes" : "";
                    debugMessage += "GPU enabled: " + gpu;
                    debugMessage += "\n";
                    long bytesAvailable = 0L;
                    // This inner try means a storage failure leaves bytesAvailable at 0 and the
                    // report goes on with "Available MB: 0".
                    try {
                        File root = Environment.getExternalStorageDirectory();
                        StatFs stats = new StatFs(root.getPath());
                        long blockSize = stats.getBlockSizeLong();
                        long availableBlocks = stats.getAvailableBlocksLong();
                        bytesAvailable = blockSize * availableBlocks;
                    } catch (Exception e2) {
                        ErrorLogger.report(e2, "");
                    }
                    // Integer division rounds down; for example, 4096-byte blocks times 262144
                    // free blocks is 1073741824 bytes, which gives 1024.
                    long mb = bytesAvailable / (1024L * 1024L);
                    debugMessage += "Available MB: " + mb;
                    if (MediaLog.underrunCount > 0) {
                        debugMessage += "\n";
                        debugMessage += "Underrun count: " + Integer.toString(MediaLog.underrunCount);
                    }
                } catch (Exception e2) {
                    ErrorLogger.report(e2, "");
                }
                debugData.append(debugMessage);
                sb.append(debugData.toString());
                String body = sb.toString();
                boolean willSendFeedback = false;
                // Each check below can only veto: willSendFeedback becomes true only when length,
                // word count, average word length and the pattern filter all pass.
                if (input != null) {
                    String trimmed = input.toLowerCase().trim();
                    // Length is measured after lower-casing and trimming, so surrounding spaces do
                    // not count toward the 12 characters.
                    boolean lengthOk = trimmed.length() >= 12;
                    if (lengthOk) {
                        // Splitting on a single space turns runs of spaces into empty words, which
                        // raise the word count but lower the average length.
                        String[] words = trimmed.split(" ");

                        boolean wordsOk = words.length >= 4;
                        if (wordsOk) {
                            // Average word length
                            int total = 0;
                            for (String str: words) {
                                total += str.length();
                            }
                            // Worked case: "this is a test" has 14 characters and 4 words whose
                            // lengths total 11, so the average is 11 / 4 = 2.75, which passes the
                            // threshold.
                            float avg = (float)total / (float)words.length;
                            wordsOk = avg >= 2.71828;

                            if (wordsOk) {
                                // Reject the message if it contains any of the filtered byte patterns
                                byte[] lower = trimmed.getBytes();
                                byte[][] patterns = FeedbackFilter.patterns;
                                boolean found = false;
                                search:
                                for (int p = 0; p < 9; p++) {
                                    byte[] pattern = patterns[p];
                                    // The upper bound keeps lower[j + i] inside the array, and a
                                    // pattern longer than the message never enters the loop.
                                    for (int i = 0; i <= lower.length - pattern.length; i++) {
                                        if (lower[i] == pattern[0]) {
                                            int j = 0;
                                            while (j < pattern.length && lower[j + i] == pattern[j]) {
                                                j++;
                                            }
                                            if (j >= pattern.length) {
                                                found = true;
                                                // The labelled break leaves both loops at the first
                                                // match found.
                                                break search;
                                            }
                                        }
                                    }
                                }
                                wordsOk = !found;
                            }
                        }

                        willSendFeedback = wordsOk;
                    }
                }
                // These limits apply to the untrimmed input, so the 14-character example above
                // still fails: at least 30 and fewer than 1024 characters are needed.
                if (willSendFeedback && !(input.length() < 30) && input.length() < 1024) {
                    String url = "https://app.example/content/scripts/feedback/submit.php";

                    HttpRequest worker = new HttpRequest(url);
                    // The activity and the request object are wrapped as the completion callback
                    // that send receives.
                    ActionRunnable callback = new ActionRunnable(a, 6, worker);
                    // The whole report is sent, not just the user's text.
                    worker.addParam("message", body);
                    worker.send(callback);
                    // The dialog closes only when a request is sent; after the toast it stays open
                    // so the text can be edited.
                    dlg.dismiss();
                } else {
                    Toast.makeText(a, a.getString(R.string.feedback_error_message), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                EditorActivity a = (EditorActivity) owner;
                String textValue = ((EditText) extra).getText().toString();
                // Both null and a name refused by FileUtils.isValidName end the click here.
                if (textValue == null || !FileUtils.isValidName(a, textValue)) {
                    Toast.makeText(a, R.string.err_m, Toast.LENGTH_LONG).show();
                    // The name is refused: the dialog stays open for another one.
                    break;
                }

                String trimmed = textValue.trim();
                // A name that is only spaces becomes null, which skips the move and saves under
                // the current state file.
                String recordName = trimmed.length() == 0 ? null : trimmed;

                AudioDecoder session = a.decoder;
                if (recordName != null) {
                    File destination = BundleUtils.sessionFile(a, recordName);
                    File source = session.stateFile;

                    try {
                        // The move runs as a separate "mv" process, and waitFor blocks this thread
                        // until it exits.
                        String[] command = new String[]{"mv", source.getAbsolutePath(), destination.getAbsolutePath()};
                        Process p = Runtime.getRuntime().exec(command);
                        p.waitFor();
                        int exitCode = p.exitValue();
                    } catch (Exception e) {
                        ErrorLogger.report(e, "");
                    }

                    // This runs after the try, so stateFile points at the destination even when
                    // the move throws.
                    session.stateFile = destination;
                }

                // Saving after the reassignment writes the state to the renamed file.
                session.saveState();

                File projectFile = session.stateFile;
                if (projectFile != null) {
                    try {
                        // Later steps run only for an existing file whose path ends in ".session".
                        if (projectFile.exists() && projectFile.getAbsolutePath().endsWith(".session")) {
                            String fileName = BundleUtils.sessionName(projectFile);
                            if (fileName != null) {
                                String[] avatars = BundleUtils.readLines(projectFile);

                                File[] rootDirs = FileUtils.getRootDirs(a);
                                File dir;
                                // One thread starts per root directory, each given the files
                                // collected under sessions/<fileName> and the lines read from the
                                // project file; none of them is joined, so the dialog closes
                                // straight away.
                                for (File root: rootDirs) {
                                    dir = new File(root, "sessions");
                                    File candidate = new File(dir, fileName);
                                    ArrayList<File> cacheFile = new ArrayList<>();
                                    FileUtils.collectFiles(cacheFile, candidate);
                                    Thread t = new Thread(new ActionRunnable(cacheFile, 14, avatars));
                                    t.start();
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.report(e, "");
                    }
                }

                AlertDialog dialogActivity = (AlertDialog) target;
                dialogActivity.dismiss();
                // Resources are released only after the dialog is dismissed.
                EditorActivity.releaseResources(a);
                break;
            }
            case 2: {
                EditorActivity a = (EditorActivity) owner;

                Handler uiHandler = a.handler;
                PlaybackSession recorder = a.recorder;

                // Clicking while recording only stops the recording; the posts below are skipped.
                if (recorder.recording) {
                    recorder.stopRecording();
                } else {
                    // Playback is stopped first, so playback and recording never run at once from
                    // this click.
                    if (recorder.playing) {
                        recorder.stopPlayback();
                    }

                    recorder = a.recorder;

                    ActivityHolder completion =
                        new ActivityHolder(12, this);

                    EditorActivity activity = recorder.activity;
                    if (!recorder.recording) {
                        String[] permissions = { Manifest.permission.RECORD_AUDIO };
                        boolean canRecord = PermissionUtils.hasPermissions(activity,
                                permissions);
                        // When permission is missing it is requested with request code 1, and
                        // recording starts only if that call returns true.
                        if (!canRecord) {
                            canRecord = PermissionUtils.requestPermissions(1,
                                    activity, permissions);
                        }
                        if (canRecord) {
                            // The flag is set before the service starts, so the next click takes
                            // the stopRecording branch.
                            recorder.recording = true;
                            RecordingService.start(
                                activity,
                                new ActionRunnable(recorder, completion, 15, false));
                        }
                    }

                    // Both runnables are posted whether or not recording started, including when
                    // permission was refused.
                    uiHandler.post((NotificationTask) target);
                    uiHandler.post((ActionRunnable) extra);
                }
                break;
            }
            case 3:
                TrackTask controller = (TrackTask) owner;

                // A locked controller keeps its state, but the runnable in extra is still posted.
                if (!controller.locked) {
                    controller.current = null;

                    PlaybackHolder player = controller.playback;
                    player.playing = false;
                    player.pending = false;

                    ViewGroup parent = (ViewGroup) target;
                    // Detaching the panel from the parent view given as target hides it.
                    parent.removeView(controller.panel);

                    controller.zoomed = false;
                }

                controller.handler.post((Runnable) extra);
                break;
            case 4: {
                LoadActivity a = (LoadActivity) owner;

                PopupMenu popup = new PopupMenu(a, (ImageView) target);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.main, popup.getMenu());

                // Menu clicks go to a MenuItemDispatcher built with code 2 and this listener.
                popup.setOnMenuItemClickListener(new MenuItemDispatcher(2, this));

                popup.show();
                break;
            }
            default: {
                RecordActivity a = (RecordActivity) owner;

                String proposedName = ((EditText) extra).getText().toString();
                // With no recorded file nothing is copied, but the dialog is still dismissed.
                if (a.outputFile != null) {
                    // For example, the name "take" and the file "rec.wav" give "take_rec.wav";
                    // empty input keeps the original name, so the destination is the same path as
                    // the source.
                    String prefix = !proposedName.equals("") ? proposedName + "_" : proposedName;

                    File parent = a.outputFile.getParentFile();
                    File destination = new File(parent, prefix + a.outputFile.getName());
                    // The toast and the file reveal happen only when copyFile reports success;
                    // outputFile is cleared either way.
                    if (FileUtils.copyFile(a.outputFile, destination)) {
                        Toast.makeText(a, a.getString(R.string.notice_file_saved) + " " + FileUtils.displayPath(
                                destination.getAbsolutePath()), Toast.LENGTH_LONG).show();

                        AdLog.revealFile(a,
                                destination.getAbsolutePath());
                    }

                    a.outputFile = null;
                    // The button is refreshed after outputFile is cleared, so it shows that no
                    // recording is pending.
                    a.updateRecordButton();
                }

                AlertDialog dlg = (AlertDialog) target;
                dlg.dismiss();
                break;
            }
        }
    }
}
