package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.BrowserActivity;

import java.io.File;

/**
 * The browser's rows. A null entry is the way up to the parent folder; a folder opens on a click;
 * a file is chosen through FileClickListener 0 and previewed through FileClickListener 1.
 */
public final class BrowserListAdapter extends RecyclerView.Adapter<BrowserRowHolder> {
    public final BrowserActivity owner;
    public final File[] files;

    public BrowserListAdapter(BrowserActivity owner, File[] files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public BrowserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_row, parent, false);
        return new BrowserRowHolder(view, this);
    }

    @Override
    public void onBindViewHolder(BrowserRowHolder holder, int position) {
        File file = files[position];
        holder.itemView.setActivated(false);
        if (file == null) {
            holder.name.setText(R.string.browser_up);
            holder.preview.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> owner.listDirectory(owner.currentDir == null ? null : owner.currentDir.getParentFile()));
        } else if (file.isDirectory()) {
            holder.name.setText(file.getName() + File.separator);
            holder.preview.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> owner.listDirectory(file));
        } else {
            holder.name.setText(file.getName());
            holder.itemView.setActivated(owner.fileSelector.isSelected(file.getAbsolutePath()));
            holder.itemView.setOnClickListener(new FileClickListener(holder, file, 0));
            holder.preview.setVisibility(View.VISIBLE);
            holder.preview.setImageDrawable(file.getAbsolutePath().equals(PreviewPlayer.currentPath) ? holder.playingIcon : holder.drawable);
            holder.preview.setOnClickListener(new FileClickListener(holder, file, 1));
        }
    }

    @Override
    public int getItemCount() {
        return files.length;
    }
}
