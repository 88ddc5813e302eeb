/*
 * Hosts the audio editor screen. onCreate builds the decoder, player, recorder, clipboard and
 * preferences, inflates the layout and attaches the waveform and level meter views. It then either
 * restores a session file synchronously or queues one load task per file path passed in the
 * intent. Playback, cursor navigation, popup menus, the export, select and record dialogs, and the
 * effect tools are driven from click handlers that share the decoder's tracks and timeline and the
 * static WaveformView.viewport selection. Deferred work is posted as EditorTask runnables to the
 * main-thread handler, and the lifecycle callbacks pause, resume and release the player, the
 * recorder's USB receiver, the converter, the encoder and the tool task.
 */
package io.pellalix.wavstudio.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.effects.BrickwallLimiter;
import io.pellalix.wavstudio.effects.Compressor;
import io.pellalix.wavstudio.effects.DeEsser;
import io.pellalix.wavstudio.effects.Delay;
import io.pellalix.wavstudio.effects.DopplerEffect;
import io.pellalix.wavstudio.effects.Filter;
import io.pellalix.wavstudio.effects.Gain;
import io.pellalix.wavstudio.effects.GraphicEQ;
import io.pellalix.wavstudio.effects.Insert;
import io.pellalix.wavstudio.effects.NoiseRemoval;
import io.pellalix.wavstudio.effects.ParametricEQ;
import io.pellalix.wavstudio.effects.PitchResample;
import io.pellalix.wavstudio.effects.PitchShifter;
import io.pellalix.wavstudio.effects.Reverb;
import io.pellalix.wavstudio.effects.SilenceRemover;
import io.pellalix.wavstudio.effects.StereoMixer;
import io.pellalix.wavstudio.effects.Tapestop;
import io.pellalix.wavstudio.effects.TimeStretch;
import io.pellalix.wavstudio.track.TrackWrapper;
import io.pellalix.wavstudio.usb.UsbMicrophone;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;
import java.util.WeakHashMap;

import unnamed.ActionClickListener;
import unnamed.ActionClickListener2;
import unnamed.ActivityHolder;
import unnamed.AdContainer;
import unnamed.AdViewFactory;
import unnamed.AppPreferences;
import unnamed.AudioCodec;
import unnamed.AudioConverter;
import unnamed.AudioDecoder;
import unnamed.AudioEffect;
import unnamed.AudioPlayer;
import unnamed.AudioReader;
import unnamed.BasicClickListener;
import unnamed.BundleUtils;
import unnamed.ByteScrambler;
import unnamed.ChannelSelectedListener;
import unnamed.CheckedChangeListener;
import unnamed.ChorusEffect;
import unnamed.ConfigFlag;
import unnamed.ConnectionManager;
import unnamed.DistortionEffect;
import unnamed.DynamicsProcessor;
import unnamed.LoadCallback;
import unnamed.ControlList;
import unnamed.DialogActionListener;
import unnamed.DialogCloseListener;
import unnamed.DialogDismissListener;
import unnamed.EditorDismissListener;
import unnamed.EditorTask;
import unnamed.Encoder;
import unnamed.ErrorLogger;
import unnamed.ExportClickListener;
import unnamed.AudioClipboard;
import unnamed.FileItem;
import unnamed.FileLoadTask;
import unnamed.FileNameFilter;
import unnamed.FolderClickListener;
import unnamed.FormatSelectedListener;
import unnamed.GranularStretchEffect;
import unnamed.ItemSelectedListener;
import unnamed.LayoutRefreshTask;
import unnamed.LevelMeterView;
import unnamed.MenuItemDispatcher;
import unnamed.MultibandCompressor;
import unnamed.NotificationTask;
import unnamed.OptionSelectedListener;
import unnamed.PanelController;
import unnamed.ParcelUtils;
import unnamed.PermissionUtils;
import unnamed.PhaserEffect;
import unnamed.PitchCorrectionEffect;
import unnamed.PlaybackHolder;
import unnamed.PlaybackSession;
import unnamed.RecordActionListener;
import unnamed.RecordSaveListener;
import unnamed.ReverbEffect;
import unnamed.SafeTaskHolder;
import unnamed.SelectionApplyListener;
import unnamed.SelectionRange;
import unnamed.StorageUtils;
import unnamed.SwitchTask;
import unnamed.TabLayoutListener;
import unnamed.TabSelectedListener;
import unnamed.TaskHost;
import unnamed.ActionRunnable;
import unnamed.TextChangeWatcher;
import unnamed.ThreadUtils;
import unnamed.TimeFormat;
import unnamed.ToneEffect;
import unnamed.ParameterControl;
import unnamed.TouchDelegateHolder;
import unnamed.TrackTask;
import unnamed.ContextUtils;
import unnamed.VisualTabListener;
import unnamed.WaveformView;
import unnamed.TaskRunner;

