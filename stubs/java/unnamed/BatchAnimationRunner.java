package unnamed;

import android.view.View;
import java.util.ArrayList;

/** Stand-in for RecyclerView DefaultItemAnimator's runnable for a batch of moves (0) or additions (1) (ActivityHolder 22) */
public class BatchAnimationRunner implements Runnable {
    public final ListItemAnimator owner;
    public final ArrayList batch;
    public final int kind;

    public BatchAnimationRunner(ListItemAnimator owner, ArrayList batch, int kind) {
        this.owner = owner;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object o : batch) {
            View view = kind == 0 ? ((ClipInfo) o).drawable.itemView : ((ItemViewHolder) o).itemView;
            if (kind == 0) {
                view.animate().translationX(0.0F).translationY(0.0F).setDuration(owner.moveDuration).start();
            } else {
                view.animate().alpha(1.0F).setDuration(owner.changeDuration).start();
            }
        }
        batch.clear();
        (kind == 0 ? owner.movesList : owner.additionsList).remove(batch);
    }
}
