/*
 * Dialog click listener whose kind chooses one action on target: cancel a ConverterActivity's
 * conversion, do nothing, store the pressed button in an AtomicInteger, notify listeners, report a
 * canceled download, or cancel a JavaScript prompt. target must be of the type that kind expects,
 * or the cast throws.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import io.pellalix.wavstudio.activities.ConverterActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

	// Selects which dialog action this listener performs on the target
	public final int kind;
	public final Object target;

	public DialogClickHandler(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				// Cancels whichever of the converter and the encoder exist, then marks the whole
				// job as cancelled.
				ConversionJob conversionJob = ((ConverterActivity) this.target).converterState;
				AudioConverter audioConverter = conversionJob.audioConverter;
				if (audioConverter != null) {
					audioConverter.cancel();
				}
				Encoder encoder = conversionJob.encoder;
				if (encoder != null) {
					encoder.cancel();
				}
				conversionJob.cancelled = true;
				return;
			case 1:
				return;
			case 2:
				((AtomicInteger) this.target).set(which);
				return;
			case 3:
				((Notifier) this.target).notifyListeners();
				return;
			case 4:
				((DownloadCallback) this.target).onError("User canceled the download.");
				return;
			default:
				((JsPromptResult) this.target).cancel();
				return;
		}
	}
}
