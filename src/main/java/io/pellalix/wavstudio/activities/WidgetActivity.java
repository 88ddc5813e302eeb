package io.pellalix.wavstudio.activities;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.pellalix.wavstudio.R;

/**
 * Opened by the home-screen widget. With the int extra WIDGET_ERROR it shows that error (0: the
 * microphone permission is missing) and asks for the permission. Without it, it only brings the
 * app to the foreground so that the widget's recording service may start, and closes at once.
 */
public class WidgetActivity extends Activity {
	public static final String WIDGET_ERROR = "WIDGET_ERROR";
	public int error = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		error = getIntent().getIntExtra(WIDGET_ERROR, -1);
		if (error < 0) {
			finish();
			return;
		}
		setContentView(R.layout.activity_widget);
		TextView message = findViewById(R.id.widget_error_message);
		message.setText(R.string.widget_error_permission);
		requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
	}
}
