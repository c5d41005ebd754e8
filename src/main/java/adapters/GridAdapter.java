/*
 * Turns any GridAdapter.Cells source into a RecyclerView grid: grid() inflates the list and wires
 * its layout manager and this adapter, and every count, bind, focus and click is delegated to
 * cells. The Cells owner keeps the data, and the owners shown here call notifyDataSetChanged after
 * replacing their list.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.trivisiontv.R;

/**
 * A focusable grid cell per item of the screen's list; focus and click report the cell's position.
 */
public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Column count of the GridLayoutManager; for example, 10 items give 3 rows of 4, 4 and 2.
     */
    public static final int COLUMNS = 4;

    /** What a grid shows and what it does on focus and click. */
    public interface Cells {
        int count();

        void bind(TextView cell, int position);

        void focused(int position);

        void clicked(int position);
    }

    public final Cells cells;

    public GridAdapter(Cells cells) {
        this.cells = cells;
    }

    /** A focusable grid of the adapter's cells, to fill the container. */
    public static RecyclerView grid(LayoutInflater inflater, ViewGroup container, GridAdapter adapter) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_grid, container, false);
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
        };
        // Listeners are set once per holder and read the position only when the event fires,
        // because a recycled holder is rebound to other positions; NO_POSITION, for a removed
        // holder or one waiting on a data change, is dropped.
        cell.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                cells.focused(holder.getBindingAdapterPosition());
            }
        });
        cell.setOnClickListener(view -> {
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                cells.clicked(holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cells.bind((TextView) holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return cells.count();
    }
}
