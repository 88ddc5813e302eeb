package unnamed;

public interface Dismissible {
   boolean isShowing();

   PopupHandle getHandle();

   void dismiss();

   void reset();
}
