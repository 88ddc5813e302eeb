/*
 * Runs one of many small UI, audio, database and background jobs from a single Runnable, chosen by
 * the integer kind fixed at construction, with target cast to whatever type that job needs.
 * Instances are posted to handlers, views or executors. Some branches repost the same object so it
 * repeats: case 0 every animation frame and case 28 every 100 ms. setParams uses the same
 * kind/target pair to push slider values into audio effects. notifyInvalidation and
 * getInvalidatedTableIds read and clear the Room table modification log under the database close
 * lock, and dispatchPendingValue hands a pending value on. A target whose type does not match its
 * kind fails with ClassCastException when the matching branch casts it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.ConverterActivity;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.service.PlaybackService;
import io.pellalix.wavstudio.service.RecordingService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * Runnable that performs one of several tasks on its target, chosen by {@code kind}.
 */
public final class ActivityHolder implements Runnable, DoubleParamSink {
   /**
    * Selects the branch in both run() and setParams; a kind with no matching case reaches run()'s
    * default branch, while setParams ignores it.
    */
   public final int kind;
   /**
    * Object the selected branch acts on; its required type depends on kind, and case 3, 12, 13 and
    * the default branch reach through it to a further owner.
    */
   public final Object target;

   public ActivityHolder(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /** Effect controls: 7 delay mix (%), 10 filter cutoff, 15 noise gate release, 20 reverb mix (%), 21 granular pitch (semitones). */
   @Override
   public final void setParams(double value, double fraction) {
      // Only kinds 7, 10, 15, 20 and 21 react; every other kind returns without touching target.
      // Of the two arguments, only case 10 reads fraction.
      switch (this.kind) {
         case 7:
            ((DelayEffect) this.target).mix = (float) value / 100.0f;
            return;
         case 10: {
            FilterEffect filter = (FilterEffect) this.target;
            // The cutoff slider spans 0 to Nyquist, so its fraction is what the coefficient reads.
            filter.lfoPhase = (float) fraction;
            // Must run after the field is written so the recomputed coefficient uses the new
            // position.
            filter.updateCoefficient();
            return;
         }
         case 15: {
            DynamicsProcessor gate = (DynamicsProcessor) this.target;
            // The release field stores the result of computeGain for the slider value, not the raw
            // slider value.
            gate.release = gate.computeGain((float) value);
            return;
         }
         case 20: {
            ReverbEffect reverb = (ReverbEffect) this.target;
            reverb.leftReverb.mix = (float) value / 100.0f;
            // The right channel's mix is only updated when the reverb is stereo; otherwise only
            // the left instance changes.
            if (reverb.stereo) {
               reverb.rightReverb.mix = (float) value / 100.0f;
            }
            return;
         }
         case 21:
            ((GranularStretchEffect) this.target).pitchScale = Math.pow(2.0, value / 12.0);
            return;
         default:
      }
   }

   @Override
   public final void run() {
      int kind = this.kind;
      // Loop index used only by the removals loop in case 22.
      int i = 0;
      switch (kind) {
         case 0:
            {
               // Auto-scroll step: while animating is set, it scrolls the list by an eased amount
               // and reposts itself for the next animation frame. It stops once the ramp's stop
               // time plus its ramp-down duration has passed, or when shouldAnimate() returns
               // false.
               AutoScroller scroller = (AutoScroller) this.target;
               DropDownList view = scroller.targetView;
               ScrollRamp ramp = scroller.ramp;
               if (scroller.animating) {
                  // A pending reset restarts the ramp at the current time with no stop time, so
                  // the first frame's elapsed time starts at zero.
                  if (scroller.needsReset) {
                     scroller.needsReset = false;
                     long now = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                     ramp.stopTime = -1L;
                     ramp.deltaTime = now;
                     ramp.stopValue = 0.5F;
                  }
                  // stopTime is -1 until a stop is requested, so the time check only applies after
                  // a stop; the loop ends by clearing animating and not reposting.
                  if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !scroller.shouldAnimate()) {
                     scroller.animating = false;
                  } else {
                     // Sends one synthetic ACTION_CANCEL (action 3) event to the view before the
                     // first scroll, ending any touch gesture the view was tracking.
                     if (scroller.needsCancel) {
                        scroller.needsCancel = false;
                        long uptimeMillis;
                        MotionEvent event = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(),
                              uptimeMillis, 3, 0.0F, 0.0F, 0);
                        view.onTouchEvent(event);
                        event.recycle();
                     }
                     // deltaTime is zero only if the ramp was never started; the reset branch
                     // above always sets it first.
                     if (ramp.deltaTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                     }
                     long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                     float value = ramp.getValueAt(currentAnimationTimeMillis);
                     // Elapsed time since the previous frame; deltaTime is then advanced so the
                     // next frame measures from now.
                     long elapsed = currentAnimationTimeMillis - ramp.deltaTime;
                     ramp.deltaTime = currentAnimationTimeMillis;
                     // 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. For example,
                     // 16 ms elapsed, v = 0.5 and targetVelocity 2 give 16 * 1 * 2 = 32 px.
                     int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * ramp.targetVelocity);
                     scroller.listView.scrollListBy(delta);
                     // Reading the map makes sure the helper class is initialized.
                     WeakHashMap animators = ViewCompatHelper.animatorMap;
                     // Reposting on the next animation frame keeps the loop alive; only the stop
                     // branch above breaks it.
                     view.postOnAnimation(this);
                  }
               }
               return;
            }
         case 1:
            {
               AdContainer tracker = (AdContainer) this.target;
               // Marks that this runnable is no longer pending before deciding whether to
               // continue.
               tracker.isContinuingSettling = false;
               BundledSheetBehavior behavior = (BundledSheetBehavior) tracker.behavior;
               DragHelper dragHelper = behavior.M;
               // While the drag helper still reports settling, the tracker is asked to continue
               // toward the same target state. Otherwise, if the behavior's L is still 2, the
               // target state is applied through C.
               if (dragHelper != null && dragHelper.continueSettling()) {
                  tracker.continueSettlingToState(tracker.targetState);
               } else if (behavior.L == 2) {
                  behavior.C(tracker.targetState);
               }
               return;
            }
         case 2:
            {
               BrowserActivity activity = (BrowserActivity) this.target;
               View view = (FrameLayout) activity.findViewById(2131361861);
               // The view is hidden only when resumeHelper is set and findViewById found the view;
               // a null from findViewById is tolerated.
               if (activity.resumeHelper != null && view != null) {
                  view.setVisibility(8);
               }
               return;
            }
         case 3:
            {
               BrowserActivity activity = (BrowserActivity) ((TextChangeWatcher) this.target).target;
               // Works on a shallow copy of the recent paths, so changes to the shared list during
               // this pass do not affect the loop.
               LinkedList list = (LinkedList) activity.recentFiles.paths.clone();
               activity.setTitle(activity.getString(2131952086));
               Menu menu = activity.optionsMenu;
               if (menu != null) {
                  menu.setGroupVisible(2131361905, true);
                  activity.optionsMenu.setGroupVisible(2131361895, false);
               }
               // An empty list clears the adapter and shows a view that is otherwise hidden. A
               // non-empty list hides that view and converts each path to a File.
               if (list.size() == 0) {
                  ((RecyclerView) activity.findViewById(2131362027)).setAdapter(null);
                  activity.findViewById(2131362247).setVisibility(0);
               } else {
                  activity.findViewById(2131362247).setVisibility(8);
                  int size = list.size();
                  File[] files = new File[size];
                  for (int position = 0; position < size; position++) {
                     String path = (String) list.get(position);
                     // A null path leaves its slot null, so the array always has the list's length
                     // and positions match the list.
                     if (path != null) {
                        files[position] = new File(path);
                     }
                  }
                  activity.showFiles(files);
               }
               return;
            }
         case 4:
            {
               DeferredAction action = (DeferredAction) this.target;
               ActionQueue queue = action.owner;
               // Clears scheduled before posting, then hands the wrapped runnable to the host.
               queue.scheduled = false;
               queue.host.post(action.runnable);
               return;
            }
         case 5:
            try {
               // Only two exact messages are swallowed: state loss after onSaveInstanceState, and
               // a null fragment host handler. Any other IllegalStateException or
               // NullPointerException is rethrown.
               androidx.activity.a.f((androidx.activity.a) this.target);
            } catch (IllegalStateException e) {
               if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                  throw e;
               }
            } catch (NullPointerException e) {
               if (!TextUtils.equals(e.getMessage(),
                     "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                  throw e;
               }
            }
            return;
         case 6:
            {
               // Resolves the delegate worker named in the input data and runs it only if its
               // constraints hold. Each early exit sets worker.o to a FailureResult, or to a
               // StopException for a retry. On success, completion is left to the listener on the
               // delegate's future.
               ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
               String className = worker.getInputData()
                     .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
               // An empty class name and a factory that returns null both end in failure; they
               // differ only in log level.
               if (TextUtils.isEmpty(className)) {
                  Logger2.get().error(ConstraintTrackingWorker.q, "No worker to delegate to.");
                  worker.o.set(new FailureResult());
               } else if ((worker.p = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.l)) == null) {
                  Logger2.get().debug(ConstraintTrackingWorker.q, "No worker to delegate to.");
                  worker.o.set(new FailureResult());
               } else {
                  WorkSpec workSpec = WorkManagerInstance.getInstance(worker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(worker.getId().toString());
                  // Fails when no stored WorkSpec exists for this worker's id.
                  if (workSpec == null) {
                     worker.o.set(new FailureResult());
                  } else {
                     ConstraintsTracker tracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                     // The tracker is loaded with just this one spec, so the check covers only
                     // this work's constraints.
                     tracker.replace(Collections.singletonList(workSpec));
                     if (tracker.areAllConstraintsMet(worker.getId().toString())) {
                        Logger2.get().debug(ConstraintTrackingWorker.q, ArrayUtils2.appendAndBuild(new StringBuilder(), "Constraints met for delegate ", className));
                        try {
                           ListenableFuture future = worker.p.startWork();
                           // TaskRunner kind 8 receives the worker and the future and runs on the
                           // background executor when the delegate's future completes.
                           future.addListener(new TaskRunner(worker, future, 8, false), worker.getBackgroundExecutor());
                        } catch (Throwable e) {
                           Logger2 logger = Logger2.get();
                           String tag = ConstraintTrackingWorker.q;
                           logger.debug(tag, ArrayUtils2.join("Delegated worker ", className, " threw exception in startWork."), e);
                           Object lock;
                           lock = worker.m;
                           // worker.n is read under worker.m. If it is set, the exception is
                           // treated as unmet constraints and retried; otherwise it fails.
                           synchronized (lock) {
                              if (worker.n) {
                                 Logger2.get().debug(tag, "Constraints were unmet, Retrying.");
                                 worker.o.set(new StopException());
                              } else {
                                 worker.o.set(new FailureResult());
                              }
                           }
                        }
                     } else {
                        Logger2.get().debug(ConstraintTrackingWorker.q,
                              ArrayUtils2.join("Constraints not met for delegate ", className, ". Requesting retry."));
                        // Unmet constraints ask for a retry through StopException instead of
                        // failing.
                        worker.o.set(new StopException());
                     }
                  }
               }
               return;
            }
         case 7:
            {
               ConverterActivity activity = (ConverterActivity) this.target;
               View view = (FrameLayout) activity.findViewById(2131361861);
               if (activity.resumeHelper != null && view != null) {
                  view.setVisibility(8);
               }
               return;
            }
         case 8:
            {
               TransitionEndAction action = (TransitionEndAction) this.target;
               // Ends the view's transition on its container before marking the effect complete.
               action.container.endViewTransition(action.view);
               action.effect.complete();
               return;
            }
         case 9:
            {
               DialogFragmentBase fragment = (DialogFragmentBase) this.target;
               // Forwards the fragment's dialog to its dismiss listener.
               fragment.dismissListener.onDismiss(fragment.dialog);
               return;
            }
         case 10:
            {
               StateDrawable drawable = (StateDrawable) this.target;
               // Updates the drawable's state, then invalidates so the next draw uses it.
               drawable.updateState(true);
               drawable.invalidateSelf();
               return;
            }
         case 11:
            {
               DropDownList list = (DropDownList) this.target;
               // Drops the list's reference to this pending runnable before its drawable state is
               // refreshed.
               list.resolveHoverRunnable = null;
               list.drawableStateChanged();
               return;
            }
         case 12:
            {
               ActionClickListener2 listener = (ActionClickListener2) this.target;
               EditorActivity activity = (EditorActivity) listener.owner;
               // Both calls use the activity's handler, so the notification task is queued and the
               // pending action runnable is removed from that handler.
               activity.handler.post((NotificationTask) listener.target);
               activity.handler.removeCallbacks((ActionRunnable) listener.extra);
               return;
            }
         case 13:
            {
               // Splices the recorded file into the selected track into a new file: original bytes
               // before start, then the whole recording, then the original from end onward.
               // Without an active selection, start and end are both the cursor, so the recording
               // is inserted and nothing is removed.
               EditorActivity activity = (EditorActivity) ((ActionClickListener2) this.target).owner;
               PlaybackSession session = activity.recorder;
               File recorded = session.file;
               AudioDecoder source = session.source;
               try {
                  // Changes are made on a clone of the track's audio, which is installed with
                  // setAudio only after every copy and close succeeds.
                  AudioObject object = source.getSelectedTrack().audio.clone();
                  SelectionRange range = WaveformView.viewport.clone();
                  EditorActivity owner = session.activity;
                  String sessionName = EditorActivity.sessionName;
                  String name = source.getSelectedTrack().name;
                  File file = FileUtils.newTrackFile(owner, sessionName);
                  File input = object.inputFile;
                  FileOutputStream stream = new FileOutputStream(file);
                  FileInputStream inputStream = new FileInputStream(input);
                  FileInputStream recordedStream = new FileInputStream(recorded);
                  FileChannel channel = stream.getChannel();
                  FileChannel inputChannel = inputStream.getChannel();
                  FileChannel recordedChannel = recordedStream.getChannel();
                  long end;
                  long start;
                  // Selection bounds, or the cursor when there is no selection, are converted by
                  // toSamples to the offsets used for the channel copies.
                  if (range.active) {
                     start = source.toSamples(source.getSelectedTrack(), range.start);
                     end = source.toSamples(source.getSelectedTrack(), range.end);
                  } else {
                     end = source.toSamples(source.getSelectedTrack(), range.cursor);
                     start = end;
                  }
                  // Splice the recording into the original audio at the selection.
                  FileUtils.transferChannel(inputChannel, 0L, start, channel);
                  FileUtils.transferChannel(recordedChannel, 0L, recorded.length(), channel);
                  // Copies the tail of the original, from end to its length, after the recording.
                  FileUtils.transferChannel(inputChannel, end, input.length() - end, channel);
                  // Every channel and stream is closed before the file lengths below are read.
                  channel.close();
                  inputChannel.close();
                  recordedChannel.close();
                  stream.close();
                  inputStream.close();
                  recordedStream.close();
                  // Rescales the selection by length ratios. Example: original 800, recording 200,
                  // new file 1000 give ratios 0.8 and 0.2, so a selection starting at 0.5 becomes
                  // 0.4 to 0.6, covering the inserted recording.
                  float inputRatio = (float) input.length() / file.length();
                  float recordedRatio = (float) recorded.length() / file.length();
                  if (range.active) {
                     double d = range.start * inputRatio;
                     range.setRange(d, recordedRatio + d);
                  } else {
                     // With no selection, only the cursor is scaled, by the original's share of
                     // the new length.
                     range.setCursor(range.cursor * inputRatio);
                  }
                  object.inputFile = file;
                  object.update();
                  source.getSelectedTrack().setAudio(object);
                  // pending is cleared only when everything succeeded; on an exception it stays
                  // set and the error is logged.
                  session.pending = false;
               } catch (Exception e) {
                  ErrorLogger.log(e, "");
               }
               // Runs whether or not the splice succeeded: it refreshes the selected track's audio
               // and recomputes its waveform through the activity's status controller and save
               // task.
               activity.decoder.getSelectedTrack().audio.update();
               AudioDecoder current = activity.decoder;
               current.computeTrackWaveform(activity.statusController, current.getSelectedIndex(), activity.saveTask);
               return;
            }
         case 14:
            {
               EditorActivity activity = ((EditorTask) this.target).activity;
               // Resets status first, then posts stop before refresh on the same handler, so they
               // run in that order.
               activity.statusController.reset();
               activity.handler.post(activity.stopTask);
               activity.handler.post(activity.refreshTask);
               return;
            }
         case 15:
            {
               ScrollbarController controller = (ScrollbarController) this.target;
               ValueAnimator animator = controller.showHideAnimator;
               int state = controller.animationState;
               // A fade-out starts only from state 1, which cancels the running animator first, or
               // from state 2; any other state returns unchanged.
               if (state != 1) {
                  if (state != 2) {
                     return;
                  }
               } else {
                  animator.cancel();
               }
               controller.animationState = 3;
               // Fades from wherever the animator currently is down to 0 over 500 ms, with state
               // set to 3 during the fade.
               animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
               animator.setDuration(500);
               animator.start();
               return;
            }
         case 16:
            {
               ((androidx.fragment.app.c) this.target).x(true);
               return;
            }
         case 17:
            return;
         case 18:
            notifyInvalidation();
            return;
         case 19:
            dispatchPendingValue();
            return;
         case 20:
            {
               Runnable callback = PlaybackService.callback;
               // Runs the static callback if one is registered, then stops the service.
               if (callback != null) {
                  callback.run();
               }
               ((PlaybackService) this.target).stopSelf();
               return;
            }
         case 21:
            {
               Runnable callback = RecordingService.callback;
               // Runs the static callback if one is registered, then stops the service.
               if (callback != null) {
                  callback.run();
               }
               ((RecordingService) this.target).stopSelf();
               return;
            }
         case 22:
            {
               BundledRecyclerView recyclerView = (BundledRecyclerView) this.target;
               // Starts pending item animations in order: removals, then moves and changes, then
               // additions. Each group is delayed until the groups before it have finished.
               ItemAnimatorBase itemAnimator = recyclerView.N;
               if (itemAnimator != null) {
                  ListItemAnimator animator = (ListItemAnimator) itemAnimator;
                  long removeDuration = animator.removeDuration;
                  ArrayList removals = animator.pendingRemovals;
                  boolean noRemovals = removals.isEmpty();
                  ArrayList moves = animator.pendingMoves;
                  boolean noMoves = moves.isEmpty();
                  ArrayList changes = animator.pendingChanges;
                  boolean noChanges = changes.isEmpty();
                  ArrayList additions = animator.pendingAdditions;
                  boolean noAdditions = additions.isEmpty();
                  // With nothing pending, no animation starts and only o0 is cleared below.
                  if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                     int size = removals.size();
                     while (i < size) {
                        Object o = removals.get(i);
                        i++;
                        ItemViewHolder holder = (ItemViewHolder) o;
                        View itemView = holder.itemView;
                        ViewPropertyAnimator viewAnimator = itemView.animate();
                        // Each holder is tracked in removeAnimations while its fade to alpha 0
                        // runs; the listener gets the animator, holder and view.
                        animator.removeAnimations.add(holder);
                        viewAnimator.setDuration(removeDuration).alpha(0.0F).setListener(new RemoveAnimationListener(animator, holder, viewAnimator, itemView)).start();
                     }
                     removals.clear();
                     if (!noMoves) {
                        ArrayList list = new ArrayList<>();
                        list.addAll(moves);
                        // The pending moves are copied into their own batch list and registered in
                        // movesList before the pending list is cleared.
                        animator.movesList.add(list);
                        moves.clear();
                        BatchAnimationRunner runner = new BatchAnimationRunner(animator, list, 0);
                        // Moves wait removeDuration only when removals were started; otherwise
                        // they start at once.
                        if (!noRemovals) {
                           View view = ((ClipInfo) list.get(0)).drawable.itemView;
                           WeakHashMap animators = ViewCompatHelper.animatorMap;
                           view.postOnAnimationDelayed(runner, removeDuration);
                        } else {
                           runner.run();
                        }
                     }
                     if (!noChanges) {
                        ArrayList list = new ArrayList<>();
                        list.addAll(changes);
                        animator.changesList.add(list);
                        changes.clear();
                        // Changes are wrapped in TaskRunner kind 10 and use the same rule: wait
                        // for removals if any, otherwise run now.
                        TaskRunner runner = new TaskRunner(animator, list, 10, false);
                        if (!noRemovals) {
                           View view = ((AnimationItem) list.get(0)).oldHolder.itemView;
                           WeakHashMap animators = ViewCompatHelper.animatorMap;
                           view.postOnAnimationDelayed(runner, removeDuration);
                        } else {
                           runner.run();
                        }
                     }
                     if (!noAdditions) {
                        ArrayList list = new ArrayList<>();
                        list.addAll(additions);
                        animator.additionsList.add(list);
                        additions.clear();
                        BatchAnimationRunner runner = new BatchAnimationRunner(animator, list, 1);
                        // Additions run at once only when nothing else is pending.
                        if (noRemovals && noMoves && noChanges) {
                           runner.run();
                        } else {
                           // Additions wait for removals plus the longer of moves and changes. For
                           // example, remove 120, move 250 and no changes give 120 + 250 = 370 ms.
                           long removeDelay = noRemovals ? 0L : removeDuration;
                           long delay = Math.max(!noMoves ? animator.moveDuration : 0L, !noChanges ? animator.changeDuration : 0L) + removeDelay;
                           View view = ((ItemViewHolder) list.get(0)).itemView;
                           WeakHashMap animators = ViewCompatHelper.animatorMap;
                           view.postOnAnimationDelayed(runner, delay);
                        }
                     }
                  }
               }
               // Cleared on every path, including when the view has no item animator.
               recyclerView.o0 = false;
               return;
            }
         case 23:
            try {
               ((Runnable) this.target).run();
            } catch (Exception e) {
               // Exceptions from the wrapped runnable are logged instead of propagating to the
               // executor; Errors still propagate.
               LogUtil.error("Executor", "Background execution failure.", e);
            }
            return;
         case 24:
            {
               BundledSearchAutoComplete autoComplete = (BundledSearchAutoComplete) this.target;
               // Shows the soft keyboard only while l is set, then clears l so one request shows
               // it once.
               if (autoComplete.l) {
                  ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                  autoComplete.l = false;
               }
               return;
            }
         case 25:
            {
               ((BundledStaggeredGrid) this.target).A0();
               return;
            }
         case 26:
            {
               View endIcon = ((BundledTextInputLayout) this.target).c.m;
               // Simulates a click on the end icon, then jumps its drawables to their final state
               // without animating.
               endIcon.performClick();
               endIcon.jumpDrawablesToCurrentState();
               return;
            }
         case 27:
            {
               BundledToolbar.MenuView menuView = ((BundledToolbar) this.target).a;
               // Opens the overflow menu only when both the menu view and its presenter exist.
               if (menuView != null) {
                  OverflowPresenter presenter = menuView.z;
                  if (presenter != null) {
                     presenter.showOverflowMenu();
                  }
               }
               return;
            }
         case 28:
            {
               PlaybackProgressTask task = (PlaybackProgressTask) this.target;
               LoadCallback callback = task.callback;
               String string = task.context.getString(2131951774);
               AudioDecoder source = task.source;
               // Shows the label followed by the formatted playback position.
               callback.showMessage(string + " " + source.formatDuration(AudioPlayer.position / source.timeline.getTotalFrames()));
               // Reposts unconditionally every 100 ms, so the readout repeats until it is removed
               // from source.handler.
               source.handler.postDelayed(this, 100L);
               return;
            }
         default:
            ((AudioExportTask) ((SwitchTask) this.target).target).request.reset();
            return;
      }
   }

   private final void notifyInvalidation() {
      // Under the read lock of the database close lock, this returns early if the tracker is not
      // initialized, no refresh is pending, or a transaction is open. Otherwise it collects
      // invalidated table ids, inside a transaction when write-ahead logging is enabled.
      Lock lock = ((TableInvalidationTracker) target).database.closeLock.readLock();
      Set set;
      collect: {
         try {
            set = null;
            RuntimeException error;
            try {
               lock.lock();
               if (!((TableInvalidationTracker) target).ensureInitialized()) {
                  return;
               }
               // compareAndSet both tests and clears the flag, so concurrent runs handle a pending
               // refresh only once.
               if (!((TableInvalidationTracker) target).pendingRefresh.compareAndSet(true, false)) {
                  return;
               }
               // Returns if the writable database is currently inside a transaction.
               if (((SQLiteDatabase) ((TableInvalidationTracker) target).database.openHelper.getWritableDatabase().database).inTransaction()) {
                  return;
               }
               BaseDatabase database = ((TableInvalidationTracker) target).database;
               // With write-ahead logging, the read and the log cleanup happen inside one
               // transaction that is always ended in the finally.
               if (database.writeAheadLoggingEnabled) {
                  DatabaseWrapper db = database.openHelper.getWritableDatabase();
                  db.beginTransaction();
                  try {
                     set = getInvalidatedTableIds();
                     db.setTransactionSuccessful();
                  } finally {
                     db.endTransaction();
                  }
                  break collect;
               }
               set = getInvalidatedTableIds();
               break collect;
            } catch (IllegalStateException e) {
               error = e;
            } catch (SQLiteException e) {
               error = e;
            }
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", error);
         } finally {
            // Every early return inside the try still releases the read lock here.
            lock.unlock();
         }
      }
      // Observers are examined only when at least one table id was collected, and only while
      // holding the observers lock.
      if (set != null && !set.isEmpty()) {
         ObserverMap observers;
         observers = ((TableInvalidationTracker) target).observers;
         synchronized (observers) {
            ObserverIterator iterator = (ObserverIterator) ((TableInvalidationTracker) target).observers.iterator();
            if (iterator.hasNext()) {
               ((ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).getClass();
               throw null;
            }
         }
      }
   }

   private final void dispatchPendingValue() {
      Object pending;
      // Takes f and replaces it with the static k while holding the lock on a, then passes the
      // taken value to e outside the lock.
      synchronized (((androidx.lifecycle.b) target).a) {
         pending = ((androidx.lifecycle.b) target).f;
         ((androidx.lifecycle.b) target).f = androidx.lifecycle.b.k;
      }
      ((androidx.lifecycle.b) target).e(pending);
   }

   public HashSet getInvalidatedTableIds() {
      HashSet ids = new HashSet<>();
      // Reads column 0 of every log row with invalidated = 1 into a set; duplicates collapse.
      Cursor cursor = ((TableInvalidationTracker) target).database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2));
      try {
         while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
         }
      } finally {
         // The cursor is closed even if reading throws.
         cursor.close();
      }
      // The cleanup statement runs only when some ids were found, so an empty result leaves the
      // log untouched.
      if (!ids.isEmpty()) {
         ((TableInvalidationTracker) target).cleanupStatement.executeUpdateDelete();
      }
      return ids;
   }
}
