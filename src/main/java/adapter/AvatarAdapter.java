/*
 * Fills a grid with one square ImageView per drawable id in the list and reports each tap to the
 * DashboardFragment through onAvatarSelected. The list's order sets the numbering: the value
 * handed back is the tapped index into avatarResIds, so reordering the list changes which avatar
 * each number means.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelin.holo.ui.dashboard.DashboardFragment;

import java.util.List;

/**
 * The avatar picker's grid: one image per avatar; a tap hands its position to the dashboard.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> {

    private final DashboardFragment fragment;
    private final List<Integer> avatarResIds;

    public AvatarAdapter(DashboardFragment fragment, List<Integer> avatarResIds) {
        this.fragment = fragment;
        this.avatarResIds = avatarResIds;
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are built in code, not inflated: each is square at the platform's app-icon size,
        // with 8 pixels of padding on every side.
        ImageView image = new ImageView(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(8, 8, 8, 8);
        return new AvatarHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        holder.image.setImageResource(avatarResIds.get(position));
        // The position is read when the tap happens, not captured at bind time, so a holder that
        // is later rebound or moved still reports its current index.
        holder.image.setOnClickListener(v -> fragment.onAvatarSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // One cell per drawable id; an empty list gives an empty grid.
        return avatarResIds.size();
    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        AvatarHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
