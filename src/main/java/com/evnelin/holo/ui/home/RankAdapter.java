/*
 * Binds one rank_row per entry of names, reading money and avatars at the same index, so those two
 * lists must be at least as long as names, whose size sets the row count. Rank numbers come from
 * the position alone, not from the server data. A tap on a row goes to the OnRowClickListener
 * given at construction, which decides what the tap does.
 */
package com.evnelin.holo.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelin.holo.R;

import java.util.List;

/**
 * Ranking rows: rank, avatar, name and money. The lists run in parallel, one index a user. A tap
 * hands the row's position to the listener.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RowHolder> {

    /**
     * Receives the adapter position of the tapped row, which indexes the same lists the adapter
     * was built from.
     */
    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    // The server's avatar value is a position in this array.
    private static final int[] AVATARS = {R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4,
            R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10,
            R.drawable.n11, R.drawable.n12};

    private final Context context;
    private final List<String> names;
    private final List<String> money;
    private final List<String> avatars;
    private final OnRowClickListener listener;

    public RankAdapter(Context context, List<Integer> ids, List<String> names, List<String> money,
                       List<String> cups, List<String> avatars, OnRowClickListener listener) {
        this.context = context;
        this.names = names;
        this.money = money;
        this.avatars = avatars;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.rank_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Positions count from 0, so the first row shows rank 1.
        holder.rank.setText(String.valueOf(position + 1));
        holder.name.setText(names.get(position));
        holder.money.setText(money.get(position));
        // The avatar string is parsed and used as an index into AVATARS, so "5" shows n6. A value
        // that is not a number, or one outside 0 to 11, throws while the row is being bound.
        holder.avatar.setImageDrawable(AppCompatResources.getDrawable(context,
                AVATARS[Integer.parseInt(avatars.get(position))]));
        // Like the avatar grid, this reads the position when the tap happens rather than when the
        // row is bound.
        holder.itemView.setOnClickListener(v -> listener.onRowClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Only names sets the count; money and avatars are indexed by the same positions.
        return names.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView rank, name, money;
        final ImageView avatar;

        RowHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.row_rank);
            name = view.findViewById(R.id.row_name);
            money = view.findViewById(R.id.row_money);
            avatar = view.findViewById(R.id.row_avatar);
        }
    }
}
