package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Moves a popup window vertically to follow its anchor view whenever the view tree scrolls.
 */
public final class ScrollPositionListener implements ViewTreeObserver.OnScrollChangedListener {
   public final WindowManager.LayoutParams layoutParams;
   public final String gravityMode;
   public final View anchorView;
   public final PopupHost hostHolder;
   public final WindowManager windowManager;
   public final int offsetPx;

   public ScrollPositionListener(View anchorView, PopupHost hostHolder, String gravityMode, WindowManager.LayoutParams layoutParams, int offsetPx, WindowManager windowManager) {
      this.anchorView = anchorView;
      this.hostHolder = hostHolder;
      this.gravityMode = gravityMode;
      this.layoutParams = layoutParams;
      this.offsetPx = offsetPx;
      this.windowManager = windowManager;
   }

   @Override
   public final void onScrollChanged() {
      Rect visibleRect = new Rect();
      // When no part of the anchor is visible, nothing is updated and the popup keeps its last
      // position.
      if (this.anchorView.getGlobalVisibleRect(visibleRect)) {
         // A null window token means the popup is not attached, and updateViewLayout would reject
         // it.
         if (this.hostHolder.getPopupView().getWindowToken() != null) {
            // Modes "1" and "2" follow the bottom edge of the anchor, all others its top edge.
            if (!"1".equals(this.gravityMode) && !"2".equals(this.gravityMode)) {
               // For example, top 300 with offsetPx 40 gives y 260.
               this.layoutParams.y = visibleRect.top - this.offsetPx;
            } else {
               this.layoutParams.y = visibleRect.bottom - this.offsetPx;
            }

            this.windowManager.updateViewLayout(this.hostHolder.getPopupView(), this.layoutParams);
         }

      }
   }
}
