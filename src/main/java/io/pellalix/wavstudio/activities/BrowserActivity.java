package io.pellalix.wavstudio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.pellalix.wavstudio.R;

import java.io.File;

import unnamed.ActionRunnable;
import unnamed.ActivityHolder;
import unnamed.AdContainer;
import unnamed.BrowserListAdapter;
import unnamed.BrowserSearch;
import unnamed.BundleUtils;
import unnamed.FileListRequest;
import unnamed.FileSelector;
import unnamed.PreviewPlayer;
import unnamed.RecentFiles;
import unnamed.StorageUtils;
import unnamed.TextChangeWatcher;
import unnamed.TimeChangeListener;

/**
 * The file picker, started for a result: mode 0 a file for the editor (request 22654), 1 the
 * converter's input files (several), 2 the converter's output file. It finishes with RESULT_OK
 * and the chosen paths in the extra "browser_finished".
 */
public class BrowserActivity extends AppCompatActivity {

	public static final String EXTRA_RESULT = "browser_finished";

	public static int mode;
	public String[] extensions;
	public File currentDir;
	public BrowserSearch searchHelper;
	public FileSelector fileSelector;
	public RecentFiles recentFiles;
	public Menu optionsMenu;
	public AdContainer resumeHelper;
	public AdContainer adManager;
	public TextChangeWatcher searchWatcher;

	public static Intent createIntent(int mode, Context context, String[] extensions) {
		Intent intent = new Intent(context, BrowserActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("extensions", extensions);
		return intent;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mode = getIntent().getIntExtra("mode", 0);
		String[] given = getIntent().getStringArrayExtra("extensions");
		// The listing compares extensions with their dot (".wav").
		extensions = new String[given == null ? 0 : given.length];
		for (int i = 0; i < extensions.length; i++) {
			extensions[i] = given[i].startsWith(".") ? given[i] : '.' + given[i];
		}
		setContentView(R.layout.browser_main);
		((RecyclerView) findViewById(R.id.browser_list)).setLayoutManager(new LinearLayoutManager(this));
		fileSelector = new FileSelector(mode);
		recentFiles = new RecentFiles(this);
		searchHelper = new BrowserSearch(this, extensions);
		resumeHelper = new AdContainer(this);
		adManager = resumeHelper;

		EditText search = findViewById(R.id.browser_search);
		searchWatcher = new TextChangeWatcher(0, this);
		search.addTextChangedListener(searchWatcher);
		// The keyboard takes the room of the banner while searching.
		search.setOnFocusChangeListener((v, focused) -> {
			if (focused) {
				v.post(new ActivityHolder(2, this));
			}
		});

		File start = new File(getSharedPreferences("browser", 0).getString("dir", ""));
		listDirectory(start.isDirectory() ? start : StorageUtils.storageDirs(this)[0]);
	}

	/** Lists a folder on a worker thread (ActionRunnable 4, then 5 calls showFiles). */
	public final void listDirectory(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		currentDir = dir;
		getSharedPreferences("browser", 0).edit().putString("dir", dir.getAbsolutePath()).apply();
		setTitle(dir.getAbsolutePath());
		showMenuGroups(false);
		new Thread(new ActionRunnable(new TimeChangeListener(30, this), 4, new FileListRequest(dir, extensions))).start();
	}

	public final void showFiles(File[] files) {
		RecyclerView list = findViewById(R.id.browser_list);
		list.setAdapter(new BrowserListAdapter(this, files));
		boolean empty = true;
		for (File file : files) {
			empty &= file == null;
		}
		findViewById(R.id.browser_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	/** The search is done (InvalidationTask 3): its matches, or the folder again for an empty text. */
	public final void showSearchResults() {
		File[] results = searchHelper.results;
		if (results == null) {
			listDirectory(currentDir);
			return;
		}
		File[] rows = new File[results.length + 1];
		System.arraycopy(results, 0, rows, 1, results.length);
		showFiles(rows);
	}

	/** The selection changed (mode 1): the rows and the title show it. */
	public final void onSelectionDone() {
		RecyclerView list = findViewById(R.id.browser_list);
		if (list.getAdapter() != null) {
			list.getAdapter().notifyDataSetChanged();
		}
		setTitle(getString(R.string.browser_selected, fileSelector.selected.size()));
	}

	/** Ends the pick: the paths become recent files and go back to the caller. */
	public final void openFiles(String[] paths) {
		for (String path : paths) {
			BundleUtils.addRecent(this, new File(path));
		}
		PreviewPlayer.stop();
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, paths));
		finish();
	}

	private void showMenuGroups(boolean recent) {
		if (optionsMenu != null) {
			optionsMenu.setGroupVisible(R.id.browser_group_recent, recent);
			optionsMenu.setGroupVisible(R.id.browser_group_browse, !recent);
			optionsMenu.findItem(R.id.browser_menu_done).setVisible(!recent && mode == 1);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.browser_menu, menu);
		optionsMenu = menu;
		showMenuGroups(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.browser_menu_recent) {
			// ActivityHolder 3 lists the recent files and swaps the menu groups.
			new ActivityHolder(3, searchWatcher).run();
			return true;
		}
		if (id == R.id.browser_menu_browse) {
			listDirectory(currentDir);
			return true;
		}
		if (id == R.id.browser_menu_done) {
			if (!fileSelector.selected.isEmpty()) {
				openFiles(fileSelector.selected.toArray(new String[0]));
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		PreviewPlayer.stop();
		resumeHelper.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeHelper.resume();
	}
}
