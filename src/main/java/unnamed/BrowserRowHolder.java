package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.pellalix.wavstudio.R;

/** One row of the file browser: the name and the preview button with its two icons. */
public final class BrowserRowHolder extends RecyclerView.ViewHolder {
    public final BrowserListAdapter listAdapter;
    public final TextView name;
    public final ImageView preview;
    /** The idle preview icon (TaskRunner 6 puts it back when a preview ends). */
    public final Drawable drawable;
    public final Drawable playingIcon;

    public BrowserRowHolder(View view, BrowserListAdapter listAdapter) {
        super(view);
        this.listAdapter = listAdapter;
        this.name = view.findViewById(R.id.browser_row_name);
        this.preview = view.findViewById(R.id.browser_row_preview);
        this.drawable = view.getContext().getDrawable(R.drawable.browser_preview_play);
        this.playingIcon = view.getContext().getDrawable(R.drawable.browser_preview_stop);
    }
}
