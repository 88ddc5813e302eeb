/*
 * Implements one attach-state listener whose behaviour is picked by kind, with target cast to a
 * different owner type in each branch. Kind 0 and any kind other than 0, 1 and 2 act on detach
 * only: they take the owner's global layout listener off its tree observer and then unregister
 * this listener. Kind 1 adds a touch-exploration listener wrapping the owner's callback on attach
 * and removes one on detach. Kind 2 acts once on attach: it unregisters itself and requests insets
 * for the target view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
  /**
   * Picks the switch branch in both callbacks; target must be the type that branch casts to, or a
   * ClassCastException is thrown.
   */
  public final int kind;
  public final Object target;

  public AttachStateListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  private final void runAttachAction(View v) {
  }

  private final void runDetachAction(View v) {
  }

  private final void runCleanupAction(View v) {
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    switch (kind) {
      case 0: {
        break;
      }
      case 1: {
        AccessibleLayout owner = (AccessibleLayout) target;
        AccessibilityManager am = owner.accessibilityManager;
        if (owner.touchExplorationCallback != null && am != null) {
          WeakHashMap map = ViewCompatHelper.viewCache;
          // Registration also requires the owner to be attached, besides having both a callback
          // and an accessibility manager.
          if (owner.isAttachedToWindow()) {
            TouchExplorationCallback delegate = owner.touchExplorationCallback;
            am.addTouchExplorationStateChangeListener(new AccessibilityTouchListener(delegate));
          }
        }
        break;
      }
      case 2: {
        View targetView = (View) target;
        // Removing itself first makes this a one-shot listener, so insets are requested only on
        // the first attach.
        targetView.removeOnAttachStateChangeListener( this);
        WeakHashMap map = ViewCompatHelper.viewCache;
        ViewInsetsHelper.requestApplyInsets(targetView);
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    switch (kind) {
      case 0: {
        CascadingPopup owner = (CascadingPopup) target;
        ViewTreeObserver observer = owner.treeObserver;
        if (observer != null) {
          // A ViewTreeObserver that is no longer alive throws when used, so the view's current
          // observer is stored and used instead.
          if (!observer.isAlive()) {
            owner.treeObserver = v.getViewTreeObserver();
          }
          owner.treeObserver.removeGlobalOnLayoutListener(owner.globalLayoutListener);
        }
        // Unregistering here means the layout listener is removed at most once per registration.
        v.removeOnAttachStateChangeListener( this);
        break;
      }
      case 1: {
        AccessibleLayout owner = (AccessibleLayout) target;
        TouchExplorationCallback delegate = owner.touchExplorationCallback;
        // This branch has no break, so it falls into case 2, which only breaks.
        if (delegate != null) {
          AccessibilityManager am = owner.accessibilityManager;
          if (am != null) {
            am.removeTouchExplorationStateChangeListener(new AccessibilityTouchListener(delegate));
          }
        }
      }
      case 2: {
        break;
      }
      default: {
        StandardPopup owner = (StandardPopup) target;
        ViewTreeObserver observer = owner.treeObserver;
        if (observer != null) {
          if (!observer.isAlive()) {
            owner.treeObserver = v.getViewTreeObserver();
          }
          owner.treeObserver.removeGlobalOnLayoutListener(owner.globalLayoutListener);
        }
        v.removeOnAttachStateChangeListener( this);
      }
    }
  }
}
