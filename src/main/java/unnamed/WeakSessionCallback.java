/*
 * Service connection that holds its SessionController only through a weak reference, so the
 * connection does not keep the controller alive. When the service connects, it stores the
 * connection on the controller and asks the service to warm up. If a launch was queued, it then
 * opens a session, starts an activity for the queued URI and unbinds. A disconnect clears the
 * controller's connection and session; both callbacks do nothing once the controller has been
 * collected.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class WeakSessionCallback extends SessionServiceConnection {
	public final WeakReference sessionRef;

	public WeakSessionCallback(SessionController sessionController) {
		this.sessionRef = new WeakReference(sessionController);
	}

	@Override
	public final void onSessionConnected(SessionConnection sessionConnection) {
		SessionController sessionController = (SessionController) this.sessionRef.get();
		if (sessionController != null) {
			sessionController.connection = sessionConnection;
			// A failed warm-up call is ignored, and the queued launch still runs.
			try {
				((RemoteCallback) sessionConnection.service).warmup();
			} catch (RemoteException unused) {
			}
			LaunchRequest launchRequest = sessionController.pendingLaunch;
			if (launchRequest != null) {
				Context context = (Context) launchRequest.context;
				SessionController targetController = (SessionController) launchRequest.controller;
				SessionConnection targetConnection = targetController.connection;
				// With no connection, the session is reset to null; with a connection, a session
				// is created only if none exists yet.
				if (targetConnection == null) {
					targetController.session = null;
				} else if (targetController.session == null) {
					targetController.session = targetConnection.newSession(null);
				}
				ExecutorProvider executorProvider = targetController.session;
				LaunchOptions launchOptions = new IntentBuilder(executorProvider).build();
				Intent intent = (Intent) launchOptions.intent;
				// The intent is limited to the package resolved from the context, and opens the
				// queued URI with the start bundle built alongside it.
				intent.setPackage(PackageResolver.resolvePackage(context));
				intent.setData((Uri) launchRequest.uri);
				context.startActivity(intent, (Bundle) launchOptions.startBundle);
				// The launch context must be an Activity, or the cast throws.
				Context activityContext = (Activity) context;
				WeakSessionCallback weakSessionCallback = targetController.serviceConnection;
				// After the launch, the service is unbound and the controller's connection,
				// session and service connection are all cleared.
				if (weakSessionCallback != null) {
					activityContext.unbindService(weakSessionCallback);
					targetController.connection = null;
					targetController.session = null;
					targetController.serviceConnection = null;
				}
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		SessionController sessionController = (SessionController) this.sessionRef.get();
		if (sessionController != null) {
			sessionController.connection = null;
			sessionController.session = null;
		}
	}
}