public class EditorActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; onCreate replaces it with the name read from a
     * session file, or with a timestamped name when the first plain audio file is opened.
     */
    public static String sessionName = "sessions";
    public AudioPlayer player;
    public AudioDecoder decoder;
    public AudioClipboard exportParams;
    public Encoder encoder;
    public WaveformView waveformView;
    public LevelMeterView meterView;
    /**
     * The tool created most recently by launchTool; the back press, rotation, pause, resume and
     * release paths all consult it, and each null-checks it first because it stays null until a
     * tool is launched.
     */
    public TrackTask toolTask;
    /**
     * Set while a file browser result with request code 1 is awaited; onActivityResult stores the
     * chosen file on it, posts fileChosenTask and then clears this field.
     */
    public FileItem pendingFileItem;
    public AppPreferences preferences;
    public PanelController drawer;
    public PlaybackSession recorder;
    public SafeTaskHolder taskHolder;
    public TaskRunner fileChosenTask;
    /**
     * Every EditorTask, load task and refresh is posted to this main-looper handler;
     * releaseResources and onDestroy remove all of its pending callbacks so none of them runs
     * after teardown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LoadCallback statusController = new LoadCallback();
    public boolean busy = false;
    public boolean toolRunning = false;
    /**
     * When true, position labels show raw sample counts instead of formatted time; it is reloaded
     * from the time_as_samples preference in onCreate and in applyPreferences.
     */
    public boolean timeAsSamples = false;
    /**
     * Blocks a second select dialog while it is set.
     */
    public boolean selectDialogShown = false;
    /**
     * Keeps the visual tab listener from being added again each time the visual panel is toggled
     * on.
     */
    private boolean visualListenersAdded = false;
    /**
     * -1 means no configuration change has been seen yet, so the first change is never skipped as
     * a repeat of the same orientation.
     */
    public int lastOrientation = -1;
    /**
     * Each EditorTask binds this activity to a distinct action code; the instances are reused, so
     * the same runnable object is posted whenever that action is needed.
     */
    public final EditorTask loadFailedTask = new EditorTask(this, 3);
    public final EditorTask appendFailedTask = new EditorTask(this, 4);
    public final EditorTask appendedTask = new EditorTask(this, 5);
    public final EditorTask importTask = new EditorTask(this, 6);
    public final EditorTask saveTask = new EditorTask(this, 13);
    public final EditorTask playbackTickTask = new EditorTask(this, 17);
    public final EditorTask refreshTask = new EditorTask(this, 18);
    public final EditorTask stopTask = new EditorTask(this, 19);
    public final EditorTask playbackEndTask = new EditorTask(this, 20);
    public final EditorTask reloadTask = new EditorTask(this, 0);
    public final EditorTask loadedTask = new EditorTask(this, 1);
    public final EditorTask closeTask = new EditorTask(this, 2);
    public boolean isInitialized;
    /**
     * A FIFO of FileLoadTask runnables filled by onCreate; runNextTask removes and posts the head,
     * one entry per call.
     */
    public final ArrayList pendingLoads = new ArrayList();

    /**
     * Chooses one position to show, in priority order: the drag end of a modification, then the
     * drag begin, then the playback position, then the zero flag, then the cursor. Drag ends and
     * the cursor are fractions of the timeline, while the playback position is already in samples.
     * Nothing is written when no track is selected or the selected track has no audio.
     */
    public static void updatePositionLabel(EditorActivity activity) {
        if (activity.decoder.getSelectedTrack() != null) {
            SelectionRange selection = WaveformView.viewport;
            if (activity.decoder.getSelectedTrack().audio != null) {
                String label;
                if (activity.waveformView.getModifyEnd() >= 0.0) {
                    // The fraction is scaled to frames, and the 1e-06 nudge keeps a product such
                    // as 44099.9999999 from truncating to 44099. For example, 0.5 of 88200 frames
                    // gives 44100 samples, shown as 44100 or, at 44100 Hz, as one second.
                    long samples = (long) (activity.waveformView.getModifyEnd() * activity.decoder.timeline.getTotalFrames() + 1e-06);
                    label = activity.timeAsSamples ? TimeFormat.formatSamples(samples)
                            : TimeFormat.formatSeconds((double) samples / activity.decoder.getFirstSampleRate());
                } else if (activity.waveformView.getModifyBegin() >= 0.0) {
                    long samples = (long) (activity.waveformView.getModifyBegin() * activity.decoder.timeline.getTotalFrames() + 1e-06);
                    label = activity.timeAsSamples ? TimeFormat.formatSamples(samples)
                            : TimeFormat.formatSeconds((double) samples / activity.decoder.getFirstSampleRate());
                } else {
                    // AudioPlayer.position is static and holds -1.0 when there is no playback
                    // position to show.
                    double position = AudioPlayer.position;
                    if (position != -1.0) {
                        label = activity.timeAsSamples ? TimeFormat.formatSamples((long) position)
                                : TimeFormat.formatSeconds(position / activity.decoder.getFirstSampleRate());
                    } else if (selection.cursorAtZero) {
                        label = activity.timeAsSamples ? TimeFormat.formatSamples(0L) : TimeFormat.formatSeconds(0.0);
                    } else {
                        // In seconds mode the cursor fraction goes through decoder.formatDuration
                        // rather than being divided by the sample rate here.
                        label = activity.timeAsSamples
                                ? TimeFormat.formatSamples((long) (selection.cursor * activity.decoder.timeline.getTotalFrames() + 1e-06))
                                : activity.decoder.formatDuration(selection.cursor);
                    }
                }
                ((TextView) activity.findViewById(2131361927)).setText(label);
            }
        }
    }

    /**
     * Stops and cancels every long-running piece the activity owns, in this order: the player, the
     * decoder's converter, the encoder, recording and playback of the recorder together with its
     * USB microphone, and the tool task's playback. It then marks the waveform released, drops
     * pending handler work and finishes the activity. A failure while unregistering or
     * disconnecting the microphone is reported and does not stop the remaining steps.
     */
    public static void releaseResources(EditorActivity editorActivity) {
        AudioPlayer audioPlayer = editorActivity.player;
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        AudioConverter converter = editorActivity.decoder.converter;
        if (converter != null) {
            converter.cancel();
        }
        Encoder enc = editorActivity.encoder;
        if (enc != null) {
            enc.cancel();
        }
        PlaybackSession ps = editorActivity.recorder;
        if (ps != null) {
            ps.stopRecording();
            ps.stopPlayback();
            UsbMicrophone microphone = ps.microphone;
            EditorActivity owner = ps.activity;
            try {
                microphone.unregisterUsbReceiver(owner);
                microphone.disconnectDevice();
            } catch (Exception exception) {
                ErrorLogger.report(exception, "tjhb84k6loo");
            }
        }
        TrackTask tt = editorActivity.toolTask;
        if (tt != null) {
            PlaybackHolder plHolder = tt.playback;
            // Clearing both playback flags and setting cancelled lets the tool's own loop see that
            // it must stop.
            plHolder.running = false;
            plHolder.active = false;
            tt.cancelled = true;
        }
        if (editorActivity.waveformView != null) {
            // released is a static field, so the flag is visible to every WaveformView, not just
            // this activity's instance.
            WaveformView.released = true;
        }
        editorActivity.handler.removeCallbacksAndMessages(null);
        editorActivity.finish();
    }

    /**
     * Inflates the given menu resource and, before showing it, enables, disables or checks each
     * known item from the current state. Every block first tests findItem because the same method
     * serves several menu resources and only items present in the inflated menu are touched. Item
     * clicks go to a MenuItemDispatcher bound to this activity.
     */
    public final void showPopupMenu(View targetView, int menuResId) {
        PopupMenu popupMenu = new PopupMenu(this, targetView);
        popupMenu.getMenuInflater().inflate(menuResId, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemDispatcher(1, this));
        Menu person = popupMenu.getMenu();
        if(person.findItem(2131362179) != null) {
            SelectionRange selection = WaveformView.viewport;
            // Items that act on a selection are enabled only while the viewport selection is
            // active.
            person.findItem(2131362179).setEnabled(selection.active);
        }
        if(person.findItem(2131362178) != null) {
            SelectionRange selection = WaveformView.viewport;
            person.findItem(2131362178).setEnabled(selection.active);
        }
        if(person.findItem(2131362475) != null) {
            boolean zero = !true;
            (person.findItem(2131362475)).setEnabled(!true);
            (person.findItem(2131362475)).setVisible(zero);
        }
        if(person.findItem(2131361999) != null) {
            File file = (File) exportParams.dataFile;
            (person.findItem(2131361999)).setEnabled(file.exists() && file.length() > 0L);
        }
        if(person.findItem(2131361996) != null) {
            SelectionRange selection = WaveformView.viewport;
            person.findItem(2131361996).setEnabled(selection.active);
        }
        if(person.findItem(2131361997) != null) {
            SelectionRange selection = WaveformView.viewport;
            person.findItem(2131361997).setEnabled(selection.active);
        }
        if(person.findItem(2131361998) != null) {
            SelectionRange selection = WaveformView.viewport;
            person.findItem(2131361998).setEnabled(selection.active);
        }
        if(person.findItem(2131362002) != null) {
            MenuItem mi = person.findItem(2131362002);
            ConfigFlag history = decoder.getSelectedTrack().audioCache;
            // Enabled while there is a newer history entry beyond undoIndex; with three entries
            // and undoIndex 2 it is disabled, with undoIndex 1 it is enabled.
            mi.setEnabled(history.undoIndex < ((Vector) history.history).size() - 1);
        }
        if(person.findItem(2131362000) != null) {
            MenuItem mi = person.findItem(2131362000);
            // Enabled only while undoIndex is above 0, so at the oldest history entry it is
            // disabled.
            mi.setEnabled(decoder.getSelectedTrack().audioCache.undoIndex > 0);
        }
        if(person.findItem(2131362487) != null) {
            // Check marks mirror the stored preferences, using the same defaults that
            // applyPreferences reads.
            person.findItem(2131362487).setChecked(preferences.prefs.getBoolean("show_meter", true));
        }
        if(person.findItem(2131362486) != null) {
            person.findItem(2131362486).setChecked(preferences.prefs.getBoolean("show_filename", false));
        }
        if(person.findItem(2131362481) != null) {
            person.findItem(2131362481).setChecked(preferences.prefs.getBoolean("alt_colors", false));
        }
        if(person.findItem(2131362483) != null) {
            person.findItem(2131362483).setChecked(preferences.prefs.getBoolean("time_as_samples", false));
        }
        if(person.findItem(2131362488) != null) {
            person.findItem(2131362488).setChecked(preferences.prefs.getBoolean("track_snapping", true));
        }
        if(person.findItem(2131362482) != null) {
            person.findItem(2131362482).setChecked(preferences.prefs.getBoolean("auto_scroll_playback", true));
        }
        if(person.findItem(2131362138) != null) {
            MenuItem mi = person.findItem(2131362138);
            // Stereo-only items are enabled only when the selected track has exactly two channels,
            // mono-only items only for one channel.
            mi.setEnabled(decoder.getSelectedTrack().audio.getChannels() == 2);
        }
        if(person.findItem(2131362139) != null) {
            MenuItem mi = person.findItem(2131362139);
            mi.setEnabled(decoder.getSelectedTrack().audio.getChannels() == 1);
        }
        if(person.findItem(2131362148) != null) {
            MenuItem mi = person.findItem(2131362148);
            mi.setEnabled(decoder.getSelectedTrack().audio.getChannels() == 2);
        }
        if(person.findItem(2131362146) != null) {
            MenuItem mi = person.findItem(2131362146);
            mi.setEnabled(decoder.getSelectedTrack().audio.getChannels() == 2);
        }
        if(person.findItem(2131362145) != null) {
            SelectionRange selection = WaveformView.viewport;
            MenuItem mi = person.findItem(2131362145);
            mi.setEnabled(selection.active && decoder.getSelectedTrack().audio.getChannels() == 1);
        }
        if(person.findItem(2131362484) != null) {
            MenuItem mi = person.findItem(2131362484);
            mi.setChecked(preferences.prefs.getBoolean("show_dual_waveform", true));
        }
        if(person.findItem(2131362191) != null) {
            MenuItem mi = person.findItem(2131362191);
            // Adding tracks is allowed only while fewer than 23 tracks exist.
            mi.setEnabled(decoder.trackCount < 23);
        }
        if(person.findItem(2131362194) != null) {
            MenuItem mi = person.findItem(2131362194);
            mi.setEnabled(decoder.trackCount < 23);
        }
        if(person.findItem(2131362193) != null) {
            MenuItem mi = person.findItem(2131362193);
            mi.setEnabled(decoder.trackCount < 23);
        }

        if(person.findItem(2131362192) != null) {
            MenuItem mi = person.findItem(2131362192);
            final File clipboard2 = StorageUtils.clipboardFile(this);
            // Pasting as a new track additionally requires a clipboard file that exists and is
            // non-empty.
            mi.setEnabled((decoder.trackCount < 23) && clipboard2.exists() && clipboard2.length() > 0L);
        }
        if(person.findItem(2131362195) != null) {
            MenuItem mi = person.findItem(2131362195);
            mi.setEnabled(decoder.getTrackCount() > 0);
        }
        if(person.findItem(2131362196) != null) {
            MenuItem mi = person.findItem(2131362196);
            mi.setEnabled(decoder.getTrackCount() > 0);
        }
        if(person.findItem(2131362197) != null) {
            MenuItem mi = person.findItem(2131362197);
            mi.setEnabled(decoder.getTrackCount() > 1);
        }
        if(person.findItem(2131362188) != null) {
            MenuItem mi = person.findItem(2131362188);
            // Enabled when the selected track is not the first, or when it is the first and starts
            // after frame 0.
            mi.setEnabled(decoder.selectedIndex > 0 || decoder.selectedIndex == 0 && decoder.tracks[0].offset > 0L);
        }
        if(person.findItem(2131362189) != null) {
            MenuItem mi = person.findItem(2131362189);
            // Enabled when there is more than one track, or when the first track is offset from
            // frame 0.
            mi.setEnabled(decoder.trackCount > 1 || decoder.tracks[0].offset > 0L);
        }
        if(person.findItem(2131362190) != null) {
            person.findItem(2131362190).setChecked(decoder.getSelectedTrack().stereo);
        }
        if(person.findItem(2131362198) != null) {
            person.findItem(2131362198).setChecked(decoder.showAllTracks);
        }
        Menu menu = popupMenu.getMenu();
        // Clearing each submenu header means submenus open without a title row.
        for(int j = 0; j < menu.size(); ++j) {
            SubMenu subMenu = menu.getItem(j).getSubMenu();
            if(subMenu != null) {
                subMenu.clearHeader();
            }
        }
        // shows the icons of the popup menu items
        if(menu.getClass().getSimpleName().equals("x40")) {
            try {
                // The method is private on the menu class, so it is looked up and made accessible
                // by reflection; any failure is reported and the menu is still shown, just without
                // icons.
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                method.setAccessible(true);
                method.invoke(menu, true);
            } catch(Exception e) {
                ErrorLogger.report(e, "gaoq23");
            }
        }
        popupMenu.show();
    }

    public final void showStorageDialog(int i) {
        // The export settings live in a ConnectionManager that holds this activity, a callback, a
        // fresh unselected FileItem, a preferences object and the dialog itself; the spinner, text
        // and tab listeners below all feed it.
        AdViewFactory onClick = new AdViewFactory(9, this);
        ConnectionManager exportController = new ConnectionManager(0);
        exportController.busy = false;
        exportController.activity = this;
        exportController.callback = onClick;
        FileItem fileItem = new FileItem();
        fileItem.selected = false;
        exportController.target = fileItem;
        exportController.preferences = new AppPreferences(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131951771);
        builder.setView(2131558461);
        builder.setPositiveButton(2131951770, null);
        builder.setNegativeButton(2131951686, null);
        exportController.host = builder.create();
        AudioDecoder source = decoder;
        AlertDialog dialog = (AlertDialog) exportController.host;
        try {
            // The dialog must be shown before findViewById, because an AlertDialog inflates its
            // custom view only when shown.
            dialog.show();
            // Setting the positive button's click listener after show replaces the default
            // handler, so the dialog stays open unless ExportClickListener dismisses it.
            dialog.getButton(-1)
                    .setOnClickListener(new ExportClickListener(exportController, source, i));
            Spinner spinner = dialog.findViewById(2131362043);
            Spinner spinner2 = dialog.findViewById(2131362399);
            Spinner spinner3 = dialog.findViewById(2131362331);
            Spinner spinner4 = dialog.findViewById(2131361918);
            Spinner spinner5 = dialog.findViewById(2131362015);
            Spinner spinner6 = dialog.findViewById(2131361932);
            Spinner spinner7 = dialog.findViewById(2131361882);
            View view = dialog.findViewById(2131362025);
            View view2 = dialog.findViewById(2131362024);
            TextView textView = dialog.findViewById(2131362026);
            TextView textView2 = dialog.findViewById(2131362023);
            TabLayout tabLayout = dialog.findViewById(2131362393);
            EditText editText = dialog.findViewById(2131362029);
            // On API 30 and above the first folder view is hidden and the second shown; below API
            // 30 it is the other way round.
            if(Build.VERSION.SDK_INT >= 30) {
                view.setVisibility(8);
                view2.setVisibility(0);
            } else {
                view.setVisibility(0);
                view2.setVisibility(8);
            }
            editText.setFilters(new InputFilter[]{ new FileNameFilter() });
            TextChangeWatcher textWatcher = new TextChangeWatcher(2, exportController);
            editText.addTextChangedListener(textWatcher);
            TabSelectedListener tabListener = new TabSelectedListener(2, exportController);
            tabLayout.addOnTabSelectedListener(tabListener);
            File[] dirs = StorageUtils.storageDirs(this);
            // The stored storage device index is clamped into the range of available directories:
            // a stored 3 with two directories gives 1, and a negative value gives 0.
            int index = Math.max(0, Math.min(((AppPreferences) exportController.preferences).prefs.getInt("storage_device", 0), dirs.length - 1));
            for (int j = 0; j < dirs.length; ++j) {
                try {
                    // adds the tab at the end of the tab strip; the first tab added is selected
                    TabLayout.Tab tab = tabLayout.newTab();
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                    // The first storage directory gets one icon and every other directory another.
                    tab.setIcon(j == 0 ? 2131231025 : 2131231038);
                    if (j == index) {
                        tab.select();
                    }
                } catch (Exception exception) {
                    ErrorLogger.report(exception, "26y4hvsfv");
                }
            }
            // Storage, format and size are loaded only after the tabs exist, and the spinner
            // listeners are attached afterwards, so these initial updates do not pass through
            // them.
            exportController.loadStorage();
            exportController.updateFormat();
            exportController.updateSize();

            exportController.busy = false;
            spinner.setOnItemSelectedListener(new OptionSelectedListener(exportController, 1));
            spinner2.setOnItemSelectedListener(new OptionSelectedListener(exportController, 2));
            spinner3.setOnItemSelectedListener(new FormatSelectedListener(exportController, spinner, source));
            spinner4.setOnItemSelectedListener(new ChannelSelectedListener(exportController, 1, source));
            spinner5.setOnItemSelectedListener(new OptionSelectedListener(exportController, 3));
            spinner6.setOnItemSelectedListener(new OptionSelectedListener(exportController, 4));
            spinner7.setOnItemSelectedListener(new OptionSelectedListener(exportController, 0));
            // One TaskRunner, tied to the folder label, is shared by both folder click listeners;
            // they differ only in their mode argument, 0 or 1.
            TaskRunner folderTask = new TaskRunner(exportController, textView, 16, false);
            view.setOnClickListener(new FolderClickListener(exportController, folderTask, 0));
            textView2.setOnClickListener(new FolderClickListener(exportController, folderTask, 1));
        } catch(Exception exception) {
            ErrorLogger.report(exception, "gsiktk4");
        }
    }

    /**
     * Rebuilds the track spinner from the decoder's track names, selects the current track and
     * copies its name into the file name label.
     */
    public final void refreshTrackSpinner() {
        Spinner spinner = (Spinner) findViewById(2131362458);
        String[] strings = new String[decoder.getTrackCount()];

        for(int i = 0; i < decoder.getTrackCount(); ++i) {
            strings[i] = decoder.getTrack(i).name;
        }

        // With a single track there is nothing to switch to, so the spinner is disabled.
        spinner.setEnabled(strings.length > 1);
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, strings));
        spinner.setSelection(decoder.getSelectedIndex());
        ((TextView) findViewById(2131362452)).setText(decoder.getSelectedTrack().name);
        // The listener is created only once; later refreshes swap just the adapter and selection.
        if (spinner.getOnItemSelectedListener() == null) {
            spinner.setOnItemSelectedListener(new ItemSelectedListener(this, 0));
        }

    }

    public final void startReload() {
        (new ControlList(this, this)).request(0, reloadTask, null, null);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The locale is applied to the incoming context before the superclass attaches it, so
        // resources resolve in the chosen language.
        ContextUtils.applyLocale(context);
        super.attachBaseContext(context);
    }

    /**
     * Dispatches toolbar clicks by view id: four ids open popup menus, one shows the drawer, and
     * in the inner switch one id opens a fifth menu, one toggles the visual panel and one opens
     * the select dialog. Unknown ids do nothing.
     */
    public void handleButton(View view) {
        int i = view.getId();
        switch (i) {
            case 2131362183:
                showPopupMenu(view, 2131689476);
                break;
            case 2131362184:
                showPopupMenu(view, 2131689477);
                break;
            case 2131362185:
                drawer.show(true);
                break;
            case 2131362186:
                showPopupMenu(view, 2131689478);
                break;
            case 2131362187:
                showPopupMenu(view, 2131689479);
                break;
            default:
                switch (i) {
                    case 2131362199:
                        showPopupMenu(view, 2131689480);
                        break;
                    case 2131362364: {
                        // The two layouts alternate: showing the visual content hides the other
                        // layout, and hiding it also detaches the player's visualizer.
                        RelativeLayout adLayout = findViewById(2131362501);
                        LinearLayout adContentLayout = findViewById(2131362497);
                        if (adLayout.getVisibility() == View.VISIBLE) {
                            adLayout.setVisibility(View.GONE);
                            adContentLayout.setVisibility(View.VISIBLE);
                            final FrameLayout visualView = findViewById(2131362500);
                            final TabLayout visualTabs = findViewById(2131362499);
                            if (!visualListenersAdded) {
                                // addOnTabSelectedListener accumulates listeners, so the
                                // visualListenersAdded flag keeps repeated toggles from stacking
                                // duplicates.
                                visualTabs.addOnTabSelectedListener(new VisualTabListener(this, visualView, 1));
                                visualListenersAdded = true;
                            }
                            AppPreferences appPreferences = new AppPreferences(this);
                            // The tab last chosen is restored from the visual_selection
                            // preference, defaulting to the first tab.
                            int savedTab = appPreferences.prefs.getInt("visual_selection", 0);
                            TabLayout.Tab savedTabItem = visualTabs.getTabAt(savedTab);
                            savedTabItem.select();
                            visualTabs.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(3, visualTabs));
                        } else {
                            adLayout.setVisibility(View.VISIBLE);
                            adContentLayout.setVisibility(View.GONE);
                            player.setVisualizer(null);
                        }
                        break;
                    }
                    case 2131362437: {
                        // The flag keeps repeated taps from opening several select dialogs.
                        if (!selectDialogShown) {
                            selectDialogShown = true;
                            AlertDialog.Builder ui = new AlertDialog.Builder(this);
                            ui.setTitle(2131952143);
                            ui.setView(2131558462);
                            ui.setPositiveButton(2131951753, new BasicClickListener(6));
                            ui.setNegativeButton(2131951686, new BasicClickListener(7));
                            AlertDialog selectDialog = ui.create();
                            selectDialog.show();
                            EditText uiStart = (EditText) selectDialog.findViewById(2131362438);
                            EditText uiStop = (EditText) selectDialog.findViewById(2131362439);
                            EditText uiSelLengthH = selectDialog.findViewById(2131362442);
                            EditText uiSelLengthM = selectDialog.findViewById(2131362443);
                            EditText uiSelLengthS = selectDialog.findViewById(2131362444);
                            EditText uiSelStartH = selectDialog.findViewById(2131362445);
                            EditText uiSelStartM = selectDialog.findViewById(2131362446);
                            EditText uiSelStartS = selectDialog.findViewById(2131362447);
                            EditText uiSelStopH = selectDialog.findViewById(2131362448);
                            EditText uiSelStopM = selectDialog.findViewById(2131362449);
                            EditText uiSelStopS = selectDialog.findViewById(2131362440);
                            EditText uiSelStopMs = selectDialog.findViewById(2131362441);
                            // Playhead text comes from the playback position truncated to whole
                            // seconds when playback has one, otherwise from the viewport cursor
                            // fraction.
                            final double _playheadPos = AudioPlayer.position;
                            final String plhSel[];
                            if (_playheadPos != -1.0) {
                                plhSel = TimeFormat.formatSeconds((int) (_playheadPos / decoder.getFirstSampleRate())).split(":");
                            } else {
                                plhSel = decoder.formatDuration((float) WaveformView.viewport.cursor).split(":");
                            }
                            SelectionRange selection = WaveformView.viewport;
                            // Start, end and length are each formatted and split on colons into
                            // three parts; the twelve fields are filled in order from the
                            // playhead, start, stop and length parts.
                            final String startSel[] = decoder.formatDuration((float) selection.start).split(":");
                            final String stopSel[] = decoder.formatDuration((float) selection.end).split(":");
                            // The length is computed as the selected track's offset divided by the
                            // timeline's total frames, giving a fraction for formatDuration.
                            final String lengthSel[] = decoder.formatDuration((float) decoder.getSelectedTrack().offset / decoder.timeline.getTotalFrames()).split(":");
                            uiStart.setText(plhSel[0]);
                            uiStop.setText(plhSel[1]);
                            uiSelLengthH.setText(plhSel[2]);
                            uiSelLengthM.setText(startSel[0]);
                            uiSelLengthS.setText(startSel[1]);
                            uiSelStartH.setText(startSel[2]);
                            uiSelStartM.setText(stopSel[0]);
                            uiSelStartS.setText(stopSel[1]);
                            uiSelStopH.setText(stopSel[2]);
                            uiSelStopM.setText(lengthSel[0]);
                            uiSelStopS.setText(lengthSel[1]);
                            uiSelStopMs.setText(lengthSel[2]);

                            // Snapshots of the initial field texts are joined back into colon
                            // strings and handed to the apply listener together with the fields
                            // themselves.
                            String plhStart = uiStart.getText().toString() + ":" + uiStop.getText().toString() + ":" + uiSelLengthH.getText().toString();
                            String selStart = uiSelLengthM.getText().toString() + ":" + uiSelLengthS.getText().toString() + ":" + uiSelStartH.getText().toString();
                            String selStop = uiSelStartM.getText().toString() + ":" + uiSelStartS.getText().toString() + ":" + uiSelStopH.getText().toString();

                            // Overriding the positive button after show keeps the dialog open
                            // unless the listener closes it.
                            selectDialog.getButton(-1).setOnClickListener(new SelectionApplyListener(this, uiStart, uiStop,
                                    uiSelLengthH, uiSelLengthM, uiSelLengthS, uiSelStartH, uiSelStartM, uiSelStartS,
                                    uiSelStopH, uiSelStopM, uiSelStopS, uiSelStopMs, selStart, selStop, plhStart, selectDialog));
                            selectDialog.setOnDismissListener(new DialogDismissListener(1, this));
                        }
                        break;
                    }
                }
        }
    }

    public void handleDrawerButton(View dialog) {
        // Clicks are ignored while the drawer is hidden.
        if (drawer.visible) {
            int i = dialog.getId();
            // Passed to launchTool as its noProgress argument for every tool launched below.
            boolean selectionOnly = 1 == 0 && !toolRunning;

            // These two ids only close the drawer and return without touching playback.
            if (i == 2131361990) {
                drawer.hide(true);
                return;
            }

            if (i == 2131362006) {
                drawer.hide(true);
                return;
            }

            if (i == 2131362473) {
                AlertDialog.Builder stopReplayStart = new AlertDialog.Builder(this);
                stopReplayStart.setMessage(2131952189);
                stopReplayStart.setPositiveButton(2131952202, new DialogActionListener(this, 0));
                stopReplayStart.setNegativeButton(2131951981, new BasicClickListener(5));
                DialogActionListener neutralListener = new DialogActionListener(this, 1);
                stopReplayStart.setNeutralButton(2131952178, neutralListener);
                stopReplayStart.create().show();
            }

            // Any other id hides the drawer and stops playback before a tool starts, so a tool
            // never begins while the player runs.
            drawer.hide(false);
            stop(null);

            switch (i) {
                case 2131362049:
                    launchTool(new ChorusEffect(this), selectionOnly);
                    break;
                case 2131362050:
                    launchTool(new Compressor(this), selectionOnly);
                    break;
                case 2131362051:
                    launchTool(new DynamicsProcessor(this, 0), selectionOnly);
                    break;
                case 2131362052:
                    launchTool(new DeEsser(this), selectionOnly);
                    break;
                case 2131362053:
                    launchTool(new Delay(this), selectionOnly);
                    break;
                case 2131362054:
                    launchTool(new DistortionEffect(this), selectionOnly);
                    break;
                case 2131362055:
                    launchTool(new DopplerEffect(this), selectionOnly);
                    break;
                case 2131362056:
                    launchTool(new Filter(this), selectionOnly);
                    break;
                case 2131362057:
                    launchTool(new Gain(this), selectionOnly);
                    break;
                case 2131362058:
                    launchTool(new ToneEffect(this, decoder), selectionOnly);
                    break;
                case 2131362059:
                    launchTool(new GraphicEQ(this), selectionOnly);
                    break;
                case 2131362060:
                    launchTool(new Insert(this, decoder), selectionOnly);
                    break;
                case 2131362061:
                    launchTool(new BrickwallLimiter(this), selectionOnly);
                    break;
                case 2131362062:
                    launchTool(new MultibandCompressor(this), selectionOnly);
                    break;
                case 2131362063:
                    launchTool(new DynamicsProcessor(this, 1), selectionOnly);
                    break;
                case 2131362064:
                    // Noise removal needs an active selection to work from; without one a toast is
                    // shown instead of launching.
                    if (WaveformView.viewport.active) {
                        launchTool(new NoiseRemoval(this, decoder), selectionOnly);
                    } else {
                        Toast.makeText(this, getString(2131951984), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2131362065:
                    launchTool(new ParametricEQ(this), selectionOnly);
                    break;
                case 2131362066:
                    launchTool(new PhaserEffect(this), selectionOnly);
                    break;
                case 2131362067:
                    launchTool(new PitchShifter(this), selectionOnly);
                    break;
                case 2131362068: {
                    // This tool is set up field by field before launch rather than through a
                    // constructor taking the activity.
                    PitchCorrectionEffect pitchCorrection = new PitchCorrectionEffect();
                    pitchCorrection.transposeOffset = 0;
                    pitchCorrection.pitchScale = 1.0f;
                    pitchCorrection.detectedPitch = 0.0;
                    pitchCorrection.editor = this;
                    launchTool(pitchCorrection, selectionOnly);
                }
                break;
                case 2131362069:
                    launchTool(new PitchResample(this), selectionOnly);
                    break;
                case 2131362072:
                    launchTool(new Reverb(this), selectionOnly);
                    break;
                case 2131362073:
                    launchTool(new ReverbEffect(this), selectionOnly);
                    break;
                case 2131362074:
                    launchTool(new SilenceRemover(this), selectionOnly);
                    break;
                case 2131362075:
                    // The stereo mixer is launched only for a two-channel track; otherwise a toast
                    // explains why.
                    if (decoder.getSelectedTrack().audio.getChannels() == 2) {
                        launchTool(new StereoMixer(this), selectionOnly);
                    } else {
                        Toast.makeText(this, getString(2131952149), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2131362077:
                    launchTool(new GranularStretchEffect(this), selectionOnly);
                    break;
                case 2131362078:
                    launchTool(new Tapestop(this), selectionOnly);
                    break;
                case 2131362079:
                    launchTool(new TimeStretch(this), selectionOnly);
                    break;
            }
        }
    }

    public void loop(View view) {
        // Toggles looping on the decoder and swaps the button icon to match the new state.
        decoder.looping = !decoder.looping;
        ImageButton ib = (ImageButton) view;
        Resources resources = getResources();
        int icon = decoder.looping ? 2131230936 : 2131230935;
        Drawable loop = resources.getDrawable(icon, null);

        ib.setImageDrawable(loop);
    }

    /**
     * Moves the cursor to the next of six boundaries: timeline start, the selected clip's start
     * and end, the selection start and end, and the timeline end. Positions are in frames, and the
     * cursor is a fraction of the timeline.
     */
    public void next(View view) {
        long trackOffset = Math.max(0L, decoder.getSelectedTrack().offset);
        long clipEndBoundary = Math.max(0L, decoder
                .getSelectedTrack().audio.frameCount + trackOffset);
        SelectionRange selection = WaveformView.viewport;

        long sampleCount = decoder.timeline.getTotalFrames();
        final double d = sampleCount;
        // Selection start and end are fractions of the timeline and are converted to frame
        // positions here.
        long selectionStart = (long) (selection.start * d);
        long selectionEnd = (long) (selection.end * d);

        long[] boundaries = ThreadUtils.sorted(new long[] { 0L, trackOffset,
                clipEndBoundary, selectionStart, selectionEnd, sampleCount
        }, false);

        // moves the cursor to the first boundary after it
        for (long boundary : boundaries) {
            // With 1000 frames and boundaries 0, 100, 200, 400, 500 and 1000, a cursor at 0.25
            // moves to 0.4; if no boundary lies past the cursor it stays where it is.
            double tmpSeconds = boundary / d;
            if (selection.cursor < tmpSeconds) {
                selection.cursor = tmpSeconds;
                break;
            }
        }

        double seconds = selection.cursor;
        long tmpLong2 = (long) (d * seconds);
        // The edge flags are recomputed from the new frame position, and the start and end flags
        // are set only while a selection is active.
        selection.cursorAtEnd = false;
        selection.cursorAtStart = false;
        selection.cursorAtZero = (seconds == 0.0);
        if (tmpLong2 == selectionStart) {
            selection.cursorAtStart = selection.active;
        }

        if (tmpLong2 == selectionEnd) {
            selection.cursorAtEnd = selection.active;
        }
        // After the cursor moves, a redraw is posted and playback is stopped, so it does not
        // continue from the old position.
        selection.moveCursor(seconds);
        handler.post(this.refreshTask);
        stop(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22654 && resultCode == -1) {
            try {
                String arg = AudioCodec.extractPaths(this, data)[0];
                if (arg != null) {
                    File file = new File(arg);
                    decoder.loadFile(this, file, appendedTask, appendFailedTask, statusController);
                }
            } catch (Exception arg0) {
                ErrorLogger.report(arg0, "tiskt3");
                // If extracting or loading the appended file throws, the error is reported and the
                // file browser branch below is skipped.
                return;
            }
        }

        try {
            // Besides RESULT_OK, a pending file item must be waiting; a null data intent throws
            // here and is caught and reported.
            if (requestCode == 1 && resultCode == RESULT_OK && pendingFileItem != null) {
                String[] arg = data.getStringArrayExtra("browser_finished");

                if (arg != null && arg.length > 0) {
                    pendingFileItem.targetFile = new File(arg[0]);
                    handler.post(fileChosenTask);
                    // Clearing the item means a later result cannot be applied to it again.
                    pendingFileItem = null;
                }
            }
        } catch (Exception e) {
            ErrorLogger.report(e, "tiskt3");
        }
    }

    @Override
    public final void onBackPressed() {
        if (drawer != null && drawer.visible) {
            drawer.hide(true);
        } else if (toolTask != null && toolTask.showing) {
            View menuCancel = toolTask.panel.findViewById(2131362048);
            if (null != menuCancel) {
                // callOnClick runs the cancel view's own listener, so cancelling by back follows
                // the same path as tapping cancel.
                menuCancel.callOnClick();
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A change that keeps the orientation last seen is ignored.
        if (lastOrientation != -1) {
            if (newConfig.orientation == lastOrientation) {
                return;
            }
        }

        if (statusController != null) {
            Handler h = new Handler();
            // The layout refresh and the tool refresh are posted rather than run inline, so they
            // execute after this callback returns.
            h.post(new LayoutRefreshTask(statusController, 0));
            if (toolTask != null) {
                h = new Handler();
                h.post(new TaskHost(toolTask, 0));

                // re-attaches the tool panel and its controls after the rotation
                if (toolTask.showing && toolTask.panel != null && toolTask.pendingStart != null) {
                    // Each control is detached from its parent first, because a view that still
                    // has a parent cannot be added to another layout when the panel is rebuilt.
                    ArrayList<ParameterControl> views = (ArrayList<ParameterControl>) toolTask.controlHost.controls;
                    if (views != null) {
                        for (ParameterControl control : views) {
                            View v = (View) control;
                            ViewGroup vg = (ViewGroup) v.getParent();
                            if (vg == null) {
                                continue;
                            }

                            vg.removeView(v);
                        }

                        View s = toolTask.panel;
                        ViewGroup vgVar = (ViewGroup) s.getParent();
                        // The panel is restarted with its saved start task only if it was still
                        // attached to a parent.
                        if (vgVar != null) {
                            vgVar.removeView(toolTask.panel);
                            toolTask.start(toolTask.pendingStart);
                        }
                    }

                }
            }
        }

        // The orientation is remembered so the next change with the same orientation is ignored.
        lastOrientation = newConfig.orientation;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!PermissionUtils.isAllowed(this)) {
            Toast.makeText(this, 2131952160, Toast.LENGTH_LONG).show();
            finish();
        } else {
            String[] intentData = AudioCodec.extractPaths(this, this.getIntent());
            if (intentData == null) {
                finish();
            } else {
                // Stream 3 is the music stream, so the hardware volume keys control playback
                // volume on this screen.
                setVolumeControlStream(3);

                taskHolder = new SafeTaskHolder(this);

                // The decoder is created first because the clipboard, recorder and player all take
                // it.
                decoder = new AudioDecoder(this);
                exportParams = new AudioClipboard(this, decoder, statusController);
                preferences = new AppPreferences(this);
                recorder = new PlaybackSession(this, decoder);
                player = new AudioPlayer(this, decoder);

                setContentView(2131558430);
                View someView = findViewById(2131362150);
                TouchDelegateHolder blc = new TouchDelegateHolder(2, this);
                ViewCompat.setOnApplyWindowInsetsListener(someView, blc);

                // On API 23 and above the status bar is tinted, and flag 8192 requests dark status
                // bar icons.
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().setStatusBarColor(AudioReader.statusBarColor(this));
                    getWindow().getDecorView().setSystemUiVisibility(8192);
                }

                View file = findViewById(2131362452);
                AppPreferences appPreferences = new AppPreferences(this);
                boolean show_filename = appPreferences.prefs.getBoolean("show_filename", false);
                file.setVisibility(show_filename ? View.VISIBLE : View.GONE);

                TextView play_btn = findViewById(2131362185);
                Resources res = getResources();
                        Drawable play_icon = res.getDrawable(2131230904, null);
                play_btn.setCompoundDrawablesWithIntrinsicBounds(play_icon, null, null, null);

                ActivityHolder server = new ActivityHolder(8, this);
                drawer = new PanelController(this);
                // The waveform needs the decoder, and the meter is shared with the player so
                // playback levels reach it.
                waveformView = new WaveformView(this, decoder, server);
                LevelMeterView levelMeterView = meterView = new LevelMeterView(this);
                player.meter = levelMeterView;
                statusController.host = this;
                statusController.target = new AdContainer(this);
                statusController.setup();

                FrameLayout topContainer = findViewById(2131362204);
                topContainer.addView(waveformView);

                FrameLayout botContainer = findViewById(2131362201);
                botContainer.addView(meterView);

                TabLayout topTab = findViewById(2131362001);
                topTab.addOnTabSelectedListener(new TabSelectedListener(1, this));
                // The second tab is selected at start, which notifies the listener added just
                // above.
                topTab.getTabAt(1).select();

                // Preferences are applied only after waveformView exists, because applyPreferences
                // configures it.
                applyPreferences();
                refreshTrackSpinner();
                (new ControlList(this, this)).request(1, reloadTask, null, null);
                timeAsSamples = preferences.prefs.getBoolean("time_as_samples", false);

                boolean firstFile = true;
                boolean firstLoad = true;

                // Paths that are null or point to missing files are skipped silently.
                for (String uri : intentData) {
                    if (uri != null) {
                        File localFile = new File(uri);
                        if (localFile.exists()) {
                            // A session path is restored and then breaks out of the loop, so later
                            // paths in the intent are ignored; loads already queued still start.
                            if (uri.endsWith(".session")) {
                                sessionName = BundleUtils.sessionName(localFile);
                                statusController.showProgress(DefaultApplication.getLocalizedString(2131952063));

                                RandomAccessFile stream = null;
                                try {
                                    // The session file is kept on the decoder as its state file.
                                    decoder.stateFile = localFile;
                                    stream = new RandomAccessFile(localFile, "r");
                                    // header: version, a skipped block, an unused int, the track count and the saved index
                                    int version = BundleUtils.sessionVersion = stream.readInt();
                                    readSessionBlock(stream);
                                    stream.readInt();
                                    int trackCount = stream.readInt();
                                    decoder.nextTrackNumber = stream.readInt();

                                    ByteScrambler scrambler = new ByteScrambler();

                                    // Each track is stored as a length-prefixed block followed by
                                    // one int that is read and discarded; the block is
                                    // unmarshalled into a TrackWrapper and added to the decoder.
                                    for (int i = 0; i < trackCount; ++i) {
                                        byte[] bytes = readSessionBlock(stream);
                                        // Only version-1 files pass their blocks through the
                                        // scrambler before unmarshalling.
                                        if (version == 1) {
                                            scrambler.scramble(bytes);
                                        }

                                        TrackWrapper track = (TrackWrapper) ParcelUtils.unmarshall(bytes, TrackWrapper.CREATOR);
                                        stream.readInt();
                                        decoder.addTrack(track);
                                    }

                                    stream.close();
                                    // Success and failure are reported by posting loadedTask or
                                    // loadFailedTask to the decoder's handler rather than by
                                    // running them here.
                                    decoder.handler.post(loadedTask);
                                } catch (Exception e) {
                                    ErrorLogger.report(e, "gou397uhgjh2");
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                    decoder.handler.post(loadFailedTask);
                                }

                                // The break stops the scan after a session path whether the
                                // restore succeeded or failed.
                                break;
                            }

                            // Only the first plain audio file sets the session name; the timestamp
                            // gives each such session a distinct name.
                            if (firstFile) {
                                sessionName = "sessions_" + System.currentTimeMillis();
                                firstFile = false;
                            }

                            // The first queued file replaces the project through loadedTask and
                            // loadFailedTask, and every later one is appended through the append
                            // tasks.
                            EditorTask onLoaded = firstLoad ? loadedTask : appendedTask;
                            EditorTask onFailed = firstLoad ? loadFailedTask : appendFailedTask;
                            FileLoadTask load = new FileLoadTask(this, localFile, onLoaded, onFailed, 1);
                            pendingLoads.add(load);
                            firstLoad = false;
                        }
                    }
                }
                // Only the head of the queue is posted here; later loads run only when runNextTask
                // is called again.
                runNextTask();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // The decoder is null when onCreate finished early, so its converter is looked up only
        // when it exists.
        AudioConverter converter = decoder != null ? decoder.converter : null;
        if (converter != null) {
            converter.cancel();
        }

        if (encoder != null) {
            encoder.cancel();
        }

        if (waveformView != null) {
            WaveformView.released = true;
        }

        if (toolTask != null) {
            PlaybackHolder plHolder = toolTask.playback;
            plHolder.running = false;
            plHolder.active = false;
            toolTask.cancelled = true;
        }

        if (player != null) {
            player.stop();
        }

        if (recorder != null) {
            recorder.stopRecording();
            recorder.stopPlayback();
            UsbMicrophone microphone = recorder.microphone;
            EditorActivity owner = recorder.activity;

            try {
                microphone.unregisterUsbReceiver(owner);
                microphone.disconnectDevice();
            } catch (Exception e0) {
                ErrorLogger.report(e0, "tjhb84k6loo");
            }
        }

        StorageUtils.clear(this);
    }

    @Override
    public final void onPause() {
        // Pauses the status controller's ad container and the tool's container, and unregisters
        // the recorder's USB receiver; onResume undoes each step.
        super.onPause();
        AdContainer adContainer = (AdContainer) statusController.target;
        if (adContainer != null) {
            adContainer.pause();
        }

        if (recorder != null) {
            recorder.microphone.unregisterUsbReceiver(recorder.activity);
        }

        if (toolTask != null) {
            AdContainer trackWrapper = toolTask.adContainer;
            if (trackWrapper != null) {
                trackWrapper.pause();
            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int result : grantResults) {
                if (result == -1) {
                    Toast.makeText(this, getString(2131952021), Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!PermissionUtils.isAllowed(this)) {
            Toast.makeText(this, 2131952160, Toast.LENGTH_LONG).show();
            finish();
        }

        AdContainer adContainer = (AdContainer) statusController.target;
        if (adContainer != null) {
            adContainer.resume();
        }

        if (recorder != null) {
            recorder.microphone.registerUsbReceiver(recorder.activity);
        }

        if (toolTask != null) {
            AdContainer trackWrapper = toolTask.adContainer;
            if (trackWrapper != null) {
                trackWrapper.resume();
            }
        }

    }

    public void pause(View view) {
        // Flag 128 keeps the screen on; pausing clears it so the screen can sleep again.
        getWindow().clearFlags(128);
        findViewById(2131362294).setVisibility(View.GONE);
        findViewById(2131362298).setVisibility(View.VISIBLE);
        // The player keeps its state and is only marked paused, and the static playing flag is
        // cleared; removing the tick task stops position updates.
        player.paused = true;
        AudioPlayer.playing = false;
        handler.removeCallbacks(this.playbackTickTask);
    }

    public void play(View view) {
        // Flag 128 keeps the screen on for the whole of playback.
        getWindow().addFlags(128);
        findViewById(2131362294).setVisibility(View.VISIBLE);
        findViewById(2131362298).setVisibility(View.GONE);
        findViewById(2131362392).setAlpha(1.0F);
        // playbackEndTask is passed to the player, and the tick task is posted to start position
        // updates.
        player.play(this.playbackEndTask);
        handler.post(this.playbackTickTask);
    }

    public void previous(View view) {
        // Mirror of next: the same six frame boundaries, but the cursor moves to the nearest one
        // before it.
        long tracktOffset = Math.max(0L, decoder.getSelectedTrack().offset);
        long offset = Math.max(0L, decoder
                .getSelectedTrack().audio.frameCount + tracktOffset);
        SelectionRange selection = WaveformView.viewport;

        long sampleCount = decoder.timeline.getTotalFrames();
        double d = sampleCount;
        long selectionStart = (long) (selection.start * d);
        long selectionEnd = (long) (selection.end * d);

        // The true flag gives the opposite order from next, so the loop meets the nearest boundary
        // below the cursor first.
        long[] boundaries = ThreadUtils.sorted(new long[] { 0L, tracktOffset,
                offset, selectionStart, selectionEnd, sampleCount
        }, true);

        // moves the cursor to the first boundary before it
        for (long boundary : boundaries) {
            // With 1000 frames and boundaries 0, 100, 200, 400, 500 and 1000, a cursor at 0.45
            // moves to 0.4; at 0.0 nothing lies below it and it stays.
            double boundarySeconds = boundary / d;
            if (selection.cursor > boundarySeconds) {
                selection.cursor = boundarySeconds;
                break;
            }
        }

        double seconds = selection.cursor;
        final long long3 = (long) (d * seconds);
        selection.cursorAtEnd = false;
        selection.cursorAtStart = false;

        selection.cursorAtZero = (seconds == 0.0d);
        if (long3 == selectionStart) {
            selection.cursorAtStart = selection.active;
        }

        if (long3 == selectionEnd) {
            selection.cursorAtEnd = selection.active;
        }
        selection.moveCursor(seconds);
        handler.post(this.refreshTask);
        stop(null);
    }

    /**
     * Stops playback, deletes any previous recording file and opens a non-cancellable record
     * dialog. Recording starts at once through the posted start task, and the dismiss listener
     * holds the stop task that updates the duration label. Any exception while building the dialog
     * is reported.
     */
    public void showRecordDialog(View view) {
        try {
            stop(null);
            File recordFile = recorder.file;
            // Deleting the old file means a new recording never appends to an earlier take.
            if (recordFile.exists()) {
                recordFile.delete();
            }

            AlertDialog.Builder ui = new AlertDialog.Builder(this);
            // Non-cancellable, so the dialog closes only through its own buttons, which route
            // through the record listeners.
            ui.setCancelable(false);
            ui.setView(2131558458);
            AlertDialog selectDialog = ui.create();
            selectDialog.show();

            CheckBox sync = selectDialog.findViewById(2131362012);
            ImageButton recordButton = selectDialog.findViewById(2131362314);
            ImageButton playButton = selectDialog.findViewById(2131361929);
            ImageButton pauseButton = selectDialog.findViewById(2131362478);
            ImageButton saveButton = selectDialog.findViewById(2131362306);
            TextView duration = selectDialog.findViewById(2131362315);

            ActionRunnable stopRecordTask = new ActionRunnable(this, duration, 10, false);

            NotificationTask startRecordTask = new NotificationTask(this, recordButton, duration, saveButton, pauseButton, 1);
            handler.post(startRecordTask);

            selectDialog.setOnDismissListener(new EditorDismissListener(this, stopRecordTask));

            sync.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));
            recordButton.setOnClickListener(new ActionClickListener2(this, startRecordTask, stopRecordTask, 2));
            playButton.setOnClickListener(new DialogCloseListener(4, selectDialog));
            pauseButton.setOnClickListener(new RecordActionListener(this, selectDialog, 1));
            saveButton.setOnClickListener(new RecordSaveListener(this, 1, startRecordTask));
            // Setting the checked state after the listener is attached fires the listener whenever
            // monitoring is on, so the initial state passes through the same path as a user
            // toggle.
            sync.setChecked(recorder.monitoring);
        } catch (Exception e) {
            ErrorLogger.report(e, "swtet4u");
        }

    }

    /**
     * Stops the player, swaps the play and pause views back, dims one view to 0.25 alpha and posts
     * stopTask. The view lookups are null-checked because stop runs from several code paths, not
     * only from a button.
     */
    public void stop(View view) {
        getWindow().clearFlags(128);
        if (findViewById(2131362294) != null) {
            findViewById(2131362294).setVisibility(View.GONE);
        }

        if (findViewById(2131362298) != null) {
            findViewById(2131362298).setVisibility(View.VISIBLE);
        }

        if (findViewById(2131362392) != null) {
            findViewById(2131362392).setAlpha(0.25F);
        }

        player.stop();
        handler.post(this.stopTask);
        // Removing the tick task stops position updates once playback has stopped.
        handler.removeCallbacks(this.playbackTickTask);
    }

    /**
     * Creates and stores the TrackTask before anything else, so back presses and rotation can find
     * it. Effects that need a channel choice either open a channel list dialog for multi-channel
     * tracks or post the switch task directly. All other effects start immediately with that
     * switch task.
     */
    public final void launchTool(AudioEffect effect, boolean noProgress) {
        toolTask = new TrackTask(this, effect, decoder, noProgress);
        SwitchTask useWindowAnimations = new SwitchTask(this, noProgress, 1);
        if (effect.needsChannelChoice()) {
            TrackTask task = toolTask;
            AppCompatActivity host = task.activity;
            // lets the user pick the channels for a multi-channel track first
            if (task.track.audio.getChannels() != 1 && task.channelChoice) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                ArrayAdapter adapter = new ArrayAdapter<>(host, android.R.layout.simple_spinner_dropdown_item,
                        host.getResources().getStringArray(2130903040));
                ActionClickListener listener = new ActionClickListener(task, 2, useWindowAnimations);
                builder.setAdapter(adapter, listener);
                builder.create().show();
                return;
            }
            // A mono track, or a task without channel choice, skips the dialog, and the switch
            // task is posted to the task's own handler.
            task.handler.post(useWindowAnimations);
            return;
        }
        toolTask.start(useWindowAnimations);

    }

    /**
     * Reads an int length and then that many bytes. A negative length, or one longer than the
     * bytes left after the length field, throws IOException; for example 500 with 200 bytes
     * remaining is rejected before any allocation.
     */
    private static byte[] readSessionBlock(RandomAccessFile stream) throws IOException {
        int size = stream.readInt();
        if (size < 0 || size > stream.length() - stream.getFilePointer()) {
            throw new IOException("Invalid session block size: " + size);
        }
        byte[] bytes = new byte[size];
        stream.read(bytes);
        return bytes;
    }

    public final void runNextTask() {
        // Does nothing when the queue is empty; otherwise removes the oldest entry and posts it to
        // the main handler.
        if (pendingLoads.size() > 0) {
            Runnable task = (Runnable) pendingLoads.remove(0);
            handler.post(task);
        }

    }

    public final void applyPreferences() {
        // Applies the stored preferences to the meter container, the time label mode, clip
        // snapping, autoscroll and the file name label, then posts a refresh so the waveform
        // redraws with the new settings.
        boolean show_meter = preferences.prefs.getBoolean("show_meter",
                true);
        if (show_meter) {
            findViewById(2131362201).setVisibility(
                    View.VISIBLE);
        } else {
            findViewById(2131362201).setVisibility(
                    View.GONE);
        }

        timeAsSamples = preferences.prefs.getBoolean("time_as_samples",
                false);
        waveformView.setClipSnapping(preferences
                .prefs.getBoolean("track_snapping", true));
        waveformView.setAutoscroll(preferences.prefs.getBoolean("auto_scroll_playback",
                true));
        View file = findViewById(2131362452);
        AppPreferences watcher = new AppPreferences(this);
        boolean show_filename = watcher.prefs.getBoolean("show_filename", false);
        file.setVisibility(show_filename ? View.VISIBLE : View.GONE);
        handler.post(refreshTask);
    }

    public final void restartViews() {
        // stopTask and refreshTask are posted and run after this method returns, whereas the
        // status refresh and the spinner rebuild run immediately.
        handler.post(this.stopTask);
        handler.post(this.refreshTask);
        statusController.refresh();
        refreshTrackSpinner();
    }

    /**
     * Asks before leaving. The negative button goes to a DialogActionListener and the neutral
     * button to a BasicClickListener.
     */
    public final void showExitDialog() {
        AlertDialog.Builder ui = new AlertDialog.Builder(this);
        ui.setTitle(2131951701);
        ui.setMessage(2131951702);
        ui.setView(2131558465);

        ui.setPositiveButton(2131952202, new BasicClickListener(8));
        ui.setNegativeButton(2131951981, new DialogActionListener(this, 2));

        BasicClickListener ignore = new BasicClickListener(9);
        ui.setNeutralButton(2131951686, ignore);

        AlertDialog selectDialog = ui.create();
        selectDialog.show();

        EditText event = selectDialog.findViewById(2131362401);
        // The positive button's listener is replaced after show, so its click goes to
        // ActionClickListener2 with the dialog's text field and the dialog instead of dismissing
        // automatically.
        selectDialog.getButton(-1).setOnClickListener(new ActionClickListener2(this, event, selectDialog, 1));
    }
}
