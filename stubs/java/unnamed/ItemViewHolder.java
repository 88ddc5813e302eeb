package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for RecyclerView.ViewHolder as the merged item animators hold it (ActivityHolder 22, ClipInfo, AnimationItem) */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
