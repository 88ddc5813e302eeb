package io.pellalix.wavstudio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.pellalix.wavstudio.R;

import java.io.File;

import unnamed.ActionClickListener2;
import unnamed.ActivityCoordinator;
import unnamed.AudioCodec;
import unnamed.AudioConstants2;
import unnamed.AudioFocusHolder;
import unnamed.BundleUtils;
import unnamed.ConsentActionHandler;
import unnamed.MenuItemDispatcher;
import unnamed.PermissionUtils;

/**
 * The app's first screen: the saved editor sessions and the recent files, each opened in the
 * editor; a file picked through the browser; the recorder and the converter; the feedback form
 * and the upgrade price.
 */
public class LoadActivity extends AppCompatActivity {

	public static final int REQUEST_OPEN = 22654;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.launcher_main);
		ConsentActionHandler.getInstance(this);
		PermissionUtils.requestPermissions(3, this, PermissionUtils.storagePermissions());

		findViewById(R.id.launcher_open).setOnClickListener(v ->
				startActivityForResult(BrowserActivity.createIntent(0, this, AudioConstants2.audioExtensions), REQUEST_OPEN));
		findViewById(R.id.launcher_record).setOnClickListener(v -> startScreen("RecordActivity"));
		findViewById(R.id.launcher_convert).setOnClickListener(v -> startScreen("ConverterActivity"));
		findViewById(R.id.launcher_more).setOnClickListener(v -> {
			PopupMenu popup = new PopupMenu(this, v);
			popup.getMenuInflater().inflate(R.menu.launcher_menu, popup.getMenu());
			popup.setOnMenuItemClickListener(new MenuItemDispatcher(3, this));
			popup.show();
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshSessions();
	}

	/** The editor, recorder and converter are named by class name: the launcher only starts them. */
	private void startScreen(String name) {
		Intent intent = new Intent();
		intent.setClassName(this, "io.pellalix.wavstudio.activities." + name);
		startActivity(intent);
	}

	/** Opens a file or a session in the editor; a file becomes the most recent one. */
	public final void open(File file) {
		if (BundleUtils.sessionName(file) == null) {
			BundleUtils.addRecent(this, file);
		}
		startActivity(AudioCodec.createIntent(this, new String[]{file.getAbsolutePath()}));
	}

	/** Lists the saved sessions, then the recent files. */
	public final void refreshSessions() {
		LinearLayout list = findViewById(R.id.launcher_list);
		list.removeAllViews();
		File[] sessions = BundleUtils.listSessions(this);
		File[] recent = BundleUtils.recentFiles(this);
		addHeader(list, R.string.launcher_sessions, sessions.length);
		for (File session : sessions) {
			addRow(list, session, BundleUtils.sessionName(session));
		}
		addHeader(list, R.string.launcher_recent, recent.length);
		for (File file : recent) {
			addRow(list, file, file.getName());
		}
		findViewById(R.id.launcher_empty).setVisibility(sessions.length + recent.length == 0 ? View.VISIBLE : View.GONE);
	}

	private void addHeader(LinearLayout list, int title, int count) {
		if (count > 0) {
			TextView header = new TextView(this);
			header.setText(title);
			header.setPadding(16, 24, 16, 8);
			list.addView(header);
		}
	}

	private void addRow(LinearLayout list, File file, String name) {
		View row = LayoutInflater.from(this).inflate(R.layout.launcher_row, list, false);
		((TextView) row.findViewById(R.id.launcher_row_name)).setText(name);
		row.setOnClickListener(v -> open(file));
		ImageView menu = row.findViewById(R.id.launcher_row_menu);
		menu.setOnClickListener(new ActionClickListener2(this, menu, file, 4));
		// a session row has no overflow: its only item would add the session to the recent files
		menu.setVisibility(BundleUtils.sessionName(file) == null ? View.VISIBLE : View.GONE);
		list.addView(row);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_OPEN && resultCode == RESULT_OK) {
			String[] paths = AudioCodec.extractPaths(this, data);
			if (paths != null) {
				startActivity(AudioCodec.createIntent(this, paths));
			}
		}
	}

	/** The feedback form: ActionClickListener2 0 checks the text and sends it. */
	public final void showFeedback() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.launcher_feedback)
				.setView(R.layout.launcher_feedback).create();
		dialog.show();
		dialog.findViewById(R.id.launcher_feedback_send).setOnClickListener(new ActionClickListener2(dialog, new Intent(), this));
	}

	/** The upgrade dialog: the price line is filled by the store's answer (TaskRunner 19). */
	public final void showUpgrade() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.launcher_upgrade)
				.setView(R.layout.launcher_upgrade).create();
		dialog.show();
		dialog.findViewById(R.id.launcher_buy).setOnClickListener(v ->
				new ActivityCoordinator(this, this).startPurchaseFlow(0, null, null, null));
		new ActivityCoordinator(this, this).startPurchaseFlow(3, null, null, new AudioFocusHolder(this, dialog, 19, false));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.launcher_menu_feedback) {
			showFeedback();
			return true;
		}
		if (id == R.id.launcher_menu_upgrade) {
			showUpgrade();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
